package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Wraps a project's extra media list and publishes it as message 6001 and its total length as
 * message 6002 whenever the list changes.
 */
public final class PlaylistController extends WeakHandler {
    public ProjectDao projectDao;

    public PlaylistController(ProjectDao projectDao, Handler handler) {
        super(handler);
        this.projectDao = projectDao;
        // Publishes the list and the duration at once, so the handler has both before any change
        // happens.
        this.commit();
    }

    /**
     * Nulls projectDao, so every other method fails after this; it must be the last call on this
     * object.
     */
    public final void release() {
        this.projectDao.release();
        this.projectDao = null;
        this.clear();
    }

    /**
     * Drops the list when it exists but cannot be read or has no tracks; returns true only then.
     */
    public final boolean syncPlaylist() {
        if (this.projectDao.hasExtraMediaList()) {
            PackReader reader = null;
            try {
                reader = this.projectDao.getExtraMediaListReader();
            } catch (Exception e) {
            }
            // A list that fails to open is treated like an empty one: it is dropped and the change
            // is published.
            if (reader == null || reader.size() <= 0) {
                this.resetPlayback();
                return true;
            }
        }
        return false;
    }

    public final void refresh() {
        // Publishes only when the dao reports that the project changed.
        if (this.projectDao.reloadIfChanged()) {
            this.commit();
        }
    }

    public final void resetPlayback() {
        this.projectDao.clearExtraMediaList();
        this.commit();
    }

    public final int getUnlockedCount() {
        // 0 when no list exists, so getLastIndex then returns -1.
        return this.projectDao.hasExtraMediaList() ? this.projectDao.getExtraMediaListReader().size() : 0;
    }

    public final int getLastIndex() {
        return this.getUnlockedCount() - 1;
    }

    public final PackAccessor getItem(int index) {
        return this.projectDao.getExtraMediaListReader().getAccessor(index);
    }

    /**
     * Returns the index to select next: the same index if a track follows, else the one before,
     * else -1. Invalid indexes come back unchanged.
     */
    public final int remove(int index) {
        // Example: with 3 tracks, removing 2 leaves a last index of 1, so 1 is returned; removing
        // 0 returns 0.
        if (index < 0 || index > this.getLastIndex()) {
            return index;
        }
        this.projectDao.editExtraMediaList().removeAt(index);
        this.commit();
        return index <= this.getLastIndex() ? index : index - 1;
    }

    /**
     * Returns the index of the first track whose file no longer matches its stored size, or -1.
     */
    public final int getFirstMissingIndex() {
        PackReader reader = this.projectDao.getExtraMediaListReader();
        for (int i = 0; i < reader.size(); i++) {
            if (!MediaUtils.matchesFileSize(reader.getAccessor(i))) {
                return i;
            }
        }
        return -1;
    }

    public final void commit() {
        // The list goes out before the duration, so the handler sees 6001 before 6002.
        Message msg = obtainMessage(6001);
        // A null obj tells the handler that no list exists.
        msg.obj = this.projectDao.hasExtraMediaList() ? this.projectDao.getExtraMediaListReader() : null;
        this.send(msg);
        msg = obtainMessage(6002);
        // Sent even when no list exists; the value comes from the whole project.
        msg.obj = Float.valueOf(ProjectDaoUtils.getProjectDuration(this.projectDao));
        this.send(msg);
    }
}
