// Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.MultiBufferSource (host stand-in, see README).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
	List<String> drawn();

	class BufferSource implements MultiBufferSource {
		private final List<String> drawn = new ArrayList<>();

		@Override
		public List<String> drawn() {
			return drawn;
		}
	}
}
