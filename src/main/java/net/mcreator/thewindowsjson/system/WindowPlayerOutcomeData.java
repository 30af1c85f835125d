/*
 * A persisted set of player UUIDs that WindowOutcomeSystem marks on a chase death and clears on
 * respawn. It is stored once in the overworld's data storage under DATA_ID, as a count plus one
 * indexed string per UUID. Marking and clearing mark the store dirty only when the set actually
 * changes.
 */
package net.mcreator.thewindowsjson.system;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WindowPlayerOutcomeData extends SavedData {
	private static final String DATA_ID = "the_windowsjson_player_outcomes";
	private final Set<UUID> windowWins = new HashSet<>();

	public static WindowPlayerOutcomeData load(CompoundTag tag) {
		WindowPlayerOutcomeData data = new WindowPlayerOutcomeData();
		int count = tag.m_128451_("WindowWinCount");
		for (int i = 0; i < count; i++) {
			String uuid = tag.m_128461_("WindowWin_" + i);
			// Blank or unparsable entries are skipped one by one, so a bad entry loses only its
			// own flag.
			if (uuid == null || uuid.isEmpty()) {
				continue;
			}
			try {
				data.windowWins.add(UUID.fromString(uuid));
			} catch (IllegalArgumentException ignored) {
			}
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		tag.m_128405_("WindowWinCount", windowWins.size());
		// The write order follows the HashSet's iteration order. Two wins give WindowWinCount 2,
		// WindowWin_0 and WindowWin_1.
		int index = 0;
		for (UUID uuid : windowWins) {
			tag.m_128359_("WindowWin_" + index, uuid.toString());
			index++;
		}
		return tag;
	}

	public static WindowPlayerOutcomeData get(ServerLevel level) {
		ServerLevel overworld = level.m_7654_().m_129783_();
		return overworld.m_8895_().m_164861_(WindowPlayerOutcomeData::load, WindowPlayerOutcomeData::new, DATA_ID);
	}

	public boolean hasWindowWin(UUID uuid) {
		return windowWins.contains(uuid);
	}

	public void markWindowWin(UUID uuid) {
		if (windowWins.add(uuid)) {
			m_77762_();
		}
	}

	public void clearWindowWin(UUID uuid) {
		if (windowWins.remove(uuid)) {
			m_77762_();
		}
	}
}
