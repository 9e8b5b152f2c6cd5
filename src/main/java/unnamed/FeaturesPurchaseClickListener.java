/*
 * Click handler bound to one row's purchase button. It holds the adapter and the row's SKU and
 * forwards the SKU to the adapter's current listener.
 */
package unnamed;

import android.view.View;

final class FeaturesPurchaseClickListener implements View.OnClickListener {
  final String sku;
  final FeaturesAdapter adapter;

  FeaturesPurchaseClickListener(FeaturesAdapter adapter, String sku) {
    this.adapter = adapter;
    this.sku = sku;
  }

  @Override
  public final void onClick(View v) {
    // The listener is read from the adapter at click time, not at construction. After
    // FeaturesAdapter.release the field is null and the click does nothing.
    final FeaturesItemListener listener = adapter.listener;
    if (listener != null) {
      listener.onPurchaseRequested(sku);
    }
  }
}
