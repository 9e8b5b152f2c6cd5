package unnamed;

import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

/**
 * Transition by applying a LightingColorFilter. The colors are multiplied by a
 * gray level that rises from (1 - startLevel) to full over time, and a gray
 * level that falls from endLevel to zero is added to them. With the default
 * levels the image fades in from white.
 */
public final class LightingFilterEffect extends NoOpStep
{
    public static final NoOpStep INSTANCE = new LightingFilterEffect(1f, 1f);

    private final float startLevel;
    private final float endLevel;

    public LightingFilterEffect(float startLevel, float endLevel)
    {
        this.startLevel = startLevel;
        this.endLevel = endLevel;
    }

    @Override
    public final void applyPaint(float time, Paint paint, Bitmap bitmap, Frame2 size)
    {
        // Returning early leaves any filter already set on the paint unchanged.
        if (time >= 1f)
        {
            return; // no filter at the final frame
        }

        // With startLevel 1 the multiply level rises from 0 to 1; startLevel 0.5 starts at 0.5.
        final float level1 = ((1 - startLevel) + startLevel * time);
        // Falls linearly from endLevel to 0; time 0.5 with endLevel 1 gives 0.5, about 127.
        final float level2 = (endLevel - endLevel * time);

        final int iLevel1 = (int)(255 * level1);
        final int iLevel2 = (int)(255 * level2);

        // The same level goes into red, green and blue, giving a gray multiply and a gray add with
        // opaque alpha.
        paint.setColorFilter(new LightingColorFilter(
                0xff000000 | iLevel1 << 8 | iLevel1 << 16 | iLevel1,
                0xff000000 | iLevel2 << 8 | iLevel2 << 16 | iLevel2));
    }
}
