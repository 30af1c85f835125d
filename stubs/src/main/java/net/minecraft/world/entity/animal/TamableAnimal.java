// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.TamableAnimal (host stand-in, see README).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}
}
