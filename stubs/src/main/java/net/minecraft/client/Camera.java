// Stand-in for Minecraft 1.20.1's net.minecraft.client.Camera (host stand-in, see README).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
	private Entity entity;
	private float xRot;
	private float yRot;
	public float roll;

	public void setup(Entity entity, float yRot, float xRot) {
		this.entity = entity;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	public Entity m_90592_() {
		return entity;
	}

	public float m_90589_() {
		return xRot;
	}

	public float m_90590_() {
		return yRot;
	}
}
