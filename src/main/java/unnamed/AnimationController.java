/*
 * Owns the scene image cache, the ordered layer list and one tween timeline for a scene. Calls
 * must come in order. init creates the cache through the factory and registers the Matrix4
 * accessor. Steps then add layers and prepend, append or overlap timelines, each call wrapping the
 * current timeline in a new one. start records the full duration. setProgress then drives the
 * timeline with absolute times, and getProgress reports them as a clamped fraction. release drops
 * everything, and init must run again before reuse.
 */
package unnamed;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import java.util.Collections;

/**
 * Centralized point of control for scene and transition animation.
 */
public final class AnimationController {

    /**
     * Shared factories: DemoAwareSceneLayer uses the secondary one in demo mode and the primary
     * one otherwise.
     */
    public static final SceneFactory primaryFactory = new PrimarySceneFactory();
    public static final SceneFactory secondaryFactory = new SecondarySceneFactory();

    protected final SceneFactory factory;

    protected ImageCache scene;
    protected TransformList layers;
    protected Timeline animation;
    protected float progress;
    protected float duration;

    public AnimationController(SceneFactory factory) {
        this.factory = factory;
    }

    /**
     * Must run before addLayer or getScene, because layers and scene stay null until then.
     */
    public final void init() {
        scene = factory.createScene();
        layers = new TransformList();
        animation = null;
        progress = 0;
        duration = 0;

        //// Setup property access functions
        Tween.registerAccessor(Matrix4.class, new FloatPropertyAdapter());
    }

    public final void release() {
        if (null != animation) {
            animation = null;
        }

        if (null != layers) {
            layers.items.clear();
            layers.items = null;
            layers = null;
        }

        // Release scene
        if (null != scene) {
            scene.clear();
            scene = null;
        }
    }

    /**
     * Fails unless at least one animation was added. The duration is captured here for
     * getProgress, and progress restarts at 0 so the next delta counts from the start.
     */
    public final void start() {
        if (null == animation) {
            throw new RuntimeException("Empty");
        }
        duration = animation.getFullDuration();
        progress = 0;
        animation.start();
    }

    /**
     * Needs an animation to have been added, like isFinished.
     */
    public final float getDuration() {
        return animation.getFullDuration();
    }

    public final boolean isFinished() {
        return animation.isFinished();
    }

    /**
     * Returns -1 until start has stored a positive duration. Example: duration 4 at time 5 gives
     * 1.25, which is clamped to 1.
     */
    public final float getProgress() {
        float progress = -1;
        if (duration > 0) {
            progress = this.progress / duration;
            if (progress < 0) {
                progress = 0;
            }
            if (progress > 1) {
                progress = 1;
            }
        }
        return progress;
    }

    /**
     * The argument is an absolute time, not a fraction. The timeline moves by the difference, so
     * going from 1.5 to 2.0 updates by 0.5, and moving backwards passes a negative delta. A first
     * call at 0 is nudged to 0.001 so update still gets a nonzero delta.
     */
    public final void setProgress(float progress) {
        if (0 == progress && 0 == this.progress) {
            progress = 0.001f;
        }
        final float delta = progress - this.progress;
        this.animation.update(delta);
        this.progress = progress;
    }

    public final ImageCache getScene() {
        return scene;
    }

    public final TransformList getLayers() {
        return layers;
    }

    /**
     * An empty id or a null chain is rejected. A null id throws from length(). Duplicate ids are
     * not checked. Sorting after every add keeps items in the entries' natural order.
     */
    public final void addLayer(String id, float order, FilterChain chain) {
        if (id.length() <= 0 || chain == null) {
            throw new IllegalArgumentException();
        }
        layers.items.add(new OrderedEntry(id, order, chain));
        Collections.sort(layers.items);
    }

    /**
     * Add animation to the start (runs before the current animation).
     * @param clipAnimation Any nested animation.
     */
    public final void prependAnimation(Timeline clipAnimation) {
        // The clip is built before nesting. The new sequence runs the clip first and then the
        // earlier timeline.
        clipAnimation.build();
        if (null == animation) {
            animation = Timeline.createSequence().push(clipAnimation).build();
        } else {
            animation = Timeline.createSequence().push(clipAnimation).push(animation).build();
        }
    }

    /**
     * Overlaps animation (runs in parallel with the current animation).
     * @param clipAnimation Any nested animation.
     */
    public final void overlapAnimation(Timeline clipAnimation) {
        // Both timelines start together, so the total length is that of the longer one.
        clipAnimation.build();
        if (null == animation) {
            animation = Timeline.createParallel().push(clipAnimation).build();
        } else {
            animation = Timeline.createParallel().push(animation).push(clipAnimation).build();
        }
    }

    /**
     * Add animation to the end (next will start only when first is finished).
     * @param clipAnimation Any nested animation.
     */
    public final void appendAnimation(Timeline clipAnimation) {
        // The earlier timeline runs first and the clip starts when it ends.
        clipAnimation.build();
        if (null == animation) {
            animation = Timeline.createSequence().push(clipAnimation).build();
        } else {
            animation = Timeline.createSequence().push(animation).push(clipAnimation).build();
        }
    }
}
