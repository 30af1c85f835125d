// Stand-in for Minecraft 1.20.1's net.minecraft.core.BlockPos (host stand-in, see README).
package net.minecraft.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class BlockPos extends Vec3i {
	public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
		int x0 = Math.min(a.m_123341_(), b.m_123341_()), x1 = Math.max(a.m_123341_(), b.m_123341_());
		int y0 = Math.min(a.m_123342_(), b.m_123342_()), y1 = Math.max(a.m_123342_(), b.m_123342_());
		int z0 = Math.min(a.m_123343_(), b.m_123343_()), z1 = Math.max(a.m_123343_(), b.m_123343_());
		// Visits x fastest, then z, then y, and yields a new position at each step, whereas
		// Minecraft steps y before z and reuses one mutable position.
		return () -> new Iterator<>() {
			int x = x0, y = y0, z = z0;

			public boolean hasNext() {
				return y <= y1;
			}

			public BlockPos next() {
				if (!hasNext())
					throw new NoSuchElementException();
				BlockPos p = new BlockPos(x, y, z);
				if (++x > x1) {
					x = x0;
					if (++z > z1) {
						z = z0;
						y++;
					}
				}
				return p;
			}
		};
	}

	@Override
	public BlockPos m_7918_(int dx, int dy, int dz) {
		return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
	}

	@Override
	public BlockPos m_7494_() {
		return m_5484_(Direction.UP, 1);
	}

	@Override
	public BlockPos m_7495_() {
		return m_5484_(Direction.DOWN, 1);
	}

	@Override
	public BlockPos m_6630_(int n) {
		return m_5484_(Direction.UP, n);
	}

	@Override
	public BlockPos m_6625_(int n) {
		return m_5484_(Direction.DOWN, n);
	}

	public BlockPos m_122030_(int n) {
		return m_5484_(Direction.EAST, n);
	}

	public BlockPos m_121945_(Direction dir) {
		return m_5484_(dir, 1);
	}

	@Override
	public BlockPos m_5484_(Direction dir, int n) {
		return m_7918_(dir.m_122429_() * n, dir.m_122430_() * n, dir.m_122431_() * n);
	}

	public BlockPos m_7949_() {
		return this;
	}
}
