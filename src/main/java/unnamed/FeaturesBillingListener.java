/*
 * Billing event receiver for FeaturesActivity. It reloads the product list after either sync event
 * and launches purchase flows only for the ticket the activity expects. It reports a successful
 * purchase with a toast and a crash-reporter record, and maps failure codes either to toasts or to
 * the activity's query-error display.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.activities.FeaturesActivity;

public final class FeaturesBillingListener extends IabEventReceiver {
  final FeaturesActivity activity;

  public FeaturesBillingListener(FeaturesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onBasketSynced() {
    FeaturesActivity.loadProducts(activity);
  }

  @Override
  public final void onListingSynced() {
    FeaturesActivity.loadProducts(activity);
  }

  @Override
  public final void onPurchaseIntent(final PendingIntent intent, final long hash) {
    // A purchase intent whose hash differs from the activity's current ticket is recorded and
    // dropped rather than launched. This keeps a flow from being started for a request the
    // activity did not make.
    if (hash != FeaturesActivity.getTicket(activity)) {
      CrashReporter.recordException(new RuntimeException(hash + "!=" + FeaturesActivity.getTicket(activity)));
      return;
    }
    // The launch goes through the session's failure receiver. A false return means the flow could
    // not be started, and only then is the error toast shown.
    if (!IapManagerHolder.getSession().getFailureReceiver().launchPurchaseIntent(activity, intent)) {
      ToastUtil.makeToast(
        activity.getApplicationContext(), activity.getString(R.string.err_gp_init_purchase), false
      );
    }
  }

  @Override
  public final void onPurchaseSucceeded(String sku) {
    final Context appCtx = activity.getApplicationContext();
    ToastUtil.makeToast(appCtx, activity.getString(R.string.toast_msg_thanks_for_purchase), false);
    // The successful SKU is sent to the crash reporter as an exception record. The user sees only
    // the thank-you toast.
    CrashReporter.recordException(new RuntimeException("Purchased: " + sku));
  }

  @Override
  public final void onFailed(int errorCode) {
    // -2003 and -2002 each get their own toast, and -2001 is ignored without any message. Every
    // other code goes to FeaturesActivity.showQueryError together with the code.
    switch (errorCode) {
      case -2003:
        ToastUtil.showToastById(activity.getApplicationContext(), R.string.toast_iap_purchase_failed, false);
        break;
      case -2002:
        ToastUtil.showToastById(activity.getApplicationContext(), R.string.toast_iap_purchase_rejected, false);
        break;
      case -2001:
        break;
      default:
        FeaturesActivity.showQueryError(activity, errorCode);
        break;
    }
  }
}
