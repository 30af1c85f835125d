// Stand-in for Forge 47's net.minecraftforge.api.distmarker.Dist (host stand-in, see README).
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
