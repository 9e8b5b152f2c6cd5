package unnamed;

import java.io.File;

/**
 * Supplies the directory under which NativeDirManager keeps its files.
 */
interface BaseDirProvider {
    /**
     * Root directory for NativeDirManager's files; the implementation decides where it is.
     */
    File getBaseDir();
}
