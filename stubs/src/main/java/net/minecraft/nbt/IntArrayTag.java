// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.IntArrayTag (host stand-in, see README).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
	private final int[] data;

	/**
	 * Copies the array here and in the getter, whereas Minecraft shares the array both ways.
	 */
	public IntArrayTag(int[] data) {
		this.data = data.clone();
	}

	public int[] m_128648_() {
		return data.clone();
	}

	@Override
	public byte m_7060_() {
		return 11;
	}

	@Override
	public Tag m_6426_() {
		return new IntArrayTag(data);
	}

	@Override
	public void m_6434_(DataOutput out) throws IOException {
		out.writeInt(data.length);
		for (int v : data)
			out.writeInt(v);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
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
