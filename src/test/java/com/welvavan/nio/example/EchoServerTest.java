package com.welvavan.nio.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * The example server picks a handler from a connection's first bytes and answers framed
 * messages over loopback.
 */
public class EchoServerTest
{
	private static final int HTF_CRLF = 1966216280;

	@Test
	public void answersFramesByTheProtocolNamedFirst() throws Exception
	{
		ServerSocket probe = new ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		EchoServer server = new EchoServer();
		assertTrue(server.start(port));
		try
		{
			Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
			// buffered, so the protocol name arrives whole in the first read (writeBytes sends byte by byte)
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			out.writeBytes("UPPR");
			frame(out, "hello");
			frame(out, "nio");
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			assertEquals("HELLO", readFrame(in));
			assertEquals("NIO", readFrame(in));
			socket.close();

			// an unknown protocol name gets the connection closed
			Socket other = new Socket(InetAddress.getLoopbackAddress(), port);
			other.getOutputStream().write("XXXXabcd".getBytes());
			assertEquals(-1, other.getInputStream().read());
			other.close();
		}
		finally
		{
			assertTrue(server.stop());
		}
	}

	private static void frame(DataOutputStream out, String text) throws Exception
	{
		out.writeInt(HTF_CRLF);
		out.writeInt(text.length());
		out.writeBytes(text);
	}

	private static String readFrame(DataInputStream in) throws Exception
	{
		assertEquals(HTF_CRLF, in.readInt());
		byte[] payload = new byte[in.readInt()];
		in.readFully(payload);
		return new String(payload);
	}
}
