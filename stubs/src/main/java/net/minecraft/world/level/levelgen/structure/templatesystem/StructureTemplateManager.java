// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager (host stand-in, see README).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NumericTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplateManager {
	private final Map<ResourceLocation, Optional<StructureTemplate>> cache = new HashMap<>();

	public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
		return cache.computeIfAbsent(id, StructureTemplateManager::load);
	}

	// reads data/<ns>/structures/<path>.nbt from the mod's resources when it is shipped
	private static Optional<StructureTemplate> load(ResourceLocation id) {
		String path = "data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
		try (InputStream in = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return Optional.empty();
			File tmp = File.createTempFile("structure", ".nbt");
			tmp.deleteOnExit();
			Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
			CompoundTag tag = NbtIo.m_128937_(tmp);
			StructureTemplate t = new StructureTemplate();
			ListTag palette = tag.m_128437_("palette", 10);
			ListTag blocks = tag.m_128437_("blocks", 10);
			for (int i = 0; i < blocks.size(); i++) {
				CompoundTag b = blocks.m_128728_(i);
				ListTag pos = b.m_128437_("pos", 3);
				// Only the palette entry's Name is read, so Properties and block nbt are dropped
				// and each block is placed in its default state; the real template keeps full
				// states and block entity data.
				Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(palette.m_128728_(b.m_128451_("state")).m_128461_("Name")));
				if (block != null)
					t.blocks.put(new BlockPos(i(pos, 0), i(pos, 1), i(pos, 2)), block.m_49966_());
			}
			return Optional.of(t);
		} catch (IOException e) {
			return Optional.empty();
		}
	}

	private static int i(ListTag list, int index) {
		return ((NumericTag) list.get(index)).m_7047_();
	}
}
