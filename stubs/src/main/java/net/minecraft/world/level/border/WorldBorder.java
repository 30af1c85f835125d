// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.border.WorldBorder (host stand-in, see README).
package net.minecraft.world.level.border;

public class WorldBorder {
	private double centerX;
	private double centerZ;
	/**
	 * Fixed here; Minecraft's border can be moved and resized.
	 */
	private double size = 5.9999968E7D;

	public double m_61955_() {
		return Math.max(centerX - size / 2, -2.9999984E7D);
	}

	public double m_61956_() {
		return Math.max(centerZ - size / 2, -2.9999984E7D);
	}

	public double m_61957_() {
		return Math.min(centerX + size / 2, 2.9999984E7D);
	}

	public double m_61958_() {
		return Math.min(centerZ + size / 2, 2.9999984E7D);
	}

}
