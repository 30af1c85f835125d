// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.Animal (host stand-in, see README).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
	public Animal(EntityType<? extends Animal> type, Level level) {
		super(type, level);
	}
}
