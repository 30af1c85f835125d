// Stand-in for Forge 47's net.minecraftforge.client.event.RegisterGuiOverlaysEvent (host stand-in, see README).
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
	private final List<NamedGuiOverlay> ordered;
	private final String namespace;

	/**
	 * The namespace is passed in here; Forge takes it from the mod being loaded.
	 */
	public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> ordered, String namespace) {
		this.ordered = ordered;
		this.namespace = namespace;
	}

	private NamedGuiOverlay named(String id, IGuiOverlay overlay) {
		ResourceLocation key = new ResourceLocation(namespace, id);
		for (NamedGuiOverlay o : ordered)
			if (o.id().equals(key))
				throw new IllegalStateException("Overlay already registered: " + key);
		return new NamedGuiOverlay(key, overlay);
	}

	public void registerBelowAll(String id, IGuiOverlay overlay) {
		ordered.add(0, named(id, overlay));
	}
}
