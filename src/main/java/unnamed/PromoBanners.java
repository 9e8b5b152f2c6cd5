/*
 * Returns a new array of promo banner asset paths, each file name prefixed with the banners
 * folder.
 */
package unnamed;

public final class PromoBanners {
	public static String[] getBannerPaths() {
		final String[] list = new String[]{
		"promo010.png",
		"promo014.png",
		"promo016.png",
		"promo017.png",
		"promo018.png"
		};
		// Output keeps the same length and order as the name list.
		String[] returns = new String[list.length];
		for (int i = 0; i < list.length; i++) {
			returns[i] = "promo/banners/" + list[i];
		}
		return returns;
	}
}
