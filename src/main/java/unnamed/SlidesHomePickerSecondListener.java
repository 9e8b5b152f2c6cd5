/*
 * Click listener that switches the picker activity to its contents tab through
 * SlidesHomePickerActivity.selectContentsTab; it ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.SlidesHomePickerActivity;

public final class SlidesHomePickerSecondListener implements View.OnClickListener {
    final SlidesHomePickerActivity pickerActivity;

    public SlidesHomePickerSecondListener(SlidesHomePickerActivity slidesHomePickerActivity) {
        this.pickerActivity = slidesHomePickerActivity;
    }

    @Override
    public final void onClick(View view) {
        SlidesHomePickerActivity.selectContentsTab(this.pickerActivity);
    }
}
