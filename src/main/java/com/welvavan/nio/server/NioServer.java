/*
 * Runs a non-blocking TCP server on a background thread. start binds and registers the channel,
 * then hands the work to a SelectorLoop that reads the running flag, selector and readBuffer
 * fields directly. stop clears the flag, wakes and joins that thread, and only then closes
 * resources, so the loop never selects on a closed selector. Subclasses create one SocketHandler
 * per connection and get a callback on shutdown.
 */
package com.welvavan.nio.server;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;

public abstract class NioServer
{
	private Thread serverThread = null;
	boolean running = false;
	ByteBuffer readBuffer = null;
	Selector selector = null;
	ServerSocketChannel serverChannel = null;
	/**
	 * The loop task is created once per server. Each call to start runs it on a new thread.
	 */
	private Runnable loopTask = new SelectorLoop(this);

	public final boolean start(int port)
	{
		try
		{
			// This 4096-byte buffer is shared by every connection. Only the loop thread uses it,
			// for raw reads, before the data is copied or parsed by a handler.
			readBuffer = ByteBuffer.allocate(4096);
			serverChannel = ServerSocketChannel.open();
			serverChannel.configureBlocking(false);
			serverChannel.socket().bind(new InetSocketAddress(port));

			selector = Selector.open();
			serverChannel.register(selector, SelectionKey.OP_ACCEPT);
		}
		catch (IOException e)
		{
			// If any setup step fails, whatever was already opened is closed. A field that is
			// still null is skipped by closeQuietly.
			closeQuietly(serverChannel);
			closeQuietly(selector);
			return false;
		}
		running = true;
		serverThread = new Thread(loopTask);
		serverThread.start();
		return true;
	}

	public final boolean stop()
	{
		if (running)
		{
			running = false;
			// The loop thread may be blocked in select(). wakeup makes select return, so the loop
			// sees running == false and exits.
			selector.wakeup();
			try
			{
				// Joining before closing ensures the loop thread no longer touches the selector or
				// channel. If the wait is interrupted, stop returns false and nothing is closed.
				serverThread.join();
			}
			catch (InterruptedException e)
			{
				return false;
			}
			try
			{
				// onStop runs before the channel closes. An IOException from it, or from any of
				// the closes, returns false and skips the remaining steps, leaving the fields set.
				onStop();
				serverChannel.socket().close();
				serverChannel.close();
				selector.close();
				serverThread = null;
				readBuffer = null;
				serverChannel = null;
				selector = null;
			}
			catch (IOException e)
			{
				return false;
			}
		}
		return true;
	}

	private static void closeQuietly(Closeable c)
	{
		if (c == null)
		{
			return;
		}
		try
		{
			c.close();
		}
		catch (IOException ignored)
		{
		}
	}

	protected abstract SocketHandler createHandler(ByteBuffer buffer);

	protected abstract void onStop() throws IOException;
}
