// Stand-in for GeckoLib 4's software.bernie.geckolib.core.object.PlayState (small working replacement, see README).
package software.bernie.geckolib.core.object;

public enum PlayState {
	CONTINUE, STOP
}
