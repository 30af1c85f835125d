// Stand-in for Minecraft 1.20.1's net.minecraft.nbt.ListTag (host stand-in, see README).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type;

	@Override
	public byte m_7060_() {
		return 9;
	}

	public int m_7264_() {
		return type;
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public Tag get(int i) {
		return list.get(i);
	}

	private void accept(Tag tag) {
		// Rejections throw IllegalArgumentException here, whereas Minecraft throws
		// UnsupportedOperationException for both an end tag and a mismatched type.
		if (tag.m_7060_() == 0)
			throw new IllegalArgumentException("Invalid tag type");
		if (type == 0)
			type = tag.m_7060_();
		else if (type != tag.m_7060_())
			throw new IllegalArgumentException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
	}

	@Override
	public Tag set(int i, Tag tag) {
		accept(tag);
		return list.set(i, tag);
	}

	@Override
	public void add(int i, Tag tag) {
		accept(tag);
		list.add(i, tag);
	}

	@Override
	public Tag remove(int i) {
		Tag t = list.remove(i);
		if (list.isEmpty())
			type = 0;
		return t;
	}

	public CompoundTag m_128728_(int i) {
		return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
	}

	@Override
	public ListTag m_6426_() {
		ListTag copy = new ListTag();
		for (Tag t : list)
			copy.add(t.m_6426_());
		return copy;
	}

	@Override
	public void m_6434_(DataOutput out) throws IOException {
		out.writeByte(type);
		out.writeInt(list.size());
		for (Tag t : list)
			t.m_6434_(out);
	}

	static ListTag read(DataInput in) throws IOException {
		byte type = in.readByte();
		int n = in.readInt();
		ListTag l = new ListTag();
		for (int i = 0; i < n; i++)
			l.add(Tag.read(type, in));
		return l;
	}
}
