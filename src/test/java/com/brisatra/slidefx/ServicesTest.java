/*
 * Robolectric tests of the outside services met at startup: the consent lookup and the billing
 * session behind the features screen. Tests that need the screen go through openFeatures, which
 * builds FeaturesActivity and then runs settleBilling, so the list row already reflects what the
 * billing session reported. The owned flag of the primary SKU is static state shared by all tests.
 * A test sets it before opening the screen, and clearStore tears the screen down and resets the
 * flag after each test, so the next test starts unpaid.
 */
package com.brisatra.slidefx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.brisatra.slidefx.project.activities.FeaturesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingClient;
import unnamed.ConsentManager;
import unnamed.EventRegistration;
import unnamed.IapManagerHolder;
import unnamed.SkuConstants;

/** The outside services on the start path: consent at start, and the purchase state. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Set only by openFeatures. JUnit makes a new instance for each test, so this stays null in
     * tests that never open the screen, and clearStore then skips the teardown.
     */
    private ActivityController<FeaturesActivity> features;

    @After
    public void clearStore() {
        if (features != null) {
            // Runs the screen through the rest of its lifecycle so no activity outlives the test.
            features.pause().stop().destroy();
        }
        // Leaves the SKU unowned, the state the purchase tests expect when their row first shows.
        BillingClient.setOwned(SkuConstants.primarySku, false);
    }

    /** Lets the billing thread and the main looper run until the events between them are done. */
    static void settleBilling() {
        // Billing work is queued on the looper of the session's handler. This needs a session,
        // which appStartsThroughAFailedConsentLookup shows startup creates.
        Looper billing = IapManagerHolder.getSession().getHandler().getLooper();
        // Each round runs the billing queue and then the main queue, so a message one side posts
        // to the other is handled on the next pass. A chain of more than six such hand-offs would
        // still be pending after the loop.
        for (int i = 0; i < 6; i++) {
            shadowOf(billing).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the features screen with the intent the home screen sends and waits for its list. */
    private FeaturesActivity openFeatures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeaturesActivity.class);
        // setup() runs create, start and resume; any billing exchange started on the way only
        // completes in the settle that follows.
        features = Robolectric.buildActivity(FeaturesActivity.class, intent).setup();
        settleBilling();
        return features.get();
    }

    /** The first row of the features list, as the screen shows it. */
    static View firstRow(FeaturesActivity features) {
        ListView list = features.findViewById(R.id.wSlidefxFeaturesMainListingViewListView);
        // Fails unless the list holds exactly one feature, so index 0 below is always that
        // feature.
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row from its current data instead of
        // reusing an attached one.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void appStartsThroughAFailedConsentLookup() {
        // Confirms Robolectric created the app's App class, so its startup code ran before this
        // test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        ConsentManager consent = ConsentManager.getInstance(RuntimeEnvironment.getApplication());
        // The lookup failed, so nothing was stored and the request counts as in the EEA or unknown.
        assertFalse(consent.prefs.contains("is_request_in_eea_or_unknown"));
        assertTrue(consent.isRequestInEea());
        // Startup went on to the billing session.
        assertNotNull(IapManagerHolder.getSession());
    }

    @Test
    public void ownedByTheTestTheFeatureIsPurchased() {
        // Set before the screen opens so its first billing query already sees the SKU as owned.
        BillingClient.setOwned(SkuConstants.primarySku, true);

        View row = firstRow(openFeatures());
        assertEquals(View.GONE, row.findViewById(R.id.wSlidefxFeaturesItemPurchaseButton).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.wSlidefxFeaturesItemPurchasedText).getVisibility());
        assertTrue(EventRegistration.isFeatureEnabled());
    }

    @Test
    public void aPurchaseDoesNotGoThrough() {
        FeaturesActivity features = openFeatures();
        View row = firstRow(features);
        // Unowned at the start, as clearStore leaves it.
        assertEquals(View.GONE, row.findViewById(R.id.wSlidefxFeaturesItemPurchasedText).getVisibility());
        // The click and the settle after it let the purchase request and its reply pass between
        // the billing thread and the main looper before the toast is read.
        row.findViewById(R.id.wSlidefxFeaturesItemPurchaseButton).performClick();
        settleBilling();

        assertEquals(features.getString(R.string.toast_iap_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(EventRegistration.isFeatureEnabled());
    }

    @Test
    public void aPurchaseResultWhoseSignatureDoesNotVerifyIsRefused() {
        FeaturesActivity features = openFeatures();
        // A store's buy intent reaches the screen, which launches it for a result.
        PendingIntent buy = PendingIntent.getActivity(features, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // The broadcast carries the pending intent together with the screen's own ticket from
        // getTicket.
        LocalBroadcastManager.getInstance(features).sendBroadcast(new Intent("com.brisatra.iap.EVENT_PURCHASE_INTENT")
                .putExtra("pendingIntent", buy).putExtra("ticket", FeaturesActivity.getTicket(features)));
        // LocalBroadcastManager delivers on the main looper, so idling it runs the receiver that
        // launches the intent sender.
        shadowOf(Looper.getMainLooper()).idle();
        // The request code the screen launched with; passing it back to onActivityResult lets the
        // screen tie the result to its request.
        int requestCode = shadowOf(features).getLastIntentSenderRequest().requestCode;

        // Extras in the shape of an in-app billing result: response code 0, purchase data naming
        // the primary SKU, and a signature the test expects to fail verification.
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + SkuConstants.primarySku + "\",\"purchaseToken\":\"t\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmVk");
        features.onActivityResult(requestCode, Activity.RESULT_OK, result);
        settleBilling();

        // A result that fails verification ends in the same failure toast as a declined purchase
        // and leaves the feature off.
        assertEquals(features.getString(R.string.toast_iap_purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(EventRegistration.isFeatureEnabled());
    }
}
