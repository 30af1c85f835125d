// Stand-in for Forge 47's net.minecraftforge.fml.LogicalSide (host stand-in, see README).
package net.minecraftforge.fml;

public enum LogicalSide {
	CLIENT, SERVER;

	public boolean isClient() {
		return this == CLIENT;
	}

	public boolean isServer() {
		return this == SERVER;
	}
}
