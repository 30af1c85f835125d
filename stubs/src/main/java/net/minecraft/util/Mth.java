// Stand-in for Minecraft 1.20.1's net.minecraft.util.Mth (host stand-in, see README).
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static int m_14107_(double v) {
		return (int) Math.floor(v);
	}

	public static float m_14036_(float v, float min, float max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double m_14008_(double v, double min, double max) {
		return v < min ? min : Math.min(v, max);
	}

	public static double m_14139_(double t, double from, double to) {
		return from + t * (to - from);
	}

	public static float m_14177_(float degrees) {
		float d = degrees % 360.0F;
		if (d >= 180.0F)
			d -= 360.0F;
		if (d < -180.0F)
			d += 360.0F;
		return d;
	}

	public static float m_14148_(float current, float target, float maxStep) {
		float delta = m_14177_(target - current);
		return current + m_14036_(delta, -maxStep, maxStep);
	}

	public static double m_14136_(double y, double x) {
		// Exact Math.atan2 here, where the game's version uses a faster table approximation.
		return Math.atan2(y, x);
	}
}
