// Stand-in for Minecraft 1.20.1's net.minecraft.network.FriendlyByteBuf (host stand-in, see README).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
	private byte[] data = new byte[64];
	private int readerIndex;
	private int writerIndex;

	public int readableBytes() {
		return writerIndex - readerIndex;
	}

	private void ensure(int n) {
		if (writerIndex + n > data.length)
			data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
	}

	private void need(int n) {
		if (readableBytes() < n)
			throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
	}

	public FriendlyByteBuf writeByte(int v) {
		ensure(1);
		data[writerIndex++] = (byte) v;
		return this;
	}

	public byte readByte() {
		need(1);
		return data[readerIndex++];
	}

	public FriendlyByteBuf writeBoolean(boolean v) {
		return writeByte(v ? 1 : 0);
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	public FriendlyByteBuf writeInt(int v) {
		ensure(4);
		for (int s = 24; s >= 0; s -= 8)
			data[writerIndex++] = (byte) (v >>> s);
		return this;
	}

	public int readInt() {
		need(4);
		int v = 0;
		for (int i = 0; i < 4; i++)
			v = v << 8 | data[readerIndex++] & 0xFF;
		return v;
	}

	private FriendlyByteBuf writeVarInt(int v) {
		while ((v & ~0x7F) != 0) {
			writeByte(v & 0x7F | 0x80);
			v >>>= 7;
		}
		return writeByte(v);
	}

	private int readVarInt() {
		int v = 0, shift = 0;
		byte b;
		do {
			b = readByte();
			v |= (b & 0x7F) << shift;
			shift += 7;
			if (shift > 35)
				throw new RuntimeException("VarInt too big");
		} while ((b & 0x80) != 0);
		return v;
	}

	public FriendlyByteBuf m_130070_(String s) {
		int maxLength = 32767;
		// Throws IllegalArgumentException and skips the limit of three encoded bytes per allowed
		// character, whereas Minecraft throws EncoderException for either.
		if (s.length() > maxLength)
			throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		ensure(bytes.length);
		System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
		writerIndex += bytes.length;
		return this;
	}

	public String m_130277_() {
		int maxLength = 32767;
		int len = readVarInt();
		// Throws IllegalArgumentException and does not reject a negative length, whereas Minecraft
		// throws DecoderException for a length that is too long or negative.
		if (len > maxLength * 3)
			throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 3 + ")");
		need(len);
		String s = new String(data, readerIndex, len, StandardCharsets.UTF_8);
		readerIndex += len;
		if (s.length() > maxLength)
			throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
		return s;
	}
}
