package com.welvavan.nio.example;

import com.welvavan.nio.server.NioServer;
import com.welvavan.nio.server.SocketHandler;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Example use of the NIO server. A connection opens with a 4-byte protocol name: "ECHO" answers
 * each frame with the same payload, "UPPR" with it upper-cased; any other name is dropped.
 */
public class EchoServer extends NioServer
{
	@Override
	protected SocketHandler createHandler(ByteBuffer buffer)
	{
		if (buffer.remaining() < 4)
		{
			return null;
		}
		byte[] name = new byte[4];
		buffer.get(name);
		String protocol = new String(name);
		if (protocol.equals("ECHO"))
		{
			return new EchoHandler(false);
		}
		if (protocol.equals("UPPR"))
		{
			return new EchoHandler(true);
		}
		return null;
	}

	@Override
	protected void onStop() throws IOException
	{
	}

	static class EchoHandler extends SocketHandler
	{
		private final boolean upper;

		EchoHandler(boolean upper)
		{
			this.upper = upper;
		}

		@Override
		protected void onFrame(ByteBuffer buffer)
		{
			byte[] payload = new byte[buffer.remaining()];
			buffer.get(payload);
			String text = new String(payload);
			send(ByteBuffer.wrap((upper ? text.toUpperCase() : text).getBytes()));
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
