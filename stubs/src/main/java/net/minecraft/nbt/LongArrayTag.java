// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.LongArrayTag (host stand-in, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class LongArrayTag implements Tag {
	private final long[] data;

	/**
	 * Copies the array here and in the getter, whereas Minecraft shares the array both ways.
	 */
	public LongArrayTag(long[] data) {
		this.data = data.clone();
	}

	public long[] m_128851_() {
		return data.clone();
	}

	@Override
	public byte m_7060_() {
		return 12;
	}

	@Override
	public Tag m_6426_() {
		return new LongArrayTag(data);
	}

	@Override
	public void m_6434_(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (long v : data)
			out.writeLong(v);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LongArrayTag t && Arrays.equals(t.data, data);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(data);
	}

	@Override
	public String toString() {
		return Arrays.toString(data);
	}
}
