// Stand-in for Minecraft 1.20.1's net.minecraft.world.level.WorldGenLevel (host stand-in, see README).
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {
}
