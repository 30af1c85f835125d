// Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelPart (host stand-in, see README).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
	private static final String[] HUMANOID = { "head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg" };
	public float f_104203_, f_104204_;
	public boolean f_104207_ = true;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children) {
		this.children = children;
	}

	/**
	 * Parts have names only and no cubes, unlike Minecraft's baked parts; one layer gets the seven
	 * humanoid children and other layers get none.
	 */
	public static ModelPart bake(ModelLayerLocation layer) {
		Map<String, ModelPart> parts = new LinkedHashMap<>();
		if (layer.equals(ModelLayers.f_171162_))
			for (String name : HUMANOID)
				parts.put(name, new ModelPart(new LinkedHashMap<>()));
		return new ModelPart(parts);
	}

	public ModelPart m_171324_(String name) {
		ModelPart part = children.get(name);
		if (part == null)
			throw new NoSuchElementException("Can't find part " + name);
		return part;
	}
}
