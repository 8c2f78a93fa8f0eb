/*
 * Holds the AudioPlayer singleton, created when this class is first initialized.
 */
package com.welvavan.audio;

final class AudioPlayerHolder
{
    public static AudioPlayer instance = new AudioPlayer((byte)0);

}
