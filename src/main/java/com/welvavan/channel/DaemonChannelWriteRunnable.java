/*
 * Carries one ready frame to the channel's single writer thread, so frames are written in the
 * order send queued them.
 */
package com.welvavan.channel;

import java.nio.ByteBuffer;

/**
 * 在写线程上把一帧写给守护进程
 */
final class DaemonChannelWriteRunnable implements Runnable
{
    final DaemonChannel channel;
    final ByteBuffer frame;

    DaemonChannelWriteRunnable(DaemonChannel channel, ByteBuffer frame)
    {
        this.channel = channel;
        this.frame = frame;
    }

    @Override
    public final void run()
    {
        channel.write(frame);
    }
}
