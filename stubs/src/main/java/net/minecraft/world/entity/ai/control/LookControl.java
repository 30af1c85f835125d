// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.control.LookControl (host stand-in, see README).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob f_24937_;
	private double wantedX, wantedY, wantedZ;
	private float yMaxRotSpeed, xMaxRotAngle;
	private int lookAtCooldown;

	public LookControl(Mob mob) {
		this.f_24937_ = mob;
	}

	public void m_148051_(Entity entity) {
		m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_());
	}

	public void m_24960_(Entity entity, float yMax, float xMax) {
		m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMax, xMax);
	}

	public void m_24946_(double x, double y, double z) {
		m_24950_(x, y, z, 10.0F, 40.0F);
	}

	public void m_24950_(double x, double y, double z, float yMax, float xMax) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		yMaxRotSpeed = yMax;
		xMaxRotAngle = xMax;
		lookAtCooldown = 2;
	}

	public void m_8128_() {
		// With no fresh target the head stays put here; the game turns it back toward the body and
		// keeps it within the body's range.
		if (lookAtCooldown <= 0)
			return;
		lookAtCooldown--;
		double dx = wantedX - f_24937_.m_20185_(), dy = wantedY - f_24937_.m_20188_(), dz = wantedZ - f_24937_.m_20189_();
		double h = Math.sqrt(dx * dx + dz * dz);
		if (Math.abs(dy) < 1.0E-5D && h < 1.0E-5D)
			return;
		float yaw = (float) (Mth.m_14136_(dz, dx) * 180.0D / Math.PI) - 90.0F;
		float pitch = (float) (-(Mth.m_14136_(dy, h) * 180.0D / Math.PI));
		f_24937_.f_20885_ = Mth.m_14148_(f_24937_.f_20885_, yaw, yMaxRotSpeed);
		f_24937_.m_146926_(Mth.m_14148_(f_24937_.m_146909_(), pitch, xMaxRotAngle));
	}
}
