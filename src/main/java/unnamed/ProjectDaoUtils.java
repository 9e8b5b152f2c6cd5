/*
 * Opens the stored project, rebuilding it from a reset state when opening fails, and brings it in
 * line through three controllers that each flush on change. Also sums the play time of the extra
 * media list less the crossmix overlap.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public final class ProjectDaoUtils {
    public static ProjectDao openProject(Context context) {
        ProjectDao dao;
        try {
            dao = new ProjectDao(context);
        } catch (ProjectFailedException ex) {
            // A ProjectFailedException, such as an absent or -1 project id, leads straight to the
            // reset; other exceptions are also passed to CrashReporter first.
            dao = null;
        } catch (Exception ex) {
            CrashReporter.recordException(ex);
            dao = null;
        }
        if (dao == null) {
            // The reset stores id 0, which is not -1, drops the four data keys and sets the
            // counter to 0; apply() changes the in-memory preferences at once, so the next
            // constructor reads these values. The reset project has no stripe or theme, so isValid
            // is false for it.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("slidefx_project_dao_selected_project_id_key", 0)
                    .remove("slidefx_project_dao_slides_stripe_key")
                    .remove("slidefx_project_dao_extra_media_list_key")
                    .remove("slidefx_project_dao_slides_theme_key__v1")
                    .remove("slidefx_project_dao_local_settings_key")
                    .putInt("slidefx_project_dao_selected_project_dirty_count_key", 0)
                    .apply();
            dao = new ProjectDao(context);
            try {
                if (-1 == dao.selectedProjectId) {
                    throw new ProjectFailedException("NOID");
                }
                // Any failure here, including from syncProject, is rethrown as "New project is
                // broken"; a failure of the constructor above is not wrapped.
                syncProject(context, dao);
            } catch (Exception ex) {
                throw new ProjectFailedException("New project is broken");
            }
        }
        return dao;
    }

    public static boolean syncProject(Context context, ProjectDao project) {
        // Runs the three steps in order and flushes after each one that reports a change, so each
        // such step raises the stored counter; returns true when any did.
        boolean dirty = false;
        MediaListController mediaListController = new MediaListController(project, null);
        if (mediaListController.clearIfEmpty()) {
            mediaListController.media.flush();
            dirty = true;
        }
        PlaylistController playlistController = new PlaylistController(project, null);
        if (playlistController.syncPlaylist()) {
            playlistController.projectDao.flush();
            dirty = true;
        }
        ProfileController profileController = new ProfileController(context, project, null);
        if (profileController.applyStored()) {
            profileController.project.flush();
            dirty = true;
        }
        return dirty;
    }

    public static float getProjectHolderDuration(ProjectDaoHolder holder) {
        float duration = 0.0f;
        if (holder.dao.hasExtraMediaList()) {
            duration = computeCrossmixDuration(holder.dao.getExtraMediaListReader(), holder.dao.getLocalSettingsReader());
        }
        return duration;
    }

    public static float getProjectDuration(ProjectDao project) {
        float duration = 0.0f;
        if (project.hasExtraMediaList()) {
            duration = computeCrossmixDuration(project.getExtraMediaListReader(), project.getLocalSettingsReader());
        }
        return duration;
    }

    private static float computeCrossmixDuration(PackReader reader, PackedSettingsReader settingsReader) {
        int totalCount = reader.size();
        float duration = 0.0f;
        for (int slideIndex = 0; slideIndex < totalCount; slideIndex++) {
            duration = (float) (duration + Pack.getPlayRange(reader.getAccessor(slideIndex)).z);
        }
        if (totalCount > 0) {
            // Example: three entries with z values 4, 5 and 6 and no em.crossmix setting give 15 -
            // 3.0 * 2 = 9, since getDouble defaults to 3.0; an empty list gives 0.
            duration -= (((float) settingsReader.getDouble("em.crossmix")) * ((float) (totalCount - 1)));
        }
        return duration;
    }
}
