/*
 * Runs on the server thread, in a loop that lasts while the owner's running flag is set. Each pass
 * blocks in select, then dispatches each ready key. Accepts register the new connection for reads.
 * A connection's first data is passed to the owner's createHandler, which decides whether to keep
 * the connection. Later reads are drained into that connection's handler, and write readiness
 * calls the handler's flush. Handlers are kept in a map keyed by Socket that only this thread
 * touches.
 */
package com.welvavan.nio.server;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class SelectorLoop implements Runnable
{
	private Map<Socket, SocketHandler> handlers;
	final NioServer owner;

	SelectorLoop(NioServer server)
	{
		owner = server;
	}

	public final void run()
	{
		// The map is created at the start of each run. Handlers from an earlier run of the server
		// are not kept.
		handlers = new HashMap<Socket, SocketHandler>();
		while (owner.running)
		{
			try
			{
				// An IOException only ends the current pass. The loop then selects again while
				// running is still set.
				processSelectedKeys();
			}
			catch (IOException e)
			{
			}
		}
	}

	private void processSelectedKeys() throws IOException
	{
		// This blocks until a key is ready or NioServer.stop calls wakeup. After a wakeup the
		// selected set may be empty.
		owner.selector.select();
		Iterator<SelectionKey> selected = owner.selector.selectedKeys().iterator();
		SocketChannel socketChannel;
		SocketHandler socketHandler;
		while (selected.hasNext())
		{
			SelectionKey key = selected.next();
			if (key.isReadable())
			{
				socketChannel = (SocketChannel) key.channel();
				socketHandler = handlers.get(socketChannel.socket());
				if (socketHandler == null)
				{
					// This is the first data on this connection. A read of -1 means the peer
					// closed the connection before sending anything.
					owner.readBuffer.clear();
					if (socketChannel.read(owner.readBuffer) < 0)
					{
						socketChannel.close();
					}
					else
					{
						owner.readBuffer.flip();
						SocketHandler handler = owner.createHandler(owner.readBuffer);
						// A null handler rejects the connection. Its key is cancelled and the
						// channel closed.
						if (handler == null)
						{
							key.cancel();
							socketChannel.close();
						}
						else
						{
							handler.attach(socketChannel, owner.selector);
							handlers.put(socketChannel.socket(), handler);
							// createHandler may consume part of the buffer. Only the bytes it left
							// are passed on as the handler's first onRead.
							if (owner.readBuffer.remaining() > 0)
							{
								handler.onRead(owner.readBuffer);
							}
						}
					}
				}
				else
				{
					// Reads repeat until a read returns 0, so all data waiting on the socket is
					// delivered in this pass.
					long bytesRead = 0;
					do
					{
						owner.readBuffer.clear();
						try
						{
							bytesRead = socketChannel.read(owner.readBuffer);
							if (bytesRead == 0)
								break;
							owner.readBuffer.flip();
							if (owner.readBuffer.remaining() > 0)
							{
								socketHandler.onRead(owner.readBuffer);
							}
						}
						catch (SocketException e)
						{
							// On a SocketException the connection is dropped from the map and the
							// handler's onClose runs. bytesRead keeps its earlier value, so the
							// loop may try another read.
							key.cancel();
							socketHandler.onClose();
							handlers.remove(socketChannel.socket());
						}
					} while (bytesRead > 0);
				}
			}
			else if (key.isValid() && key.isWritable())
			{
				socketChannel = (SocketChannel) key.channel();
				if (socketChannel != null)
				{
					socketHandler = handlers.get(socketChannel.socket());
					if (socketHandler != null)
						socketHandler.flush();
				}
			}
			else if (key.isAcceptable())
			{
				SocketChannel channel = ((ServerSocketChannel) key.channel()).accept();
				channel.configureBlocking(false);
				channel.register(owner.selector, SelectionKey.OP_READ);
			}
			// The key is removed from the selected set, or the next select would return it again
			// even if it is not ready.
			selected.remove();
		}
	}
}
