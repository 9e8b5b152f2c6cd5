/*
 * Builds one bordered tile frame per slide and stores it in the scene under 1000 + slide index.
 * For each slide, the url and its scheme choose a resource, asset or file source factory. The kind
 * of image source that factory returns chooses the bitmap source. The border width is read from
 * the packed settings and used for every slide.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Prepares and queues all images in all slides for animation.
 */
public final class ImageLayerLoader {

    /**
     * Example: slide 3 gets key 1003.
     */
    public static Integer layerIdForIndex(int index) {
        return 1000 + index;
    }

    public static void loadImageLayers(
            Context context,
            ImageCache scene,
            SlideStripeReader selection,
            PackedSettingsReader reader,
            Dimensions outcomeSize,
            int effectId,
            Outcome outcome) {

        final int slideCount = selection.size();
        for (int slideIx = 0; slideIx < slideCount; slideIx += 1) {
            // Prepare source identifier instance
            final SlideReader slide = selection.getSlide(slideIx);
            final String slideUri = slide.has("url") ? slide.getString("url") : null;
            // A missing or empty url aborts loading for all slides, not just this one.
            if (TextUtils.isEmpty(slideUri)) {
                throw new RuntimeException("empty");
            }

            // Pick source factory by slide scheme (1 - resource, 2 - asset, otherwise file)
            final SourceFactory slideFactory;
            if (1 == Slide.getScheme(slide)) {
                // For resource slides the url must be a decimal resource id. Text that is not a
                // number throws NumberFormatException, and 0 is rejected.
                final int slideRes = Integer.parseInt(slideUri);
                if (slideRes == 0) {
                    throw new RuntimeException("zero res");
                }
                slideFactory = ResourceSourceFactory.of(slideRes);
            } else if (2 == Slide.getScheme(slide)) {
                final String filePath = slideUri;
                slideFactory = AssetSourceFactory.of(filePath);
            } else {
                final String filePath = slideUri;
                slideFactory = new FileSourceFactory(filePath);
            }

            // Create image source
            final ImageLoader imageSource = slideFactory.createSource(context, outcome);

            // Pick bitmap source
            AbstractBitmapSource bitmapSource;
            // The branch is picked by the runtime type of the source, so any other type throws.
            if (imageSource instanceof FileSource) {
                bitmapSource = new FileBitmapSource((FileSource) imageSource);
            } else if (imageSource instanceof AssetSource) {
                bitmapSource = new AssetBitmapLoader((AssetSource) imageSource);
            } else if (imageSource instanceof ResourceSource) {
                bitmapSource = new ResourceDrawableBitmap((ResourceSource) imageSource);
            } else if (imageSource instanceof BitmapOptions) {
                bitmapSource = new ColorBackgroundBitmap((BitmapOptions) imageSource);
            } else {
                throw new RuntimeException("Unknown:" + imageSource);
            }

            // Read from the shared settings, not from the slide, so all slides get the same
            // border. A style flag of 1 is used only for a positive width.
            final float borderWidth = BorderSizes.getWidth(SlideStyle.getBorder(reader));
            final BorderStyle border = new BorderStyle(borderWidth > 0 ? 1 : 0, borderWidth);
            final Frame frame = new BorderedTile(outcomeSize, effectId, bitmapSource, border);

            // Add layer keyed by slide index
            scene.addFrameKeyed(frame, layerIdForIndex(slideIx));
        }
    }
}
