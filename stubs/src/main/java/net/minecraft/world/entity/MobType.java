// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.MobType (host stand-in, see README).
package net.minecraft.world.entity;

public class MobType {
	/**
	 * Only the undefined type exists here; the game also has undead and others.
	 */
	public static final MobType f_21640_ = new MobType("undefined");

	private final String name;

	private MobType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
