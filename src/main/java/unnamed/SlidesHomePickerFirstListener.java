/*
 * Click listener that switches the picker activity to its capture tab through
 * SlidesHomePickerActivity.selectCaptureTab; it ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.SlidesHomePickerActivity;

public final class SlidesHomePickerFirstListener implements View.OnClickListener {
    final SlidesHomePickerActivity pickerActivity;

    public SlidesHomePickerFirstListener(SlidesHomePickerActivity slidesHomePickerActivity) {
        this.pickerActivity = slidesHomePickerActivity;
    }

    @Override
    public final void onClick(View view) {
        SlidesHomePickerActivity.selectCaptureTab(this.pickerActivity);
    }
}
