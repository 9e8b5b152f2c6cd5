/*
 * Click handler that finishes the stored FeaturesActivity on any tap.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.FeaturesActivity;

public final class FeaturesFinishListener implements View.OnClickListener {
  final FeaturesActivity activity;

  public FeaturesFinishListener(FeaturesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
