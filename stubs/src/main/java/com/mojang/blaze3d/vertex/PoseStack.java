// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack (host stand-in, see README).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class PoseStack {
	private final Deque<Matrix4f> stack = new ArrayDeque<>();

	public PoseStack() {
		stack.push(new Matrix4f());
	}

	public void m_85836_() {
		stack.push(new Matrix4f(stack.peek()));
	}

	/**
	 * Throws on popping the last matrix; Minecraft's PoseStack just removes it.
	 */
	public void m_85849_() {
		if (stack.size() <= 1)
			throw new IllegalStateException("Pose stack underflow");
		stack.pop();
	}

	public void m_252880_(float x, float y, float z) {
		stack.peek().translate(x, y, z);
	}

	public void m_85841_(float x, float y, float z) {
		stack.peek().scale(x, y, z);
	}

	public Matrix4f pose() {
		return stack.peek();
	}

	public float[] transform(float x, float y) {
		Vector3f v = stack.peek().transformPosition(new Vector3f(x, y, 0));
		return new float[] { v.x, v.y };
	}
}
