// Stand-in for GeckoLib 4's software.bernie.geckolib.model.GeoModel (small working replacement, see README).
package software.bernie.geckolib.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
	private final AnimationProcessor<T> processor = new AnimationProcessor<>();
	private final Map<String, Double> lengths = new HashMap<>();
	private boolean loaded;

	public abstract ResourceLocation getModelResource(T animatable);

	public abstract ResourceLocation getTextureResource(T animatable);

	public abstract ResourceLocation getAnimationResource(T animatable);

	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
	}

	public AnimationProcessor<T> getAnimationProcessor() {
		return processor;
	}

	/**
	 * Files are read straight from the classpath under /assets/, whereas GeckoLib takes them from
	 * its resource-reload cache.
	 */
	private static JsonObject read(ResourceLocation id) {
		try (InputStream in = GeoModel.class.getResourceAsStream("/assets/" + id.m_135827_() + "/" + id.m_135815_())) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("Bad GeckoLib file " + id, e);
		}
	}

	/**
	 * Resources load once per model object, from the first animatable's resources, whereas
	 * GeckoLib looks them up for each animatable it renders.
	 */
	public void load(T animatable) {
		if (loaded)
			return;
		loaded = true;
		JsonObject geo = read(getModelResource(animatable));
		if (geo != null && geo.has("minecraft:geometry"))
			for (JsonElement g : geo.getAsJsonArray("minecraft:geometry"))
				if (g.getAsJsonObject().has("bones"))
					for (JsonElement b : g.getAsJsonObject().getAsJsonArray("bones"))
						processor.registerBone(new GeoBone(b.getAsJsonObject().get("name").getAsString()));
		JsonObject anims = read(getAnimationResource(animatable));
		if (anims != null && anims.has("animations"))
			for (Map.Entry<String, JsonElement> e : anims.getAsJsonObject("animations").entrySet()) {
				JsonObject a = e.getValue().getAsJsonObject();
				lengths.put(e.getKey(), a.has("animation_length") ? a.get("animation_length").getAsDouble() * 20.0 : 0.0);
			}
	}

	public double animationLengthTicks(String animationName) {
		return lengths.getOrDefault(animationName, 0.0);
	}
}
