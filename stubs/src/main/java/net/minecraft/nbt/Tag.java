// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.Tag (host stand-in, see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	byte m_7060_();

	Tag m_6426_();

	void m_6434_(DataOutput out) throws IOException;

	default String m_7916_() {
		return toString();
	}

	static Tag read(byte type, DataInput in) throws IOException {
		// Types 2 and 7 fall through to the IOException here, whereas Minecraft reads them as
		// short and byte-array tags.
		return switch (type) {
			case 1 -> ByteTag.m_128266_(in.readByte());
			case 3 -> IntTag.m_128679_(in.readInt());
			case 4 -> LongTag.m_128882_(in.readLong());
			case 5 -> FloatTag.m_128566_(in.readFloat());
			case 6 -> DoubleTag.m_128500_(in.readDouble());
			case 8 -> StringTag.m_129297_(in.readUTF());
			case 9 -> ListTag.read(in);
			case 10 -> CompoundTag.read(in);
			case 11 -> {
				int[] a = new int[in.readInt()];
				for (int i = 0; i < a.length; i++)
					a[i] = in.readInt();
				yield new IntArrayTag(a);
			}
			case 12 -> {
				long[] a = new long[in.readInt()];
				for (int i = 0; i < a.length; i++)
					a[i] = in.readLong();
				yield new LongArrayTag(a);
			}
			default -> throw new IOException("Unknown tag type " + type);
		};
	}
}
