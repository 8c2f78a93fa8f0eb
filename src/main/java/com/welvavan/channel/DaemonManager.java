/*
 * Holds the one DaemonChannel to the local daemon port, shared by every caller of getChannel.
 */
package com.welvavan.channel;

/**
 * root 守护进程的入口：守护进程以 root 身份在本机 PORT 端口监听，工具页的命令都走同一条通道。
 */
public final class DaemonManager
{
    /** 守护进程监听的本机端口 */
    public static final int PORT = 29527;

    private static final DaemonManager instance = new DaemonManager();

    /**
     * All commands share this channel and its single writer thread.
     */
    private final DaemonChannel channel = new DaemonChannel("127.0.0.1", PORT);

    private DaemonManager()
    {
    }

    public static DaemonManager getInstance()
    {
        return instance;
    }

    public DaemonChannel getChannel()
    {
        return channel;
    }
}
