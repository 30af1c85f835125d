// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents (host stand-in, see README).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
	public static final SoundEvent f_11749_ = register("block.chest.open");
	public static final SoundEvent f_11837_ = register("entity.creeper.primed");
	public static final SoundEvent f_11880_ = register("entity.elder_guardian.curse");
	public static final SoundEvent f_11894_ = register("entity.ender_dragon.growl");
	public static final SoundEvent f_11910_ = register("entity.generic.death");
	public static final SoundEvent f_11913_ = register("entity.generic.explode");
	public static final SoundEvent f_11915_ = register("entity.generic.hurt");
	public static final SoundEvent f_12089_ = register("entity.lightning_bolt.impact");
	public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
	public static final SoundEvent f_12323_ = register("entity.player.hurt");
	public static final SoundEvent f_12441_ = register("entity.squid.squirt");
	public static final SoundEvent f_12512_ = register("entity.tnt.primed");
	public static final SoundEvent f_12599_ = register("entity.zombie.attack_wooden_door");
	public static final SoundEvent f_12601_ = register("entity.zombie.break_wooden_door");
	public static final SoundEvent f_12630_ = register("block.wood.break");

	private SoundEvents() {
	}

	/**
	 * Only the sounds above exist here, each registered with Forge's sound registry when the class
	 * loads; the game defines many more.
	 */
	private static SoundEvent register(String name) {
		ResourceLocation id = new ResourceLocation("minecraft", name);
		SoundEvent sound = SoundEvent.m_262824_(id);
		ForgeRegistries.SOUND_EVENTS.register(id, sound);
		return sound;
	}
}
