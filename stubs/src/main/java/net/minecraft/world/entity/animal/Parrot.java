// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.Parrot (host stand-in, see README).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Parrot extends TamableAnimal {
	public Parrot(EntityType<? extends Parrot> type, Level level) {
		super(type, level);
	}
}
