/*
 * Collects settings for one Matrix4 target and turns them into one sequential timeline. The
 * timeline has an optional pause, an optional start callback, one parallel batch per withPaths
 * call in call order, and an optional end callback. In each batch every track is its own sequence
 * of steps. For each step, the values entry gives the duration, the offsets entry gives the target
 * value and the easing sets the kind: a pause, a pause and then an instant set, or an eased tween.
 * Tweens depend on the accessor registered in AnimationController.init.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import java.util.ArrayList;

/**
 * Builds tween animations for a Matrix4 target:
 * start values and action, parallel property paths and end action.
 */
public final class PropertyAnimationBuilder {

    /**
     * The target can be null, as in OpacityResetStep; then only the delay is used.
     */
    public static PropertyAnimationBuilder forTarget(Matrix4 target) {
        return new PropertyAnimationBuilder(target);
    }

    /**
     * Setting an action also clears its tag.
     */
    public final PropertyAnimationBuilder withStartAction(ViewAction action) {
        return setStartAction(action);
    }

    public final PropertyAnimationBuilder withEndAction(ViewAction action) {
        return setEndAction(action);
    }


    protected final Matrix4 target;
    protected float delay;
    protected PropertyValue[] keyValues;
    protected final ArrayList<PropertyTrack[]> paths;
    protected ViewAction startAction;
    protected Object startTag;
    protected ViewAction endAction;
    protected Object endTag;

    private PropertyAnimationBuilder(Matrix4 target) {
        this.target = target;
        delay = 0;
        keyValues = null;
        paths = new ArrayList<>();
        startAction = null;
        startTag = null;
        endAction = null;
        endTag = null;
    }

    private PropertyAnimationBuilder setStartAction(ViewAction action) {
        startAction = action;
        startTag = null;
        return this;
    }

    private PropertyAnimationBuilder setEndAction(ViewAction action) {
        endAction = action;
        endTag = null;
        return this;
    }

    public final PropertyAnimationBuilder withDelay(float delay) {
        this.delay = delay;
        return this;
    }

    /**
     * Replaces any values passed earlier instead of adding to them.
     */
    public final PropertyAnimationBuilder withKeyValues(PropertyValue... addedValues) {
        this.keyValues = addedValues;
        return this;
    }

    /**
     * Each call adds a new batch that starts after the previous batch ends. An empty call is
     * ignored.
     */
    public final PropertyAnimationBuilder withPaths(PropertyTrack... trackSets) {
        if (trackSets.length > 0) {
            paths.add(trackSets);
        }
        return this;
    }

    /**
     * Builds the animation timeline.
     */
    public final Timeline build() {
        final Timeline animation = Timeline.createSequence();
        // A positive delay adds a leading wait; zero or negative adds none.
        if (delay > 0) {
            animation.pushPause(delay);
        }

        // The start callback is added only if there are values to write or an action to run.
        if ((keyValues != null && keyValues.length > 0) || startAction != null) {
            final Tween progress = Tween.call(new BuilderStartListener(this));
            progress.setUserData(target);
            animation.push(progress);
        }

        // All tracks in one withPaths call run side by side inside this batch.
        for (PropertyTrack[] paths : paths) {
            final Timeline batch = Timeline.createParallel();
            final int pathCount = paths.length;
            for (int pathIndex = 0; pathIndex < pathCount; pathIndex += 1) {
                final PropertyTrack pair = paths[pathIndex];
                final PropertyPath path = pair.path;
                final int length = path.values.length;

                // All supporting arrays must be the same size
                if (length <= 0 || (path.offsets != null && path.offsets.length != length) || (path.easings != null && path.easings.length != length)) {
                    throw new RuntimeException("Invalid path");
                }

                final Timeline sequence = Timeline.createSequence();
                for (int i = 0; i < length; i += 1) {
                    // Example: zeroTrack(2) gives values {2} with a null easing, so this is a
                    // 2-unit pause.
                    if (null == path.easings[i]) {
                        // No easing: only wait
                        if (path.values[i] > 0) {
                            sequence.pushPause(path.values[i]);
                        }
                    } else if (AnimationUtils.zeroEasing == path.easings[i]) {
                        // Zero easing: wait, then set the value instantly
                        if (path.values[i] > 0) {
                            sequence.pushPause(path.values[i]);
                        }
                        final Tween value = Tween.call(new PropertySetListener(this, pair.channel, path.offsets[i]));
                        value.setUserData(target);
                        sequence.push(value);
                    } else {
                        // values[i] is the tween duration and offsets[i] is the end value on the
                        // track's channel.
                        final Tween value = Tween.to(target, pair.channel, path.values[i])
                                .target(path.offsets[i])
                                .ease(path.easings[i]);
                        sequence.push(value);
                    }
                }
                batch.push(sequence);
            }
            animation.push(batch);
        }

        // The end callback runs only after every batch has finished.
        if (endAction != null) {
            final Tween regress = Tween.call(new BuilderEndListener(this));
            regress.setUserData(target);
            animation.push(regress);
        }

        return animation;
    }

}
