// Stand-in for Minecraft 1.20.1's net.minecraft.core.Direction (host stand-in, see README).
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public enum Direction {
	DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

	private static final Direction[] BY_2D = { SOUTH, WEST, NORTH, EAST };
	private final int stepX;
	private final int stepY;
	private final int stepZ;

	Direction(int x, int y, int z, int data2d) {
		this.stepX = x;
		this.stepY = y;
		this.stepZ = z;
	}

	public int m_122429_() {
		return stepX;
	}

	public int m_122430_() {
		return stepY;
	}

	public int m_122431_() {
		return stepZ;
	}

	public String m_122433_() {
		return name().toLowerCase();
	}

	public Direction m_122424_() {
		return switch (this) {
			case DOWN -> UP;
			case UP -> DOWN;
			case NORTH -> SOUTH;
			case SOUTH -> NORTH;
			case WEST -> EAST;
			case EAST -> WEST;
		};
	}

	public static Direction m_122407_(int data2d) {
		return BY_2D[Math.abs(data2d % 4)];
	}

	public static Direction m_122364_(double yRot) {
		return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3);
	}

	public static Direction m_122366_(double x, double y, double z) {
		Direction best = NORTH;
		// Because the search starts below every possible dot product, a zero vector gives DOWN
		// here, whereas Minecraft starts at a tiny positive bound and gives NORTH.
		double bestDot = Double.NEGATIVE_INFINITY;
		for (Direction d : values()) {
			double dot = x * d.stepX + y * d.stepY + z * d.stepZ;
			if (dot > bestDot) {
				bestDot = dot;
				best = d;
			}
		}
		return best;
	}

	@Override
	public String toString() {
		return m_122433_();
	}

	public enum Plane implements Iterable<Direction> {
		HORIZONTAL;

		private final List<Direction> faces = List.of(NORTH, EAST, SOUTH, WEST);

		@Override
		public Iterator<Direction> iterator() {
			return faces.iterator();
		}
	}
}
