/*
 * Opens a ProjectDao when constructed, so it throws whenever that constructor does.
 */
package unnamed;

import android.content.Context;

final public class ProjectDaoHolder {
    public final ProjectDao dao;

    public ProjectDaoHolder(Context context) {
        this.dao = new ProjectDao(context);
    }
}
