/*
 * Handler callback that switches FeaturesActivity between its loading, list and error states
 * according to msg.what. It casts msg.obj to a FeatureItem list for what 1 and to a String for
 * what 2. Other values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brisatra.slidefx.project.activities.FeaturesActivity;

import java.util.ArrayList;

public final class FeaturesHandlerCallback implements Handler.Callback {
  final FeaturesActivity activity;

  public FeaturesHandlerCallback(FeaturesActivity featuresActivity) {
    this.activity = featuresActivity;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        FeaturesActivity.showLoading(activity);
        break;
      case 1:
        FeaturesActivity.showList(activity, (ArrayList<FeatureItem>)msg.obj);
        break;
      case 2:
        FeaturesActivity.showErrorMessage(activity, (String)msg.obj);
        break;
    }
    // Returning false lets the Handler's own handleMessage run after this callback, as
    // Handler.Callback defines.
    return false;
  }
}
