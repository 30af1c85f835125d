// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.WaterAnimal (host stand-in, see README).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class WaterAnimal extends PathfinderMob {
	public WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) {
		super(type, level);
	}
}
