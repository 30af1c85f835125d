// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect (host stand-in, see README).
package net.minecraft.world.effect;

public class MobEffect {
	private final String descriptionId;

	public MobEffect(MobEffectCategory category, int color, String descriptionId) {
		this.descriptionId = descriptionId;
	}

	@Override
	public String toString() {
		return descriptionId;
	}
}
