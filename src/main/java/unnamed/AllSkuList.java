package unnamed;

import java.util.ArrayList;

/**
 * Order is fixed: the primary sku first, then the test skus.
 */
final class AllSkuList extends ArrayList<String> {
	/**
	 * Holds the primary sku followed by the test skus.
	 */
	AllSkuList()
	{
		add(SkuConstants.primarySku);
		addAll(SkuConstants.testSkus);
	}
}
