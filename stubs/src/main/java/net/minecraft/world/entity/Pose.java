// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.Pose (host stand-in, see README).
package net.minecraft.world.entity;

/**
 * The game's Pose has more values, such as SITTING and DIGGING.
 */
public enum Pose {
	STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, LONG_JUMPING, DYING
}
