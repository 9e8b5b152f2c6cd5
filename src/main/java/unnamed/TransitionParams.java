/*
 * Holds a bitmap layer, a SlideReader and a speed in final fields that the constructor sets once.
 */
package unnamed;

public final class TransitionParams {
    public final TransformedBitmapLayer frame;
    public final float speed;
    public final SlideReader layout;
    
    public TransitionParams(TransformedBitmapLayer frame, SlideReader layout, float speed) {
        this.frame = frame;
        this.layout = layout;
        this.speed = speed;
    }
}
