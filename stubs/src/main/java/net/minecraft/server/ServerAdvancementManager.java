// Stand-in for Minecraft 1.20.1's net.minecraft.server.ServerAdvancementManager (host stand-in, see README).
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

	/**
	 * Not in Minecraft, which loads advancements from data packs.
	 */
	public void add(Advancement advancement) {
		advancements.put(advancement.m_138327_(), advancement);
	}

	public Advancement m_136041_(ResourceLocation id) {
		return advancements.get(id);
	}
}
