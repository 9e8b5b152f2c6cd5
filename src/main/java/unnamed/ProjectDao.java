/*
 * Caches a project's slide stripe, extra media list, slides theme and local settings from
 * SharedPreferences, loading each packed string only on first use, and writes changed ones back in
 * flush. Edit, clear and save calls set the dirty flag; flush writes each loaded object that
 * reports a change and then raises a stored counter. Each instance compares that counter with the
 * value it last saw: reloadIfChanged drops the caches when another instance has flushed, and flush
 * refuses to write when the counter moved. Construction and reloads require a stored project id
 * other than -1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences wrapper for project data
 */
public final class ProjectDao {
    protected SharedPreferences prefs;
    /**
     * -1 means no project; set from the stored id at construction and at each reload.
     */
    int selectedProjectId;
    /**
     * Each of these four caches is null until loaded; null means the next access reads the stored
     * string again.
     */
    protected SlideStripe slidesStripe;
    protected PackList extraMediaList;
    protected SlidesTheme slidesTheme;
    protected PackedSettings localSettings;
    /**
     * Last stored counter value this instance has seen or written; a different stored value means
     * another instance flushed.
     */
    public int dirtyCount;
    /**
     * Set by every edit, clear and save call; flush and a reload reset it.
     */
    public boolean dirty;

    public ProjectDao(Context context) {
        this(context, -1);
    }

    public ProjectDao(Context context, int dirtyCount) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With the one-argument form the count starts at -1, which differs from the stored count
        // (0 when absent) unless -1 itself is stored, so the reload path loads the id.
        this.dirtyCount = dirtyCount;
        this.dirty = false;
        // Throws if no valid project id is stored, so a constructed instance always has
        // selectedProjectId other than -1; an unchanged count loads the id here.
        if (!reloadIfChanged()) {
            loadSelectedProjectId();
        }
    }

    // No implicit flush
    public final void release() {
        if (this.dirty) {
            throw new ProjectFailedException("Context is dirty!");
        }
        // After release prefs is null, so isValid returns false and calls that read preferences
        // throw NullPointerException.
        this.selectedProjectId = -1;
        this.prefs = null;
    }

    // Flush before reloading!
    public final boolean reloadIfChanged() {
        // When the dirty check below throws, the count seen before is kept, so flush() still
        // refuses to write.
        int seenDirtyCount = this.dirtyCount;
        boolean reloaded = syncDirtyCount();
        if (reloaded) {
            if (this.dirty) {
                this.dirtyCount = seenDirtyCount;
                throw new ProjectFailedException("Dirty/not flushed");
            }
            // Clearing the caches makes the next access read what the other instance stored;
            // loadSelectedProjectId then throws if the stored id is absent or -1.
            this.selectedProjectId = -1;
            this.slidesStripe = null;
            this.extraMediaList = null;
            this.slidesTheme = null;
            this.localSettings = null;
            this.dirty = false;
            loadSelectedProjectId();
        }
        return reloaded;
    }

    // Persist any in-memory changes to sharedPrefs
    public final void flush() {
        // With nothing dirty, flush returns before touching the counter, so other instances see no
        // change.
        if (!this.dirty) {
            return;
        }
        // A stored count different from ours means another instance flushed after this one loaded,
        // and writing now would overwrite its data.
        if (this.dirtyCount != readDirtyCount()) {
            throw new ProjectFailedException("Not in sync");
        }
        // Each block writes only an object that is loaded and changed; SlideStripe.packSlides
        // itself throws on an empty stripe, so editing a new stripe and flushing it while still
        // empty fails here.
        if (hasSlidesStripe() && this.slidesStripe != null && this.slidesStripe.isDirty()) {
            String packedSlidesStripe = this.slidesStripe.packSlides();
            if (packedSlidesStripe == null || packedSlidesStripe.length() <= 0) {
                throw new ProjectFailedException("Packed is empty");
            }
            // apply() updates the in-memory preferences at once, so if a later block throws, this
            // write stays while dirty remains true and the counter is not raised.
            this.prefs.edit().putString("slidefx_project_dao_slides_stripe_key", packedSlidesStripe).apply();
            this.slidesStripe.clearDirty();
        }
        if (hasExtraMediaList() && this.extraMediaList != null && this.extraMediaList.isModified()) {
            String packedExtraMediaList = this.extraMediaList.toJsonString();
            if (packedExtraMediaList == null || packedExtraMediaList.length() <= 0) {
                throw new ProjectFailedException("Packed is empty");
            }
            this.prefs.edit().putString("slidefx_project_dao_extra_media_list_key", packedExtraMediaList).apply();
            this.extraMediaList.clearModified();
        }
        if (hasSlidesTheme() && this.slidesTheme != null && this.slidesTheme.isDirty()) {
            String packedSlidesTheme = this.slidesTheme.getPacked();
            if (packedSlidesTheme == null || packedSlidesTheme.length() <= 0) {
                throw new ProjectFailedException("Packed is empty");
            }
            this.prefs.edit().putString("slidefx_project_dao_slides_theme_key__v1", packedSlidesTheme).apply();
            this.slidesTheme.clearDirty();
        }
        boolean hasLocalSettings = this.prefs.contains("slidefx_project_dao_local_settings_key") || this.localSettings != null;
        if (hasLocalSettings && this.localSettings != null && this.localSettings.isDirty()) {
            String packedLocalSettings = this.localSettings.getPacked();
            if (packedLocalSettings == null || packedLocalSettings.length() <= 0) {
                throw new ProjectFailedException("Packed is empty");
            }
            this.prefs.edit().putString("slidefx_project_dao_local_settings_key", packedLocalSettings).apply();
            this.localSettings.clearDirty();
        }
        this.dirty = false;

        // Example: a count of 4 is written back as 5; another instance still holding 4 then
        // reloads on its next reloadIfChanged, or fails flush with "Not in sync".
        int nextDirtyCount = this.dirtyCount + 1;
        this.dirtyCount = nextDirtyCount;
        this.prefs.edit().putInt("slidefx_project_dao_selected_project_dirty_count_key", nextDirtyCount).apply();
    }

    // A project that can be composed: open, with a slide stripe and a theme
    public final boolean isValid() {
        return this.prefs != null && -1 != this.selectedProjectId && hasSlidesStripe() && hasSlidesTheme();
    }

    // SLIDES STRIPE
    // -------------------------------------------------------------------------

    // Check availability
    public final boolean hasSlidesStripe() {
        // True for a stored stripe or a loaded one, including an empty stripe created by
        // editSlidesStripe before any flush.
        return this.prefs.contains("slidefx_project_dao_slides_stripe_key") || this.slidesStripe != null;
    }

    // Read
    public final SlideStripeReader getSlidesStripeReader() {
        // Passing false throws "Empty Slides Stripe" when nothing is cached or stored.
        SlideStripe slideStripe = loadSlidesStripe(false);
        return slideStripe.getReader();
    }

    // Modify
    public final SlideStripeEditor editSlidesStripe() {
        this.dirty = true;
        SlideStripe slideStripe = loadSlidesStripe(true);
        return slideStripe.editSlides();
    }

    // Remove
    public final void clearSlidesStripe() {
        this.slidesStripe = null;
        // The key is removed right away, not at flush; flush then only raises the counter, since
        // no stripe is loaded.
        this.prefs.edit().remove("slidefx_project_dao_slides_stripe_key").apply();
        this.dirty = true;
    }

    /**
     * Returns the cached stripe if any; otherwise parses the stored array or, when allowed, starts
     * from an empty one.
     */
    public final SlideStripe loadSlidesStripe(boolean emptySlidesStripeAllowed) {
        if (this.slidesStripe == null) {
            String packedSlidesStripe = this.prefs.getString("slidefx_project_dao_slides_stripe_key", null);
            if (packedSlidesStripe == null && !emptySlidesStripeAllowed) {
                throw new ProjectFailedException("Empty Slides Stripe");
            }
            this.slidesStripe = new SlideStripe(packedSlidesStripe);
        }
        return this.slidesStripe;
    }

    // EXTRA MEDIA
    // -------------------------------------------------------------------------

    // Check availability
    public final boolean hasExtraMediaList() {
        return this.prefs.contains("slidefx_project_dao_extra_media_list_key") || this.extraMediaList != null;
    }

    // Read
    public final PackReader getExtraMediaListReader() {
        PackList packList = loadExtraMediaList(false);
        return packList.getReader();
    }

    // Modify
    public final PackEditor editExtraMediaList() {
        this.dirty = true;
        // Passing true skips the absence check, so the list is built from a null string when none
        // is stored.
        PackList extraPackList = loadExtraMediaList(true);
        return extraPackList.edit();
    }

    // Remove
    public final void clearExtraMediaList() {
        this.extraMediaList = null;
        this.prefs.edit().remove("slidefx_project_dao_extra_media_list_key").apply();
        this.dirty = true;
    }

    private PackList loadExtraMediaList(boolean emptyListAllowed) {
        if (this.extraMediaList == null) {
            String packedExtraMediaList = this.prefs.getString("slidefx_project_dao_extra_media_list_key", null);
            if (packedExtraMediaList == null && !emptyListAllowed) {
                throw new ProjectFailedException("Empty Extra Media list");
            }
            this.extraMediaList = new PackList(packedExtraMediaList);
        }
        return this.extraMediaList;
    }

    // SLIDES THEME
    // -------------------------------------------------------------------------

    // Check availability
    public final boolean hasSlidesTheme() {
        return this.prefs.contains("slidefx_project_dao_slides_theme_key__v1") || this.slidesTheme != null;
    }

    // Read
    public final SlidesThemeReader getSlidesThemeReader() {
        return loadSlidesTheme().getReader();
    }

    // Modify
    public final SlidesThemeEditor editSlidesTheme() {
        this.dirty = true;
        return loadSlidesTheme().getEditor();
    }

    // Replace
    public final void saveSlidesTheme(SlidesTheme newTheme) {
        this.slidesTheme = null;
        // Written at once rather than in flush; the cache is dropped so the next load parses this
        // string, and newTheme itself is not kept.
        this.prefs.edit().putString("slidefx_project_dao_slides_theme_key__v1", newTheme.getPacked()).apply();
        this.dirty = true;
    }

    /**
     * Has no create path: a theme must first be stored, for example by saveSlidesTheme, or this
     * throws "Empty Slides Theme".
     */
    private SlidesTheme loadSlidesTheme() {
        if (this.slidesTheme == null) {
            String packedSlidesTheme = this.prefs.getString("slidefx_project_dao_slides_theme_key__v1", null);
            if (packedSlidesTheme == null) {
                throw new ProjectFailedException("Empty Slides Theme");
            }
            this.slidesTheme = SlidesTheme.fromPacked(packedSlidesTheme);
        }
        return this.slidesTheme;
    }

    // LOCAL SETTINGS
    // -------------------------------------------------------------------------

    // No availability check: settings are created when absent

    // Read
    public final PackedSettingsReader getLocalSettingsReader() {
        // Reading never throws for absence; a settings object created here is stored only after an
        // edit and a flush.
        PackedSettings localSettings = loadLocalSettings();
        return localSettings.getReader();
    }

    // Modify
    public final PackedSettingsEditor editLocalSettings() {
        this.dirty = true;
        PackedSettings localSettings = loadLocalSettings();
        return localSettings.getEditor();
    }

    // Load, or create when absent
    private PackedSettings loadLocalSettings() {
        if (this.localSettings == null) {
            String packedLocalSettings = this.prefs.getString("slidefx_project_dao_local_settings_key", null);
            if (packedLocalSettings == null) {
                this.localSettings = PackedSettings.create();
            } else {
                this.localSettings = PackedSettings.fromPacked(packedLocalSettings);
            }
        }
        return this.localSettings;
    }

    // PROJECT
    // -------------------------------------------------------------------------

    // Loaded again whenever the stored dirty count changes
    private void loadSelectedProjectId() {
        if (!this.prefs.contains("slidefx_project_dao_selected_project_id_key")) {
            throw new ProjectFailedException("INFO: Absent Project Id");
        }
        try {
            // getInt throws ClassCastException if a non-integer is stored under the key; that case
            // and a stored -1 both end in "Invalid Project Id".
            this.selectedProjectId = this.prefs.getInt("slidefx_project_dao_selected_project_id_key", -1);
        } catch (Exception ex) {
            this.selectedProjectId = -1;
        }
        if (-1 == this.selectedProjectId) {
            throw new ProjectFailedException("Invalid Project Id");
        }
    }

    private int readDirtyCount() {
        return this.prefs.getInt("slidefx_project_dao_selected_project_dirty_count_key", 0);
    }

    private boolean syncDirtyCount() {
        int newDirtyCount = readDirtyCount();
        // True when the stored count differs from the one held; the stored value is adopted in
        // either case.
        boolean synced = this.dirtyCount != newDirtyCount;
        this.dirtyCount = newDirtyCount;
        return synced;
    }
}
