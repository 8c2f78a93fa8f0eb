/*
 * Handles one connection using framed messages. Each frame is a 4-byte marker int, a 4-byte
 * big-endian payload length, then the payload. On the loop thread, onRead splits incoming bytes
 * into frames for onFrame and carries any partial frame over to the next read. send may run on
 * other threads: it queues a frame in a buffer guarded by its monitor and sets write interest, and
 * flush writes that buffer out when the socket is writable. attach must run before onRead, send or
 * flush.
 */
package com.welvavan.nio.server;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

public abstract class SocketHandler
{
	private static final int HTF_CRLF = 1966216280;
	/**
	 * This is both the largest payload length accepted and the starting size of the carry buffer.
	 */
	private static final int MAX_READ_BUFFER = 8192;
	/**
	 * Each queued frame takes its payload size plus 8 header bytes of this capacity until flush
	 * writes it out.
	 */
	private static final int MAX_WRITE_BUFFER = 1024;
	private boolean writePending = false;
	private ByteBuffer readBuffer = null;
	private ByteBuffer writeBuffer = null;
	private Selector selector = null;
	private SocketChannel channel = null;

	public final void attach(SocketChannel socketChannel, Selector selector)
	{
		this.channel = socketChannel;
		this.selector = selector;
		this.readBuffer = ByteBuffer.allocate(MAX_READ_BUFFER);
		this.writeBuffer = ByteBuffer.allocate(MAX_WRITE_BUFFER);
		this.readBuffer.clear();
		this.writeBuffer.clear();
		onAttach();
	}

	/**
	 * onClose runs even if the channel was already null. Later flush calls do nothing because
	 * channel is null.
	 */
	public final void close() throws IOException
	{
		if (channel != null)
		{
			channel.close();
		}
		channel = null;
		onClose();
	}

	public final void flush() throws IOException
	{
		if (channel != null)
		{
			synchronized (writeBuffer)
			{
				SelectionKey key = channel.keyFor(selector);
				// Write interest is cleared first and set again only if bytes remain. This stops
				// the selector from reporting the socket as writable with nothing to send.
				key.interestOps(key.interestOps() & ~SelectionKey.OP_WRITE);
				if (writePending && writeBuffer.position() > 0)
				{
					writeBuffer.flip();
					channel.write(writeBuffer);
					writeBuffer.compact();
					// Example: 100 bytes are queued and write accepts 60. compact moves the other
					// 40 bytes to the front, position becomes 40, writePending stays true, and
					// write interest is set again.
					writePending = writeBuffer.position() > 0;
					if (writePending)
					{
						key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
					}
				}
			}
		}
	}

	private void parseFrames(ByteBuffer buffer)
	{
		// The loop needs more than 8 bytes: the header plus at least one payload byte. A bad
		// marker or a length outside 0 to 8192 discards everything left in the buffer.
		while (buffer.remaining() > 8)
		{
			buffer.mark();
			if (buffer.getInt() != HTF_CRLF)
			{
				buffer.position(buffer.limit());
				break;
			}
			final int size = buffer.getInt();
			if (size < 0 || size > MAX_READ_BUFFER)
			{
				buffer.position(buffer.limit());
				break;
			}
			if (size > buffer.remaining())
			{
				// Example: 20 bytes remain, the marker matches, and the length is 16. Only 12
				// bytes follow the header, so the position returns to the mark and the whole frame
				// waits for more data.
				buffer.reset();
				break;
			}
			// The read-only view ends at the payload, so onFrame cannot read past this frame or
			// change the buffer's position. The buffer is advanced past the frame afterwards.
			ByteBuffer frameBuffer = buffer.asReadOnlyBuffer();
			frameBuffer.limit(frameBuffer.position() + size);
			onFrame(frameBuffer);
			buffer.position(size + buffer.position());
		}
	}

	public final void onRead(ByteBuffer buffer)
	{
		// Frames are parsed straight from the incoming buffer only when no partial frame is being
		// carried. Otherwise the new bytes must first be appended after the carried ones.
		if (readBuffer.position() == 0)
		{
			parseFrames(buffer);
		}
		if (buffer.remaining() == 0)
			return;
		// An incoming leftover that does not fit in the carry buffer grows it, keeping the carried
		// bytes.
		if (this.readBuffer.remaining() < buffer.remaining())
		{
			ByteBuffer grown = ByteBuffer.allocate(this.readBuffer.position() + buffer.remaining());
			this.readBuffer.flip();
			this.readBuffer = grown.put(this.readBuffer);
		}
		this.readBuffer.put(buffer);
		if (readBuffer.position() >= 8)
		{
			// The view copies readBuffer's position, so flip covers exactly the carried bytes,
			// from 0 to that position.
			ByteBuffer temp = readBuffer.asReadOnlyBuffer();
			temp.flip();
			parseFrames(temp);
			if (temp.remaining() == 0)
			{
				readBuffer.clear();
			}
			else
			{
				// Leftover bytes from an incomplete frame are copied to the front of the carry
				// buffer. Example: 30 bytes are carried and the first 20 form a frame; the last 10
				// move to positions 0 to 9.
				byte[] b = new byte[temp.remaining()];
				temp.get(b);
				readBuffer.clear();
				readBuffer.put(b);
			}
		}
	}

	public final void send(ByteBuffer buffer)
	{
		synchronized (writeBuffer)
		{
			final int size = buffer.remaining();
			// Example: with the buffer empty and 1024 bytes free, a 1016-byte payload fits
			// exactly, but a 1017-byte payload is dropped with no error.
			if (writeBuffer.remaining() - size < 8)
			{
				return;
			}
			writeBuffer.putInt(HTF_CRLF);
			writeBuffer.putInt(size);
			writeBuffer.put(buffer);
			writePending = true;
			SelectionKey key = channel.keyFor(selector);
			key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
		}
		// This wakes the selector so that a select() already blocked sees the new write interest.
		selector.wakeup();
	}

	protected abstract void onClose();

	protected abstract void onFrame(ByteBuffer buffer);

	protected abstract void onAttach();
}
