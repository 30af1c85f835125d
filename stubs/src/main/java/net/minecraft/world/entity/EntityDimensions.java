// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityDimensions (host stand-in, see README).
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
	public final float f_20377_;
	public final float f_20378_;
	public final boolean f_20379_;

	public EntityDimensions(float width, float height, boolean fixed) {
		this.f_20377_ = width;
		this.f_20378_ = height;
		this.f_20379_ = fixed;
	}

	public static EntityDimensions m_20395_(float width, float height) {
		return new EntityDimensions(width, height, false);
	}

	public EntityDimensions m_20388_(float factor) {
		return m_20390_(factor, factor);
	}

	public EntityDimensions m_20390_(float w, float h) {
		return f_20379_ || w == 1.0F && h == 1.0F ? this : m_20395_(f_20377_ * w, f_20378_ * h);
	}

	public AABB m_20393_(double x, double y, double z) {
		float hw = f_20377_ / 2.0F;
		return new AABB(x - hw, y, z - hw, x + hw, y + f_20378_, z + hw);
	}

	@Override
	public String toString() {
		return "EntityDimensions w=" + f_20377_ + ", h=" + f_20378_;
	}
}
