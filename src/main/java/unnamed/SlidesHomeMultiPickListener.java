/*
 * On click, launches ImagePickActivity with the multiple-pick action. It starts it for result
 * through the picker's helper under request code 100, the same code the app-pick listener uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.pickfx.image.ImagePickActivity;
import com.brisatra.slidefx.project.activities.SlidesHomePickerActivity;

public final class SlidesHomeMultiPickListener implements View.OnClickListener {
    final SlidesHomePickerActivity pickerActivity;
    final int limit;

    public SlidesHomeMultiPickListener(SlidesHomePickerActivity slidesHomePickerActivity, int i) {
        this.pickerActivity = slidesHomePickerActivity;
        this.limit = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.pickerActivity.getApplicationContext(), ImagePickActivity.class);
        intent.setAction("brisatra.pickfx.ACTION_MULTIPLE_PICK_IMAGE");
        // A limit of 0 or less is not sent.
        if (this.limit > 0) {
            intent.putExtra("brisatra.pickfx.EXTRA_LIMIT", this.limit);
        }
        SlidesHomePickerActivity.getHelper(this.pickerActivity).startForResult(100, intent);
    }
}
