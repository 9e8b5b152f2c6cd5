package unnamed;

import android.content.res.AssetManager;

/**
 * Interface to match if the given asset name is suitable to load.
 */
public interface AssetMatcher {
  /**
   * Check if the filename given matches the criteria to load.
   *
   * @param filename
   *           the filename to check.
   * @param assetManager
   *           the current asset manager, can be used to do more complex checks.
   * @return if the file matches to criteria to load.
   */
  boolean matches(String filename, AssetManager assetManager);

}
