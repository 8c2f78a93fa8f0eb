/*
 * Stands in for the root daemon of the QZone-tail tool (a native program that runs as root on
 * the phone, rewrites the model name in /system/build.prop and reboots; it can't exist here).
 * Built on the app's own nio.server: it listens on the port the app's DaemonManager names,
 * reads the app's frames and only keeps the model name it was told, so the tool's path runs.
 */
package com.welvavan.stubdaemon;

import com.welvavan.nio.server.NioServer;
import com.welvavan.nio.server.SocketHandler;

import java.nio.ByteBuffer;

public final class RootDaemon extends NioServer
{
    /** 141557780: rename; the payload goes on with a 2-byte length and the name's bytes. */
    static final int CMD_RENAME = 141557780;
    /** 141557781: restore the model name from the backup. */
    static final int CMD_RESET = 141557781;

    private final String originalModel;
    private volatile String model;

    public RootDaemon(String model)
    {
        this.originalModel = model;
        this.model = model;
    }

    /** The model name the phone would show after the reboot. */
    public String getModel()
    {
        return model;
    }

    @Override
    protected SocketHandler createHandler(ByteBuffer buffer)
    {
        // The app opens with its first frame; nothing is read here, so the handler parses it.
        return new CommandHandler();
    }

    @Override
    protected void onStop()
    {
    }

    private final class CommandHandler extends SocketHandler
    {
        @Override
        protected void onFrame(ByteBuffer buffer)
        {
            int command = buffer.getInt();
            if (command == CMD_RENAME)
            {
                byte[] name = new byte[buffer.getShort()];
                buffer.get(name);
                model = new String(name);
            }
            else if (command == CMD_RESET)
            {
                model = originalModel;
            }
        }

        @Override
        protected void onAttach()
        {
        }

        @Override
        protected void onClose()
        {
        }
    }
}
