/*
 * Accepts only regular files whose name contains the given fragment. With a null or empty fragment
 * it accepts every entry, directories included.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class NameFragmentFilter implements FileFilter {
    private final String nameFragment;

    public NameFragmentFilter(String part) {
        this.nameFragment = part;
    }

    @Override
    public final boolean accept(File file) {
        if(this.nameFragment != null && !this.nameFragment.isEmpty()) {
            return file.isFile() && file.getName().contains(this.nameFragment);
        } else {
            return true;
        }
    }
}
