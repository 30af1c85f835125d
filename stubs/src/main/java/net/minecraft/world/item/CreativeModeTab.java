// Stand-in for Minecraft 1.20.1's net.minecraft.world.item.CreativeModeTab (host stand-in, see README).
package net.minecraft.world.item;

public class CreativeModeTab {
}
