// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.npc.Villager (host stand-in, see README).
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
	public Villager(EntityType<? extends Villager> type, Level level) {
		super(type, level);
	}
}
