// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.AnimationController (small working replacement, see README).
package software.bernie.geckolib.core.animation;

import java.util.function.ToDoubleFunction;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
	public enum State {
		RUNNING, TRANSITIONING, PAUSED, STOPPED
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	protected final T animatable;
	protected final String name;
	protected final int transitionLength;
	protected final AnimationStateHandler<T> stateHandler;
	protected State animationState = State.STOPPED;
	protected RawAnimation currentRawAnimation;
	protected boolean needsAnimationReload;
	private boolean restart;
	private double startTick;
	private PlayState lastPlayState;

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
		this.animatable = animatable;
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = animationHandler;
	}

	public String getName() {
		return name;
	}

	public State getAnimationState() {
		return animationState;
	}

	public RawAnimation getCurrentRawAnimation() {
		return currentRawAnimation;
	}

	public PlayState lastPlayState() {
		return lastPlayState;
	}

	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.getAnimationStages().isEmpty()) {
			stop();
			return;
		}
		if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
			currentRawAnimation = animation;
			animationState = State.TRANSITIONING;
			needsAnimationReload = false;
			restart = true;
		}
	}

	public void forceAnimationReset() {
		needsAnimationReload = true;
	}

	public void stop() {
		animationState = State.STOPPED;
	}

	/**
	 * This only moves the controller between states by tick counts, whereas GeckoLib also reads
	 * keyframes and poses bones.
	 */
	public void process(AnimationState<T> state, double tick, ToDoubleFunction<String> lengthTicks) {
		state.withController(this);
		lastPlayState = stateHandler.handle(state);
		if (lastPlayState == PlayState.STOP || currentRawAnimation == null) {
			stop();
			return;
		}
		if (restart) {
			startTick = tick;
			restart = false;
		}
		double elapsed = tick - startTick;
		if (animationState == State.TRANSITIONING) {
			if (elapsed >= transitionLength) {
				animationState = State.RUNNING;
				startTick = tick;
			}
			return;
		}
		if (animationState != State.RUNNING)
			return;
		double total = 0;
		for (RawAnimation.Stage stage : currentRawAnimation.getAnimationStages()) {
			if (stage.loopType() != RawAnimation.LoopType.PLAY_ONCE)
				return;
			total += lengthTicks.applyAsDouble(stage.animationName());
		}
		if (elapsed >= total)
			animationState = State.STOPPED;
	}

	@Override
	public String toString() {
		return name + ": " + (currentRawAnimation == null ? "-" : currentRawAnimation) + " [" + animationState + "]";
	}
}
