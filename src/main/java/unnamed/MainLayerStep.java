/*
 * Adds the main sample layer. It makes a bordered tile from a bundled drawable at the offset size
 * and stores it in the scene under an automatic key. That tile is wrapped in a pivoted alpha layer
 * and added at order 0, between the decor layers' order keys.
 */
package unnamed;

import android.content.Context;

import com.brisatra.slidefx.R;

/**
 * Configures main bitmap layer in animation context.
 */
public final class MainLayerStep implements SceneStep {

    protected final Context context;
    protected final Dimensions offset;

    public MainLayerStep(Context context, Dimensions offset) {
        this.context = context;
        this.offset = offset;
    }

    @Override
    public final void apply(final AnimationController controller) {
        Outcome outcome = new Outcome(offset, true);
        // 16 fills the argument where ImageLayerLoader passes the effect id. The border flag is 1
        // with width 0.014.
        final Frame frame = new BorderedTile(
                offset,
                16,
                new ResourceDrawableBitmap(ResourceSourceFactory.of(R.drawable.im_sample1).createSource2(context, outcome)),
                new BorderStyle(1, 0.014f)
        );
        final AlphaBitmapLayer alphaLayer = new AlphaBitmapLayer(
                "mainLayer", controller.getScene().addFrame(frame), outcome);
        MatrixAttribute.setPivot(alphaLayer, frame.getInfo().size);
        // Set after setPivot, so these two values are not overwritten by it.
        alphaLayer.set(2, 0.95f);
        alphaLayer.set(3, 0.95f);
        controller.addLayer("main", 0, new FilterChain().add(alphaLayer));
    }

}
