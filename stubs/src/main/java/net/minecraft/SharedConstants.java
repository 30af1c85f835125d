// Stand-in for Minecraft 1.20.1's net.minecraft.SharedConstants (host stand-in, see README).
package net.minecraft;

public final class SharedConstants {
	private static final WorldVersion CURRENT = () -> "1.20.1";

	private SharedConstants() {
	}

	public static WorldVersion m_183709_() {
		return CURRENT;
	}
}
