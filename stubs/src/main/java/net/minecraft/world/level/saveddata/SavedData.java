// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.saveddata.SavedData (host stand-in, see README).
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
	private boolean dirty;

	public abstract CompoundTag m_7176_(CompoundTag tag);

	public void m_77762_() {
		m_77760_(true);
	}

	public void m_77760_(boolean dirty) {
		this.dirty = dirty;
	}

	public void m_77757_(File file) {
		if (!dirty)
			return;
		CompoundTag root = new CompoundTag();
		root.m_128365_("data", m_7176_(new CompoundTag()));
		try {
			file.getParentFile().mkdirs();
			NbtIo.m_128944_(root, file);
		} catch (IOException e) {
			// Throws; Minecraft logs the failure and still clears the dirty flag.
			throw new UncheckedIOException(e);
		}
		m_77760_(false);
	}
}
