/*
 * Headless fragment added to an activity to relay its lifecycle callbacks as Lifecycle events.
 * Each callback first calls the superclass, then passes the matching event to the activity's
 * lifecycle when the activity is one of the two supported owner types. Other activities receive
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;

public final class ReportFragment extends Fragment {

  private InitListener dispatchEvent;

  public static void injectIfNeeded(Activity activity) {
    FragmentManager manager = activity.getFragmentManager();
    // The fixed tag makes injection idempotent: a second call finds the fragment and adds nothing.
    if (manager.findFragmentByTag("android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
      manager.beginTransaction().add(new ReportFragment(), "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
      // Running pending transactions right away attaches the fragment before this method returns.
      manager.executePendingTransactions();
    }

  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    dispatchEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  public final void onStart() {
    super.onStart();
    dispatchEvent(Lifecycle.Event.ON_START);
  }

  @Override
  public final void onResume() {
    super.onResume();
    dispatchEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  public final void onPause() {
    super.onPause();
    dispatchEvent(Lifecycle.Event.ON_PAUSE);
  }

  @Override
  public final void onStop() {
    super.onStop();
    dispatchEvent(Lifecycle.Event.ON_STOP);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    dispatchEvent(Lifecycle.Event.ON_DESTROY);
    this.dispatchEvent = null;
  }

  private void dispatchEvent(Lifecycle.Event e) {
    Activity activity = getActivity();
    // This type is checked first and returns early, so an activity of both types gets each event
    // only once.
    if (activity instanceof BillingHolder) {
      ((BillingHolder) activity).getLifecycle().handleLifecycleEvent(e);
      return;
    }

    if (activity instanceof LifecycleOwner2) {
      Lifecycle lifecycle = ((LifecycleOwner2) activity).getLifecycle();
      // Only a LifecycleRegistry receives the event; other Lifecycle implementations are skipped.
      if (lifecycle instanceof LifecycleRegistry) {
        ((LifecycleRegistry) lifecycle).handleLifecycleEvent(e);
      }
    }
  }
}
