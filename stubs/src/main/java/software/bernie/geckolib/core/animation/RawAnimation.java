// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.RawAnimation (small working replacement, see README).
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Only thenPlay and thenLoop build stages, so no stage is ever HOLD_ON_LAST_FRAME, whereas
 * GeckoLib also offers thenPlayAndHold and thenWait.
 */
public final class RawAnimation {
	public enum LoopType {
		PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
	}

	public record Stage(String animationName, LoopType loopType) {
	}

	private final List<Stage> stages = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String animationName) {
		stages.add(new Stage(animationName, LoopType.PLAY_ONCE));
		return this;
	}

	public RawAnimation thenLoop(String animationName) {
		stages.add(new Stage(animationName, LoopType.LOOP));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return stages;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RawAnimation r && r.stages.equals(stages);
	}

	@Override
	public int hashCode() {
		return stages.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Stage s : stages)
			sb.append(sb.length() == 0 ? "" : " > ").append(s.animationName()).append(s.loopType() == LoopType.LOOP ? " (loop)" : s.loopType() == LoopType.HOLD_ON_LAST_FRAME ? " (hold)" : "");
		return sb.toString();
	}
}
