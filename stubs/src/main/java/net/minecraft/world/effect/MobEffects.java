// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffects (host stand-in, see README).
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19597_ = make("slowness", MobEffectCategory.HARMFUL, 0x5A6C81);
	public static final MobEffect f_19599_ = make("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);
	public static final MobEffect f_19603_ = make("jump_boost", MobEffectCategory.BENEFICIAL, 0x22FF4C);
	public static final MobEffect f_19604_ = make("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
	public static final MobEffect f_19606_ = make("resistance", MobEffectCategory.BENEFICIAL, 0x99453A);
	public static final MobEffect f_19610_ = make("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
	public static final MobEffect f_19611_ = make("night_vision", MobEffectCategory.BENEFICIAL, 0x1F1FA1);
	public static final MobEffect f_19614_ = make("poison", MobEffectCategory.HARMFUL, 0x4E9331);
	public static final MobEffect f_19591_ = make("slow_falling", MobEffectCategory.BENEFICIAL, 0xFFEFD1);
	public static final MobEffect f_216964_ = make("darkness", MobEffectCategory.HARMFUL, 0x292721);

	/**
	 * Only a description id is kept, with no registry entry or attribute modifiers as in the game.
	 */
	private static MobEffect make(String name, MobEffectCategory category, int color) {
		return new MobEffect(category, color, "effect.minecraft." + name);
	}
}
