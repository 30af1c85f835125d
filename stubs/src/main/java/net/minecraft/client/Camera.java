// Stand-in for Minecraft 1.20.1's net.minecraft.client.Camera (host stand-in, see README).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
	public float roll;

	public void setup(Entity entity, float yRot, float xRot) {
	}
}
