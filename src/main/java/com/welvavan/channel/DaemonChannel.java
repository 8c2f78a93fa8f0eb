/*
 * Commands are framed and then written over one loopback TCP connection by a single background
 * thread, so send returns at once and never waits on the socket. The socket is opened on the first
 * write and dropped after any failure.
 */
package com.welvavan.channel;

import com.welvavan.framework.base.log.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 与 root 守护进程的 TCP 通道。每条命令按守护进程（nio.server 的 SocketHandler）的分帧发送：
 * 4 字节 HTF_CRLF 标记、4 字节长度、命令内容。连接在第一次发送时建立，出错后下次发送重连；
 * 写在后台线程上，按调用顺序进行。
 */
public final class DaemonChannel
{
    private static final int HTF_CRLF = 1966216280;

    private final String host;
    private final int port;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private SocketChannel socket = null;

    DaemonChannel(String host, int port)
    {
        this.host = host;
        this.port = port;
    }

    /**
     * 发送 buffer 中 position 到 limit 的内容，作为一帧
     */
    public void send(ByteBuffer buffer)
    {
        // The frame length is read before any put. put(buffer) then drains the caller's buffer,
        // leaving its position at its limit. Example: 5 remaining bytes make a 13-byte frame.
        ByteBuffer frame = ByteBuffer.allocate(8 + buffer.remaining());
        frame.putInt(HTF_CRLF);
        frame.putInt(buffer.remaining());
        frame.put(buffer);
        // flip sets position 0 and limit 13, so the writer sends the whole frame.
        frame.flip();
        writer.execute(new DaemonChannelWriteRunnable(this, frame));
    }

    final void write(ByteBuffer frame)
    {
        try
        {
            if (socket == null)
            {
                // Only the writer thread touches socket, so it needs no locking. This open blocks
                // until it is connected.
                socket = SocketChannel.open(new InetSocketAddress(host, port));
            }
            while (frame.hasRemaining())
            {
                // One write may send only part of the frame, so the loop runs until nothing
                // remains.
                socket.write(frame);
            }
        }
        catch (IOException e)
        {
            Logger.error(this, "daemon %s:%d send failed: %s", host, port, e.getMessage());
            try
            {
                if (socket != null)
                {
                    socket.close();
                }
            }
            catch (IOException ignored)
            {
            }
            // With socket cleared, the next frame opens a new connection; the frame that failed is
            // not sent again.
            socket = null;
        }
    }
}
