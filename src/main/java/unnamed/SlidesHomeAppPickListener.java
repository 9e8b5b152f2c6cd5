/*
 * Handles a tap on a listed app. It reads the app's ResolveInfo from the view's tag and confirms
 * the package is still installed. It then launches PickPhotosActivity for result with request code
 * 100, carrying the action, package and activity class name, plus the limit when it is positive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.brisatra.slidefx.project.activities.PickPhotosActivity;
import com.brisatra.slidefx.project.activities.SlidesHomePickerActivity;

public final class SlidesHomeAppPickListener implements View.OnClickListener {
    final SlidesHomePickerActivity pickerActivity;
    final String action;
    final int limit;

    public SlidesHomeAppPickListener(SlidesHomePickerActivity slidesHomePickerActivity, String str, int i) {
        this.pickerActivity = slidesHomePickerActivity;
        this.action = str;
        this.limit = i;
    }

    @Override
    public final void onClick(View view) {
        boolean z;
        Context context = view.getContext();
        // The view tag must hold a ResolveInfo, or the cast throws.
        ActivityInfo activityInfo = ((ResolveInfo) view.getTag()).activityInfo;
        String str = activityInfo.applicationInfo.packageName;
        try {
            // Any failure here, such as the package having been removed, counts as not found.
            this.pickerActivity.getPackageManager().getPackageInfo(str, 1);
            z = true;
        } catch (Throwable th) {
            z = false;
        }
        if (!z) {
            ToastUtil.makeToast(context, "Not found", false);
            return;
        }
        Intent intent = new Intent(context, PickPhotosActivity.class);
        intent.putExtra("action", this.action);
        intent.putExtra("package", str);
        intent.putExtra("class", activityInfo.name);
        // A limit of 0 or less is left out of the intent.
        if (this.limit > 0) {
            intent.putExtra("limit", this.limit);
        }
        intent.addFlags(65536);
        SlidesHomePickerActivity.getHelper(this.pickerActivity).startForResult(100, intent);
    }
}
