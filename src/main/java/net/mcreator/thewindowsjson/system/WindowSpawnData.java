/*
 * Keeps one long day value as saved world data, written and read under the tag key
 * "LastCheckedDay" and left at -1 when that key is absent. get looks up a single instance through
 * the level the code names overworld. setNextSpawnDay flags the data for saving only when the
 * value changes.
 */
package net.mcreator.thewindowsjson.system;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WindowSpawnData extends SavedData {

    private static final String DATA_ID = "the_windowsjson_window_spawn_data";
    private long nextSpawnDay = -1;

    public static WindowSpawnData load(CompoundTag tag) {
        WindowSpawnData data = new WindowSpawnData();
        if (tag.m_128441_("LastCheckedDay")) {
            data.nextSpawnDay = tag.m_128454_("LastCheckedDay");
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128356_("LastCheckedDay", nextSpawnDay);
        return tag;
    }

    public long getNextSpawnDay() {
        return nextSpawnDay;
    }

    public void setNextSpawnDay(long day) {
        // Skipping an equal value means repeated calls with the same day do not mark the data as
        // changed again.
        if (this.nextSpawnDay != day) {
            this.nextSpawnDay = day;
            this.m_77762_();
        }
    }

    public static WindowSpawnData get(ServerLevel level) {
        ServerLevel overworld = level.m_7654_().m_129783_();
        return overworld.m_8895_().m_164861_(
                WindowSpawnData::load,
                WindowSpawnData::new,
                DATA_ID
        );
    }
}
