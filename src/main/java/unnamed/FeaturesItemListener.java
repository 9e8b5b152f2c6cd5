/*
 * Receives the SKU of the item the user asked to buy.
 */
package unnamed;

public interface FeaturesItemListener {
  void onPurchaseRequested(String sku);
}
