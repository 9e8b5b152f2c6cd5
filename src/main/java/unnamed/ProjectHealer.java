package unnamed;

import android.content.Context;

/**
 * Checks that the stored project opens; one that doesn't is replaced by a fresh project.
 */
public final class ProjectHealer {
    /** Returns true when the stored project had to be repaired. */
    public static boolean repairIfNeeded(Context context) {
        try {
            // Opening the project is the check; the dao is released straight away.
            new ProjectDao(context).release();
            return false;
        } catch (ProjectFailedException ex) {
            // Only a ProjectFailedException leads here; any other exception reaches the caller.
            ProjectDaoUtils.openProject(context);
            return true;
        }
    }

    private ProjectHealer() {
    }
}
