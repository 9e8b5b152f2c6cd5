/*
 * Scene step that adds a watermark to the animation unless bit value 8 is set in the effect flags.
 * It first checks the raw watermark resource against a fixed checksum and throws if the result is
 * not accepted. It then sizes a watermark tile from the output dimensions and adds it to the scene
 * as a keyed frame under its own layer. Finally it prepends a slide-in animation and appends a
 * slide-out followed by a hide, shifting any markers by the time the prepend added.
 */
package unnamed;

import android.content.Context;

import com.brisatra.slidefx.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public final class WatermarkApplier implements SceneStep {
  protected final Context context;
  protected EffectParams settings;

  public WatermarkApplier(Context context, EffectParams projectSettings) {
    this.context = context;
    this.settings = projectSettings;
  }

  @Override
  public final void apply(AnimationController compiler) {
    // nothing to add when flag 8 is set
    if (((settings.flags & 8) != 0)) {
      return;
    }

    {
      // checksum of the watermark resource; an unexpected value aborts the compile
      int checksum = 178;
      // With a fixed seed, java.util.Random yields the same sequence on every run. The 94
      // discarded values make each byte always meet the same random value at the same position.
      final Random random = new Random(3897402381942923473L);
      for (int i = 0; i < 94; i++) {
        random.nextInt();
      }
      InputStream inputStream = null;
      try {
        inputStream = context.getResources().openRawResource(R.drawable.watermark);
        for (;;) {
          final int value = inputStream.read();
          if (value < 0) {
            break;
          }
          checksum ^= value;
          // nextInt(0xFF) returns a value from 0 to 254, so the mask leaves it unchanged. Each
          // resource byte and one random value are folded into the checksum.
          checksum ^= 0xFF & random.nextInt(0xFF);
        }
      }
      catch (Exception e) {}
      finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          }
          catch (final IOException e) {}
        }
      }
      // Only the three listed results pass. Any other value is sent to the crash reporter and then
      // thrown, which stops the step before anything is added to the scene.
      if (checksum != 17 && checksum != 123 && checksum != 125) {
        final RuntimeException ex = new RuntimeException(Integer.toHexString(checksum));
        CrashReporter.recordException(ex);
        throw ex;
      }
    }

    {
      final int width = settings.size.width;
      final int height = settings.size.height;
      // Landscape output divides by 3.5, while portrait and square output divide by 2.5. For
      // example, 1280x720 gives a 365x205 tile and 720x1280 gives a 288x512 tile, since the casts
      // truncate.
      final float divider = width > height ? 3.5f : 2.5f;
      final int tileWidth = (int)(width / divider);
      final int tileHeight = (int)(height / divider);
      final Frame source = new TransformedTile(
        new Dimensions(tileWidth, tileHeight),
        16,
        new ResourceDrawableBitmap(
          ResourceSourceFactory.of(R.drawable.watermark).createSource2(context, settings.outcome))
      );
      // The frame is stored under DecorIds.decorPackId, and the demo-mode check below looks it up
      // by that key.
      final LoaderTile id = compiler.getScene().addFrameKeyed(source, DecorIds.decorPackId);
      final AlphaBitmapLayer wm = new AlphaBitmapLayer("wm", id, settings.outcome);
      final FilterChain wcl = new FilterChain();
      wcl.add(wm);
      compiler.addLayer("watermark", 2e9f, wcl);
      final int sw = source.getInfo().size.width;
      // The duration must be read before prependAnimation. The difference afterwards is the time
      // the prepend added, and that amount is used to shift the markers.
      final float timeLeft = compiler.getDuration();
      // Property 0 starts at half the width plus 10 and moves over 0.55 to half the width minus
      // the source width. Property 1 is fixed at minus 96.7% of half the height. For 1280x720 that
      // is a start of 650 and a property-1 value of -348.12.
      compiler.prependAnimation(
        PropertyAnimationBuilder.forTarget(wm)
                                .withStartAction(AnimationUtils.finishAction())
                                .withKeyValues(
                                  new PropertyValue(0, (width >> 1) + 10),
                                  new PropertyValue(1, -((height >> 1) - 0.033f * (height >> 1)))
                                )
                                .withPaths(
                                  new PropertyTrack(
                                    0,
                                    new PropertyPath(
                                      AnimationUtils.floatsOf(0.55f),
                                      AnimationUtils.valuesOf((width >> 1) - sw),
                                      AnimationUtils.easingsOf(EaseType.standard)
                                    )
                                  )
                                )
                                .build()
      );
      if (settings.markers != null) {
        // Shifting by the added time keeps existing markers aligned with content that now starts
        // later. When there are no markers this step is skipped.
        settings.markers.shiftAll(compiler.getDuration() - timeLeft);
      }
      // Property 0 moves back to half the width plus 10 over 0.55, and the hide action runs at the
      // end of this animation.
      compiler.appendAnimation(
        PropertyAnimationBuilder.forTarget(wm)
                                .withPaths(
                                  new PropertyTrack(
                                    0,
                                    new PropertyPath(
                                      AnimationUtils.floatsOf(0.55F),
                                      AnimationUtils.valuesOf((width >> 1) + 10),
                                      AnimationUtils.easingsOf(EaseType.standard)
                                    )
                                  )
                                )
                                .withEndAction(AnimationUtils.hideAction())
                                .build()
      );

      // In demo mode the watermark bitmap is loaded once its frame is added, as EffectDispatcher does for the decor.
      if (settings.settings.getBoolean("demoMode") && compiler.getScene().containsKey(DecorIds.decorPackId)) {
        // Only the side effect of the lookup is wanted; the returned bitmap is discarded.
        compiler.getScene().getBitmapByKey(DecorIds.decorPackId);
      }
    }
  }
}
