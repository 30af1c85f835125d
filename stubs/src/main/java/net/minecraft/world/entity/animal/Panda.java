// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.animal.Panda (host stand-in, see README).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Panda extends Animal {
	public Panda(EntityType<? extends Panda> type, Level level) {
		super(type, level);
	}
}
