// Stand-in for Minecraft 1.20.1's net.minecraft.world.food.FoodData (host stand-in, see README).
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;

	public int m_38702_() {
		return foodLevel;
	}

	public void m_38705_(int level) {
		this.foodLevel = level;
	}

	public float m_38722_() {
		return saturationLevel;
	}

	public void m_38717_(float level) {
		this.saturationLevel = level;
	}
}
