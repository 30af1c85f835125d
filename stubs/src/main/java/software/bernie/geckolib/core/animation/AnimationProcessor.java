// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.AnimationProcessor (small working replacement, see README).
package software.bernie.geckolib.core.animation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * This is just a bone map, whereas GeckoLib's processor also ticks controllers and poses bones.
 */
public class AnimationProcessor<T extends GeoAnimatable> {
	private final Map<String, GeoBone> bones = new LinkedHashMap<>();

	public void registerBone(GeoBone bone) {
		bones.put(bone.getName(), bone);
	}

	public CoreGeoBone getBone(String boneName) {
		return bones.get(boneName);
	}

	public Collection<GeoBone> getRegisteredBones() {
		return bones.values();
	}
}
