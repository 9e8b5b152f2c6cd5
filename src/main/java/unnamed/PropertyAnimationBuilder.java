package unnamed;

import java.util.ArrayList;

/**
 * Builds tween animations for a Matrix4 target:
 * start values and action, parallel property paths and end action.
 */
public final class PropertyAnimationBuilder {

    /**
     * The target can be null, as in OpacityResetStep; then only the duration is used.
     */
    public static PropertyAnimationBuilder forTarget(Matrix4 target) {
        return new PropertyAnimationBuilder(target);
    }

    public final PropertyAnimationBuilder withStartAction(ViewAction action) {
        return setStartAction(action);
    }

    public final PropertyAnimationBuilder withEndAction(ViewAction action) {
        return setEndAction(action);
    }


    protected final Matrix4 target;
    protected float duration;
    protected PropertyValue[] keyValues;
    protected final ArrayList<PropertyTrack[]> paths;
    protected ViewAction startAction;
    protected Object startTag;
    protected ViewAction endAction;
    protected Object endTag;

    private PropertyAnimationBuilder(Matrix4 target) {
        this.target = target;
        duration = 0;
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

    public final PropertyAnimationBuilder withDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public final PropertyAnimationBuilder withKeyValues(PropertyValue... addedValues) {
        this.keyValues = addedValues;
        return this;
    }

    /**
     * Each call adds one parallel batch; the batches run one after another, and an empty call adds
     * nothing.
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
    public final id build() {
        final id animation = id.j();
        // A positive duration adds a leading wait; zero or negative adds none.
        if (duration > 0) {
            animation.d(duration);
        }

        // The start callback is added only when there is something to apply.
        if ((keyValues != null && keyValues.length > 0) || startAction != null) {
            final ia progress = ii.a(new BuilderStartListener(this));
            progress.i = target;
            animation.a((ii) progress);
        }

        for (PropertyTrack[] paths : paths) {
            final id batch = id.k();
            final int pathCount = paths.length;
            for (int pathIndex = 0; pathIndex < pathCount; pathIndex += 1) {
                final PropertyTrack pair = paths[pathIndex];
                final PropertyPath path = pair.path;
                final int length = path.values.length;

                // All supporting arrays must be the same size
                if (length <= 0 || (path.offsets != null && path.offsets.length != length) || (path.easings != null && path.easings.length != length)) {
                    throw new RuntimeException("Invalid path");
                }

                final id sequence = id.j();
                for (int i = 0; i < length; i += 1) {
                    // For wait-only entries the value is a duration; non-positive values are
                    // skipped.
                    if (null == path.easings[i]) {
                        // No easing: only wait
                        if (path.values[i] > 0) {
                            sequence.d(path.values[i]);
                        }
                    } else if (AnimationUtils.zeroEasing == path.easings[i]) {
                        // Zero easing: wait, then set the value instantly
                        if (path.values[i] > 0) {
                            sequence.d(path.values[i]);
                        }
                        // Zero easing applies the offset as the final value at that point.
                        final ia value = ii.a(new PropertySetListener(this, pair.channel, path.offsets[i]));
                        value.i = target;
                        sequence.a((ii) value);
                    } else {
                        // Values are durations and offsets are the targets, reached with the given
                        // easing.
                        final ii value = ii.a(target, pair.channel, path.values[i]);
                        value.n[0] = path.offsets[i];
                        value.m = path.easings[i];
                        sequence.a(value);
                    }
                }
                batch.a(sequence);
            }
            animation.a(batch);
        }

        // The end callback runs after all batches.
        if (endAction != null) {
            final ia regress = ii.a(new BuilderEndListener(this));
            regress.i = target;
            animation.a((ii) regress);
        }

        return animation;
    }

}
