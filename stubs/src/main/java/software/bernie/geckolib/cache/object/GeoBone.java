// Stand-in for GeckoLib 4's software.bernie.geckolib.cache.object.GeoBone (small working replacement, see README).
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * Only a name and a rotation are kept, whereas GeckoLib's bone also has position, scale and cubes.
 */
public class GeoBone implements CoreGeoBone {
	private final String name;
	private float rotX, rotY, rotZ;

	public GeoBone(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public float getRotX() {
		return rotX;
	}

	public float getRotY() {
		return rotY;
	}

	public float getRotZ() {
		return rotZ;
	}

	public void setRotX(float value) {
		rotX = value;
	}

	public void setRotY(float value) {
		rotY = value;
	}

	public void setRotZ(float value) {
		rotZ = value;
	}
}
