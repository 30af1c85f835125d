// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.SoundType (host stand-in, see README).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
	public static final SoundType f_56736_ = of("wood");
	public static final SoundType f_56739_ = of("gravel");
	public static final SoundType f_56740_ = of("grass");
	public static final SoundType f_56742_ = of("stone");
	public static final SoundType f_56743_ = of("metal");
	public static final SoundType f_56744_ = of("glass");
	public static final SoundType f_56746_ = of("sand");
	public static final SoundType f_56749_ = of("anvil");

	/**
	 * Only the break sound is kept; the real type also holds step, place, hit and fall sounds with
	 * volume and pitch.
	 */
	private final SoundEvent breakSound;

	private SoundType(SoundEvent breakSound) {
		this.breakSound = breakSound;
	}

	private static SoundType of(String material) {
		return new SoundType(SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + material + ".break")));
	}

	public SoundEvent m_56775_() {
		return breakSound;
	}
}
