/*
 * Named Tween Engine easing equations: the three EASE names use quadratic curves, and SMOOTH uses
 * a sine in-out curve.
 */
package unnamed;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Sine;

/**
 * The tween equations the effects ease their paths with.
 */
public final class EaseType {
    public static final TweenEquation EASE_IN = Quad.IN;
    public static final TweenEquation EASE_OUT = Quad.OUT;
    public static final TweenEquation EASE_IN_OUT = Quad.INOUT;
    public static final TweenEquation SMOOTH = Sine.INOUT;
    /**
     * Same quadratic in-out curve as EASE_IN_OUT.
     */
    public static final TweenEquation standard = Quad.INOUT;
}
