// Stand-in for Minecraft 1.20.1's net.minecraft.core.Vec3i (host stand-in, see README).
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
	private final int x;
	private final int y;
	private final int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int m_123341_() {
		return x;
	}

	public int m_123342_() {
		return y;
	}

	public int m_123343_() {
		return z;
	}

	public Vec3i m_7918_(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz);
	}

	public Vec3i m_7494_() {
		return m_6630_(1);
	}

	public Vec3i m_7495_() {
		return m_6625_(1);
	}

	public Vec3i m_6630_(int n) {
		return m_5484_(Direction.UP, n);
	}

	public Vec3i m_6625_(int n) {
		return m_5484_(Direction.DOWN, n);
	}

	public Vec3i m_5484_(Direction dir, int n) {
		return n == 0 ? this : new Vec3i(x + dir.m_122429_() * n, y + dir.m_122430_() * n, z + dir.m_122431_() * n);
	}

	public double m_123331_(Vec3i other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public int compareTo(Vec3i o) {
		if (y != o.y)
			return Integer.compare(y, o.y);
		if (z != o.z)
			return Integer.compare(z, o.z);
		return Integer.compare(x, o.x);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
	}
}
