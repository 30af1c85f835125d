// Stand-in for Forge 47's net.minecraftforge.client.gui.overlay.VanillaGuiOverlay (host stand-in, see README).
package net.minecraftforge.client.gui.overlay;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
	/**
	 * Vignette, experience bar and item name draw nothing here, and the rest draw simplified
	 * shapes; the real enum also has many more overlays.
	 */
	VIGNETTE("vignette", (gui, g, pt, w, h) -> {
	}),
	HOTBAR("hotbar", (gui, g, pt, w, h) -> {
		if (gui.minecraft().f_91074_ != null)
			g.m_280218_(new ResourceLocation("textures/gui/widgets.png"), w / 2 - 91, h - 22, 0, 0, 182, 22);
	}),
	CROSSHAIR("crosshair", (gui, g, pt, w, h) -> g.m_280218_(new ResourceLocation("textures/gui/icons.png"), (w - 15) / 2, (h - 15) / 2, 0, 0, 15, 15)),
	PLAYER_HEALTH("player_health", (gui, g, pt, w, h) -> {
		if (gui.minecraft().f_91074_ != null)
			g.m_280056_(gui.m_93082_(), "\u2764 " + Math.round(gui.minecraft().f_91074_.m_21223_()), w / 2 - 91, h - 39, 0xFFFF5555, true);
	}),
	EXPERIENCE_BAR("experience_bar", (gui, g, pt, w, h) -> {
	}),
	ITEM_NAME("item_name", (gui, g, pt, w, h) -> {
	}),
	CHAT_PANEL("chat_panel", (gui, g, pt, w, h) -> {
		List<String> lines = gui.m_93076_().shown();
		int y = h - 48 - lines.size() * 9;
		for (String line : lines) {
			g.m_280056_(gui.m_93082_(), line, 2, y, 0xFFFFFFFF, true);
			y += 9;
		}
	});

	private final ResourceLocation id;
	private final NamedGuiOverlay type;

	VanillaGuiOverlay(String id, IGuiOverlay overlay) {
		this.id = new ResourceLocation("minecraft", id);
		this.type = new NamedGuiOverlay(this.id, overlay);
	}

	public ResourceLocation id() {
		return id;
	}

	public NamedGuiOverlay type() {
		return type;
	}
}
