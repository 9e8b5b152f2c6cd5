/*
 * Holds the app's SKU strings. allSkus is the primary SKU followed by testSkus, which AllSkuList
 * reads while constructing itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The static variables that hold references to all the applications' SKUs.<p/>
 */
public final class SkuConstants {
    public static String testPurchased = "android.test.purchased";
    public static String testCanceled = "android.test.canceled";
    public static String testRefunded = "android.test.refunded";
    public static String testUnavailable = "android.test.item_unavailable";
    public static String primarySku = (new PackedStringDecoder(new long[]{1402892856387033751L, -5152410972025607970L, -6740380991737308580L, 3909070149646687037L, 3621341446643911733L, 7425703047655750160L, -7003814095154808619L})).toString();
    /**
     * Must stay declared above allSkus, because AllSkuList reads this field and primarySku during
     * static initialization.
     */
    static final ArrayList<String> testSkus = new TestSkuList();

    private static final ArrayList<String> allSkus = new AllSkuList();

    public static boolean isTestSku(String sku) {
        return testSkus.contains(sku);
    }

    public static List<String> getAllSkus() {
        // Returns the shared list itself, not a copy.
        return allSkus;
    }

    public static String[] getAllSkuArray() {
        // Copies into a new array on each call.
        String[] testSample = new String[allSkus.size()];
        allSkus.toArray(testSample);
        return testSample;
    }
}
