// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.Cat (host stand-in, see README).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal {
	public Cat(EntityType<? extends Cat> type, Level level) {
		super(type, level);
	}
}
