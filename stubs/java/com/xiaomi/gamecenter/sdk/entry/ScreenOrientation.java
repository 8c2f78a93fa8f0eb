/*
 * Stand-in for the Xiaomi game-center SDK's screen orientation choice.
 */
package com.xiaomi.gamecenter.sdk.entry;

public enum ScreenOrientation
{
    vertical, horizontal
}
