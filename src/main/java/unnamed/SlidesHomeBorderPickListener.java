/*
 * On click, opens PickImageBorderActivity with the current border index from the local settings
 * and forwards its result under request code 200.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.PickImageBorderActivity;
import com.brisatra.slidefx.project.activities.SlidesHomeSettingsActivity;

public final class SlidesHomeBorderPickListener implements View.OnClickListener {
    final SlidesHomeSettingsActivity settingsActivity;

    public SlidesHomeBorderPickListener(SlidesHomeSettingsActivity slidesHomeSettingsActivity) {
        this.settingsActivity = slidesHomeSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens until the activity's settings are available.
        if (SlidesHomeSettingsActivity.getSettings(this.settingsActivity) == null) {
            return;
        }
        SlidesHomeSettingsActivity slidesHomeSettingsActivity = this.settingsActivity;
        Intent intent = new Intent(slidesHomeSettingsActivity, PickImageBorderActivity.class);
        // The index is read through the activity's settings field, which the null check above
        // guards.
        intent.putExtra("brisatra.pickImageBorder.index", SlideStyle.getBorder(slidesHomeSettingsActivity.settings.getLocalSettingsReader()));
        slidesHomeSettingsActivity.forwardActivityResult(200, intent);
    }
}
