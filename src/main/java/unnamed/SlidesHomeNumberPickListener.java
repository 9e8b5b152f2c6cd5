/*
 * On click, opens PickNumberDialogActivity titled "Hold photo for" to choose a number from 1 to
 * 30, prefilled from the current duration, and forwards the result under request code 100.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.PickNumberDialogActivity;
import com.brisatra.slidefx.project.activities.SlidesHomeSettingsActivity;

public final class SlidesHomeNumberPickListener implements View.OnClickListener {
    final SlidesHomeSettingsActivity settingsActivity;

    public SlidesHomeNumberPickListener(SlidesHomeSettingsActivity slidesHomeSettingsActivity) {
        this.settingsActivity = slidesHomeSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        if (SlidesHomeSettingsActivity.getSettings(this.settingsActivity) == null) {
            return;
        }
        SlidesHomeSettingsActivity slidesHomeSettingsActivity = this.settingsActivity;
        Intent intent = new Intent(slidesHomeSettingsActivity, PickNumberDialogActivity.class);
        intent.putExtra("brisatra.pickNumberDialog.title", "Hold photo for");
        intent.putExtra("brisatra.pickNumberDialog.from", 1);
        intent.putExtra("brisatra.pickNumberDialog.to", 30);
        // The duration is multiplied by 1000, cast to int and divided by 1000, which truncates the
        // fraction: for example, 2.75 becomes 2750 and then 2.
        intent.putExtra("brisatra.pickNumberDialog.number",
                ((int) (SlideStyle.getDuration(slidesHomeSettingsActivity.settings.getLocalSettingsReader()) * 1000.0f)) / 1000);
        slidesHomeSettingsActivity.forwardActivityResult(100, intent);
    }
}
