// Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect (host stand-in, see README).
package net.minecraft.world.effect;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;
	private final String descriptionId;

	public MobEffect(MobEffectCategory category, int color, String descriptionId) {
		this.category = category;
		this.color = color;
		this.descriptionId = descriptionId;
	}

	public MobEffectCategory m_19483_() {
		return category;
	}

	public int m_19484_() {
		return color;
	}

	public String m_19481_() {
		return descriptionId;
	}

	@Override
	public String toString() {
		return descriptionId;
	}
}
