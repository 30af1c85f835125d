// Stand-in for Forge 47's net.minecraftforge.client.gui.overlay.ForgeGui (host stand-in, see README).
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui extends Gui {
	private final List<NamedGuiOverlay> overlays = new ArrayList<>();
	public final List<String> overlayLog = new ArrayList<>();

	public ForgeGui(Minecraft minecraft) {
		super(minecraft);
		// The list starts with just the enum's vanilla overlays in declaration order; the real gui
		// renders the ordered list built from overlay registration, mod overlays included.
		for (VanillaGuiOverlay o : VanillaGuiOverlay.values())
			overlays.add(o.type());
	}

	public Minecraft minecraft() {
		return f_92986_;
	}

	public Font m_93082_() {
		return f_92986_.f_91062_;
	}

	public List<NamedGuiOverlay> overlays() {
		return overlays;
	}

	public void m_280421_(GuiGraphics guiGraphics, float partialTick) {
		overlayLog.clear();
		int w = f_92986_.m_91268_().m_85445_();
		int h = f_92986_.m_91268_().m_85446_();
		if (MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(f_92986_.m_91268_(), guiGraphics, partialTick))) {
			overlayLog.add("gui canceled");
			return;
		}
		for (NamedGuiOverlay overlay : new ArrayList<>(overlays)) {
			if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(f_92986_.m_91268_(), guiGraphics, partialTick, overlay))) {
				overlayLog.add(overlay.id() + " canceled");
				continue;
			}
			overlay.overlay().render(this, guiGraphics, partialTick, w, h);
			overlayLog.add(overlay.id().toString());
			MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(f_92986_.m_91268_(), guiGraphics, partialTick, overlay));
		}
		MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(f_92986_.m_91268_(), guiGraphics, partialTick));
	}
}
