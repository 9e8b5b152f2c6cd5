/*
 * Picks a power-of-two factor by which to shrink a source image when decoding it toward a target
 * size. A null target leaves the factor at 1.
 */
package unnamed;

public final class BitmapSampler {

    public static int calculateSampleSize(Dimensions sourceSize, Dimensions targetSize) {

        int factor = 1;

        if (targetSize != null) {
            int targetWidth = targetSize.width;
            int targetHeight = targetSize.height;

            if (sourceSize.width > targetWidth || sourceSize.height > targetHeight) {
                final int halfWidth = sourceSize.width >> 1;
                final int halfHeight = sourceSize.height >> 1;
                // For a 4000x3000 source and a 1000x750 target, the halves are 2000x1500, so the
                // factor doubles from 1 to 2 to 4 and stops because 500 < 1000. The odd-size check
                // below keeps 4, since 1000 and 750 are both even.
                while ((halfWidth / factor >= targetWidth) && (halfHeight / factor >= targetHeight)) {
                    factor *= 2;
                }
            }

            if (factor > 1) {
                if ((1 == ((sourceSize.width / factor) & 1)) || (1 == ((sourceSize.height / factor) & 1))) {
                    factor /= 2;
                }
            }
        }

        return factor;
    }
}
