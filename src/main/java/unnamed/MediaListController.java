/*
 * Edits the slide stripe of a ProjectDao and keeps a handler informed. The constructor and every
 * change post message 5001, which carries the stripe reader, or null while the project has no
 * stripe. Without a stripe, the getters return -1, and getCount returns 0. clear releases the DAO
 * and drops it, so no other method may be called afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

public final class MediaListController extends WeakHandler {
    public ProjectDao media;

    public MediaListController(ProjectDao media, Handler handler) {
        super(handler);
        this.media = media;
        this.sendList();
    }

    @Override
    public final void clear() {
        this.media.release();
        this.media = null;
    }

    /**
     * Returns true after clearing and re-posting when a stripe exists but its reader can't be
     * obtained or holds no items. A project without a stripe, or with items, is left alone.
     */
    public final boolean clearIfEmpty() {
        SlideStripeReader reader;
        if(this.media.hasSlidesStripe()) {
            reader = null;
            try {
                reader = this.media.getSlidesStripeReader();
            } catch (Exception e) {
            }

            if(reader == null || reader.size() <= 0) {
                this.reloadList();
                return true;
            }
        }

        return false;
    }

    public final void refreshIfNeeded() {
        if(this.media.reloadIfChanged()) {
            this.sendList();
        }

    }

    public final void reloadList() {
        this.media.clearSlidesStripe();
        this.sendList();
    }

    public final int getCount() {
        if(this.media.hasSlidesStripe()) {
            SlideStripeReader reader = this.media.getSlidesStripeReader();
            return reader.size();
        } else {
            return 0;
        }
    }

    /**
     * Adds one saved slide per url after insertAfterId, or at the end, and returns the id to
     * select. Null or empty items change nothing, post nothing and return insertAfterId unchanged.
     */
    public final int insertItems(int insertAfterId, List<String> items) {
        int selectedSlideId = -1;
        if(items != null && items.size() > 0) {
            // Turns "after" into an insert position: with 4 as the last index, 2 becomes 3, while
            // the last index itself becomes -1, so the loop appends.
            if(SlideStripe.isValidId(insertAfterId)) {
                if(insertAfterId == this.getLastIndex()) {
                    insertAfterId = -1;
                } else {
                    ++insertAfterId;
                }
            }

            // The count is taken before the edit. A stripe that was empty beforehand selects its
            // first index.
            int itemCount = this.getCount();
            int idIterator = -1;
            SlideStripeEditor editor = this.media.editSlidesStripe();

            for(String item : items) {
                // Each slide gets a fresh id from the editor, chained from -1 through the previous
                // one.
                idIterator = editor.nextId(idIterator);
                Slide slide = Slide.createWithUrl(idIterator, item);
                slide.getEditor().save();
                if(SlideStripe.isValidId(insertAfterId)) {
                    editor.insert(slide, insertAfterId);
                    ++insertAfterId;
                } else {
                    editor.append(slide);
                }
            }

            if(itemCount == 0) {
                selectedSlideId = this.getFirstIndex();
            } else if(SlideStripe.isValidId(insertAfterId)) {
                selectedSlideId = insertAfterId - 1;
            } else {
                selectedSlideId = this.getLastIndex();
            }

            this.sendList();
            return selectedSlideId;
        } else {
            return insertAfterId;
        }
    }

    /**
     * Removes the slide at index and returns the index to select next: the same index when a later
     * item shifts into it, the one before when the last item goes, or -1 when the list empties.
     * With 3 items, removing 2 returns 1. An index with no item is returned unchanged.
     */
    public final int removeItemAt(int index) {
        if(this.isItemAt(index)) {
            SlideStripeReader reader = this.media.getSlidesStripeReader();
            int shiftIfForward = index;
            // Worked out before the removal, while the reader still reflects the old list.
            if(!reader.isValidIndex(index + 1)) {
                if(reader.isValidIndex(index - 1)) {
                    shiftIfForward = index - 1;
                } else {
                    shiftIfForward = -1;
                }
            }

            this.media.editSlidesStripe().removeAt(index);
            this.sendList();
            index = shiftIfForward;
        }

        return index;
    }

    public final boolean isItemAt(int index) {
        if(SlideStripe.isValidId(index) && this.media.hasSlidesStripe()) {
            SlideStripeReader reader = this.media.getSlidesStripeReader();
            return reader.isValidIndex(index);
        } else {
            return false;
        }
    }

    /**
     * Returns the reader's id at index for a held index, or -1 otherwise.
     */
    public final int getPrevious(int index) {
        if(this.isItemAt(index)) {
            SlideStripeReader reader = this.media.getSlidesStripeReader();
            return reader.getIdAt(index);
        } else {
            return -1;
        }
    }

    /**
     * Treats the argument as an id and returns its index from the reader, or -1 without a stripe.
     */
    public final int getNext(int index) {
        if(this.media.hasSlidesStripe()) {
            SlideStripeReader reader = this.media.getSlidesStripeReader();
            return reader.indexOfId(index);
        } else {
            return -1;
        }
    }

    public final int validOrFirst(int slideId) {
        return this.isItemAt(slideId)?slideId:this.getFirstIndex();
    }

    public final int getFirstIndex() {
        if(this.media.hasSlidesStripe()) {
            SlideStripeReader reader = this.media.getSlidesStripeReader();
            return reader.firstIndex();
        } else {
            return -1;
        }
    }

    public final int getLastIndex() {
        if(this.media.hasSlidesStripe()) {
            SlideStripeReader reader = this.media.getSlidesStripeReader();
            return reader.lastIndex();
        } else {
            return -1;
        }
    }

    /**
     * Scans from 0 and returns the first position whose url FileUtils.canReadFile rejects, or -1
     * when every url passes.
     */
    public final int findFirstValidUrlIndex() {
        SlideStripeReader reader = this.media.getSlidesStripeReader();
        int count = reader.size();

        for(int i = 0; i < count; ++i) {
            String url = reader.getSlide(i).getString("url");
            if(!FileUtils.canReadFile(url)) {
                return i;
            }
        }

        return -1;
    }

    public final void sendList() {
        Message msg = this.obtainMessage(5001);
        msg.obj = this.media.hasSlidesStripe()?this.media.getSlidesStripeReader():null;
        this.send(msg);
    }
}
