/*
 * Remembers which player last placed each block, in one saved-data store kept on the overworld
 * whatever dimension the block is in. Keys join the dimension id and the block coordinates, so
 * positions in different dimensions never collide. Placement by a player adds or overwrites an
 * entry, breaking removes it, and isPlayerPlaced and removeBlock let other code query or drop
 * entries. Each change marks the store dirty so it gets saved.
 */
package net.mcreator.thewindowsjson.system;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_windowsjson", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WindowPlayerBlockTracker {
	private static final String DATA_ID = "the_windowsjson_player_blocks";

	private static class PlayerBlockData extends SavedData {
		private final Map<String, UUID> blocks = new HashMap<>();

		private static PlayerBlockData load(CompoundTag tag) {
			PlayerBlockData data = new PlayerBlockData();
			ListTag list = tag.m_128437_("Blocks", 10);
			for (int i = 0; i < list.size(); i++) {
				CompoundTag entry = list.m_128728_(i);
				// Entries without a Player value are dropped; the key is read without a check.
				if (!entry.m_128403_("Player"))
					continue;
				String key = entry.m_128461_("Key");
				UUID uuid = entry.m_128342_("Player");
				data.blocks.put(key, uuid);
			}
			return data;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			ListTag list = new ListTag();
			for (Map.Entry<String, UUID> entry : blocks.entrySet()) {
				CompoundTag block = new CompoundTag();
				block.m_128359_("Key", entry.getKey());
				block.m_128362_("Player", entry.getValue());
				list.add(block);
			}
			tag.m_128365_("Blocks", list);
			return tag;
		}
	}

	private static PlayerBlockData getData(ServerLevel level) {
		ServerLevel overworld = level.m_7654_().m_129783_();
		// Always the overworld's storage, so lookups from any dimension share one map.
		return overworld.m_8895_().m_164861_(PlayerBlockData::load, PlayerBlockData::new, DATA_ID);
	}

	private static String makeKey(Level level, BlockPos pos) {
		ResourceKey<Level> dimension = level.m_46472_();
		ResourceLocation location = dimension.m_135782_();
		// A block at 10, 64, -5 in the overworld becomes "minecraft:overworld|10|64|-5".
		return location + "|" + pos.m_123341_() + "|" + pos.m_123342_() + "|" + pos.m_123343_();
	}

	@SubscribeEvent
	public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level))
			return;
		// Blocks placed by non-player entities are not recorded.
		if (!(event.getEntity() instanceof Player player))
			return;
		PlayerBlockData data = getData(level);
		// An existing entry is overwritten, so the most recent placer wins.
		data.blocks.put(makeKey(level, event.getPos()), player.m_20148_());
		data.m_77762_();
	}

	@SubscribeEvent
	public static void onBlockBroken(BlockEvent.BreakEvent event) {
		if (!(event.getLevel() instanceof ServerLevel level))
			return;
		removeBlock(level, event.getPos());
	}

	public static boolean isPlayerPlaced(Level level, BlockPos pos) {
		if (!(level instanceof ServerLevel serverLevel))
			return false;
		PlayerBlockData data = getData(serverLevel);
		return data.blocks.containsKey(makeKey(level, pos));
	}

	public static void removeBlock(Level level, BlockPos pos) {
		if (!(level instanceof ServerLevel serverLevel))
			return;
		PlayerBlockData data = getData(serverLevel);
		String key = makeKey(level, pos);
		// The store is marked dirty only when an entry was actually removed.
		if (data.blocks.remove(key) != null) {
			data.m_77762_();
		}
	}
}
