// Stand-in for Minecraft 1.20.1's net.minecraft.world.InteractionResult (host stand-in, see README).
package net.minecraft.world;

/**
 * The game's enum also has CONSUME_PARTIAL, which this stub lacks.
 */
public enum InteractionResult {
	SUCCESS, CONSUME, PASS, FAIL;

}
