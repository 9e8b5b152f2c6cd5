/*
 * An ArrayList subtype with no members of its own; SkuConstants.testSkus is an instance of it.
 */
package unnamed;

import java.util.ArrayList;

final class TestSkuList extends ArrayList<String> {
}
