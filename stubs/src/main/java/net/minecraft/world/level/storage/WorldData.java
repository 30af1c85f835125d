// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.WorldData (host stand-in, see README).
package net.minecraft.world.level.storage;

public interface WorldData {
	String m_5462_();
}
