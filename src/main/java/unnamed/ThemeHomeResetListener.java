/*
 * Resets the theme screen to defaults. It looks up a default transition using the current
 * profile's key and item key, and a default palette selection using the current decor's key and
 * item name. It applies both through the activity's ProfileController and then finishes the
 * activity.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.ThemeHomeActivity;

public final class ThemeHomeResetListener implements View.OnClickListener {
    final ThemeHomeActivity themeActivity;

    public ThemeHomeResetListener(ThemeHomeActivity themeHomeActivity) {
        this.themeActivity = themeHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        ThemeHomeActivity themeHomeActivity = this.themeActivity;
        ProfileController profileController = themeHomeActivity.defaults;
        TransitionKey transitionKey = themeHomeActivity.presenter.profile;
        TransitionKey defaultTransition = PipelineConfigs.findKeyOrFirst(transitionKey.key, transitionKey.item.getKey(), PipelineConfigs.defaultEntries());
        defaultTransition.equals(transitionKey);
        profileController.applyProfile(defaultTransition);
        ProfileController profileController2 = themeHomeActivity.defaults;
        ItemKey itemKey = themeHomeActivity.presenter.decor;
        ItemKey findSelectionOrDefault = PaletteRegistry.findSelectionOrDefault(itemKey.key, itemKey.item.getName(), PaletteRegistry.createPalettes());
        findSelectionOrDefault.equals(itemKey);
        profileController2.applyDecor(findSelectionOrDefault);
        // Finishing comes after both apply calls, so the defaults are set before the screen
        // closes.
        themeHomeActivity.finish();
    }
}
