// Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.attributes.AttributeMap (host stand-in, see README).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	public AttributeMap(AttributeSupplier supplier) {
		supplier.values().forEach((a, v) -> instances.put(a, new AttributeInstance(a, v)));
	}

	public double m_22181_(Attribute attribute) {
		AttributeInstance i = instances.get(attribute);
		// A missing attribute gives its default here; the game throws IllegalArgumentException.
		return i != null ? i.m_22135_() : attribute.m_22082_();
	}
}
