// Stand-in for Minecraft 1.20.1's net.minecraft.WorldVersion (host stand-in, see README).
package net.minecraft;

public interface WorldVersion {
	String m_132493_();
}
