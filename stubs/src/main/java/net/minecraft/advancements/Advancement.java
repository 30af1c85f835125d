// Stand-in for Minecraft 1.20.1's net.minecraft.advancements.Advancement (host stand-in, see README).
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;
	private final List<String> criteria;
	public final String announcement; // from its display: " has made the advancement [title]" (by frame), null if not announced

	public Advancement(ResourceLocation id, List<String> criteria, String announcement) {
		this.id = id;
		this.criteria = List.copyOf(criteria);
		this.announcement = announcement;
	}

	public ResourceLocation m_138327_() {
		return id;
	}

	public List<String> getCriteriaNames() {
		return criteria;
	}

	@Override
	public String toString() {
		return "SimpleAdvancement{id=" + id + "}";
	}
}
