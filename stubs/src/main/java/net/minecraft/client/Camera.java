// Stand-in for Minecraft 1.20.1's net.minecraft.client.Camera (host stand-in, see README).
package net.minecraft.client;

public class Camera {
}
