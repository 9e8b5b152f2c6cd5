/*
 * List adapter that shows one row per FeatureItem: the product title and description, then either
 * a purchased label or a purchase button showing the price. Tapping the button creates a
 * FeaturesPurchaseClickListener that holds this adapter and the row's SKU. At click time that
 * listener reads the adapter's listener field, so requests reach the FeaturesItemListener only
 * while the adapter is still holding one. release drops every reference the adapter holds.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import java.util.ArrayList;

public final class FeaturesAdapter extends BaseAdapter {

  /**
   * This field is package-private so FeaturesPurchaseClickListener can read it at click time. Once
   * it is null, purchase clicks are silently dropped.
   */
  FeaturesItemListener listener;
  private LayoutInflater inflater;
  private Context context;

  private ArrayList<FeatureItem> items;

  public FeaturesAdapter(Context context, ArrayList<FeatureItem> items, FeaturesItemListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
    // The inflater comes from the application context, so it does not depend on the activity
    // passed in.
    inflater = (LayoutInflater)this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Clears every field. After this call the adapter must not be queried again, because getCount
   * and getItem would dereference the null list.
   */
  public final void release() {
    inflater = null;
    listener = null;
    items = null;
    context = null;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // The row position serves as its id, so ids are stable only while the list is not reordered.
    return position;
  }

  @SuppressLint("InflateParams")
  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {

    // Recycled rows are reused as they are. Every branch below resets both visibilities, so a
    // reused row never keeps the previous item's purchase state.
    if (convertView == null) {
      // The layout is inflated without a parent, which is why the InflateParams lint warning is
      // suppressed.
      convertView = this.inflater.inflate(R.layout.slidefx_features_item, null);
    }

    final FeatureItem item = (FeatureItem)getItem(position);
    final TextView title = (TextView)convertView.findViewById(R.id.wSlidefxFeaturesItemTitleText);
    final TextView description = (TextView)convertView.findViewById(R.id.wSlidefxFeaturesItemDescriptionText);
    final Button purchase = (Button)convertView.findViewById(R.id.wSlidefxFeaturesItemPurchaseButton);
    final TextView purchased = (TextView)convertView.findViewById(R.id.wSlidefxFeaturesItemPurchasedText);

    title.setText(item.product.title);
    description.setText(item.product.description);

    // On a purchased row the button is hidden but keeps any click listener left over from a
    // recycled row.
    if (item.purchased) {
      purchase.setVisibility(View.GONE);
      purchased.setVisibility(View.VISIBLE);
    }
    else {
      purchase.setVisibility(View.VISIBLE);
      purchased.setVisibility(View.GONE);
      final String sku = item.product.sku;
      // For example, a price of "0.99" gives the label "Purchase:    0.99", with four spaces after
      // the colon.
      purchase.setText("Purchase:    " + item.product.price);
      purchase.setOnClickListener(new FeaturesPurchaseClickListener(this, sku));
    }
    return convertView;
  }
}
