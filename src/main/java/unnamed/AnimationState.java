package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * State container for a view's animation and transition values.
 */
final class AnimationState {
	/**
	 * The running animator.
	 */
	Animator animator;
	/**
	 * The *Default fields start as USE_DEFAULT, while the plain values start as null.
	 */
	Object currentValue = null;
	Object currentValueDefault = TransitionDefaults.USE_DEFAULT;
	Object endValue = null;
	Object endValueDefault = TransitionDefaults.USE_DEFAULT;
	TransitionCallback endListener = null;
	AnimationHelper helper;
	Boolean isReversed;
	int layerType;
	int duration;
	int startDelay;
	Object startValue = null;
	Object startValueDefault = TransitionDefaults.USE_DEFAULT;
	TransitionCallback startListener = null;
	boolean running;
	boolean started;
	/**
	 * View associated with current animation state object.
	 */
	View view;
	Boolean wasVisible;
	int visibility;
}
