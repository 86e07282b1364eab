// Stand-in for Minecraft's FriendlyByteBuf: bytes written in order and read back in order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

public class FriendlyByteBuf {
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();
	private byte[] readable;
	private int readerIndex;

	public FriendlyByteBuf writeBoolean(boolean value) {
		written.write(value ? 1 : 0);
		return this;
	}

	public boolean readBoolean() {
		if (readable == null) {
			// Bytes written after the first read can never be read here, unlike Minecraft's
			// buffer.
			readable = written.toByteArray();
		}
		if (readerIndex >= readable.length) {
			throw new IndexOutOfBoundsException("No byte left to read at " + readerIndex);
		}
		return readable[readerIndex++] != 0;
	}

	public int readableBytes() {
		return written.size() - readerIndex;
	}
}
