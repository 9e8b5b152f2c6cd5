/*
 * Checks the project's slides theme against the transition and decor registries, and rewrites
 * stored ids that match no entry. A transition is kept as a pack id and a slider id, and a decor
 * under decorPackId and decorId. The constructor posts message 7001 with the theme reader, or null
 * without a theme, and sendProfile posts it again. clear releases the DAO and drops it and the
 * context, so nothing may be called afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public final class ProfileController extends WeakHandler {
    private Context context;
    public ProjectDao project;

    public ProfileController(Context context, ProjectDao project, Handler handler) {
        super(handler);
        this.context = context;
        this.project = project;
        this.sendProfile();
    }

    @Override
    public final void clear() {
        this.project.release();
        this.project = null;
        this.context = null;
    }

    /**
     * Returns whether anything was written. A project without a theme gets a new one from the
     * first default transition, plus the default decor.
     */
    public final boolean applyStored() {
        boolean applied = false;
        if (this.project.hasSlidesTheme()) {
            // |= on booleans always evaluates its right side, so both restores run even when the
            // first one wrote.
            applied |= this.restoreProfile();
            applied |= this.restoreDecor();
        } else {
            TransitionKey selection = PipelineConfigs.firstKey(PipelineConfigs.defaultEntries());
            this.project.saveSlidesTheme(SlidesTheme.create(selection.key, selection.item.getKey()));
            PaletteList palettes = PaletteRegistry.createPalettes();
            ItemKey decor = PaletteRegistry.getDefaultSelection(palettes);
            this.applyDecor(decor);
            applied = true;
        }
        return applied;
    }

    public final TransitionKey currentProfile() {
        return PipelineConfigs.findKeyOrFirst(this.project.getSlidesThemeReader().theme.getPackId(), this.project.getSlidesThemeReader().theme.getSliderId(), PipelineConfigs.defaultEntries());
    }

    private boolean restoreProfile() {
        String packId = null;
        String sliderId = null;
        // A missing or unreadable id stays null here. Null never matches, so the looked-up
        // selection is written back.
        try {
            packId = this.project.getSlidesThemeReader().theme.getPackId();
            sliderId = this.project.getSlidesThemeReader().theme.getSliderId();
        } catch (Exception e) {
        }

        TransitionKey selection = PipelineConfigs.findKeyOrFirst(packId, sliderId, PipelineConfigs.defaultEntries());
        // The ids count as the same only when both parts are present and equal the stored ids. Any
        // difference rewrites the theme and returns true.
        boolean isSame = selection.key != null && selection.item != null && selection.key.equals(packId) && selection.item.getKey().equals(sliderId);
        if (!isSame) {
            this.applyProfile(selection);
            return true;
        } else {
            return false;
        }
    }

    public final void applyProfile(TransitionKey profile) {
        this.project.editSlidesTheme().setIds(profile.key, profile.item.getKey()).save();
    }

    private String getDecorPackId() {
        return this.project.getSlidesThemeReader().getString("decorPackId");
    }

    private String getDecorId() {
        return this.project.getSlidesThemeReader().getString("decorId");
    }

    public final ItemKey getDecor() {
        String packId = this.getDecorPackId();
        String sliderId = this.getDecorId();
        PaletteList palettes = PaletteRegistry.createPalettes();
        return PaletteRegistry.findSelection(packId, sliderId, palettes);
    }

    /**
     * A decor is stored by the item's name, while a transition is stored by its key, and the
     * comparisons follow the same split.
     */
    public final void applyDecor(ItemKey item) {
        SlidesThemeEditor editor = this.project.editSlidesTheme();
        SlidesTheme.setDecor(editor, item.key, item.item.getName());
        editor.save();
    }

    private boolean restoreDecor() {
        PaletteList palettes = PaletteRegistry.createPalettes();
        // Without a decorPackId, the default decor is written and true is returned. With one, the
        // stored pair is checked the same way as the transition ids.
        if (this.project.getSlidesThemeReader().has("decorPackId")) {
            String packId = null;
            String sliderId = null;
            try {
                packId = this.getDecorPackId();
                sliderId = this.getDecorId();
            } catch (Exception e) {
            }

            ItemKey selection = PaletteRegistry.findSelectionOrDefault(packId, sliderId, palettes);
            // Compares the name, since applyDecor stores names.
            boolean isSame = selection.key != null && selection.item != null && selection.key.equals(packId) && selection.item.getName().equals(sliderId);
            if (!isSame) {
                this.applyDecor(selection);
                return true;
            }
        } else {
            ItemKey selection = PaletteRegistry.getDefaultSelection(palettes);
            this.applyDecor(selection);
            return true;
        }

        return false;
    }

    public final void sendProfile() {
        Message msg = this.obtainMessage(7001);
        msg.obj = this.project.hasSlidesTheme() ? this.project.getSlidesThemeReader() : null;
        this.send(msg);
    }
}
