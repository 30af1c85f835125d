// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.DimensionDataStorage (host stand-in, see README).
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final File dataFolder;

	public DimensionDataStorage(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	private File file(String id) {
		return new File(dataFolder, id + ".dat");
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String id) {
		SavedData data = cache.get(id);
		if (data == null) {
			File f = file(id);
			if (f.exists()) {
				try {
					data = load.apply(NbtIo.m_128937_(f).m_128469_("data"));
				} catch (IOException e) {
					// A read failure is thrown here; the real storage logs it and returns null, as
					// if no data existed.
					throw new UncheckedIOException(e);
				}
				cache.put(id, data);
			}
		}
		return (T) data;
	}

	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String id) {
		T data = m_164858_(load, id);
		if (data == null) {
			data = create.get();
			m_164855_(id, data);
		}
		return data;
	}

	public void m_164855_(String id, SavedData data) {
		cache.put(id, data);
	}

	public void m_78151_() {
		cache.forEach((id, data) -> data.m_77757_(file(id)));
	}
}
