// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Abilities (host stand-in, see README).
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean f_35934_;
}
