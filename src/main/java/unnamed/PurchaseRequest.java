package unnamed;

/**
 * With a setup helper available, asks billing layer to validate/consume purchase.
 */
final class PurchaseRequest
{
	/**
	 * The sku of the owned purchase to look up in the inventory and consume.
	 */
	String sku;
}
