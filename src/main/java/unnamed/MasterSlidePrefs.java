/*
 * Opens the default shared preferences and makes sure they hold a packed master slide under a
 * fixed key, creating, saving and storing a new one on first use. It also reads and clears a
 * pending apply-to-stripe flag. release drops the preferences reference, so no other method may be
 * called afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class MasterSlidePrefs {
    protected boolean dirty;
    protected SharedPreferences prefs;
    protected Slide masterSlide;

    public MasterSlidePrefs(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.dirty = false;
        if (this.dirty) {
            throw new SlideException("Master is dirty/not flushed");
        }
        // A master slide that is already stored is left untouched; a new slide is created only
        // when the key is absent.
        if (this.prefs.contains("slidefx_slides_master_image_slide_key")) {
            this.dirty = false;
            this.masterSlide = null;
        } else {
            Slide createWithUrl = Slide.createWithUrl(305419896, "master");
            // The slide is saved through its editor before its packed form is written to
            // preferences.
            createWithUrl.getEditor().save();
            this.prefs.edit().putString("slidefx_slides_master_image_slide_key", createWithUrl.getPacked()).apply();
            // apply() updates the in-memory preferences at once, so the key should now be present;
            // if it is not, construction fails.
            if (this.prefs.contains("slidefx_slides_master_image_slide_key")) {
                this.dirty = false;
                this.masterSlide = null;
            } else {
                throw new SlideException();
            }
        }
    }

    public final void release() {
        if (this.dirty) {
            throw new SlideException("Dirty!");
        }
        this.masterSlide = null;
        this.prefs = null;
    }

    /**
     * Reports false both when the flag is missing and when it is stored as false.
     */
    public final boolean isApplyToStripePending() {
        if (this.prefs.contains("slidefx_slides_master_image_apply_to_stripe_pending_key")) {
            return this.prefs.getBoolean("slidefx_slides_master_image_apply_to_stripe_pending_key", false);
        }
        return false;
    }

    public final void clearApplyToStripePending() {
        this.prefs.edit().putBoolean("slidefx_slides_master_image_apply_to_stripe_pending_key", false).apply();
    }
}
