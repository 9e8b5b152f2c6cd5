package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import java.util.ArrayList;

import unnamed.FeatureItem;
import unnamed.FeaturesAdapter;
import unnamed.FeaturesBillingListener;
import unnamed.FeaturesFinishListener;
import unnamed.FeaturesHandlerCallback;
import unnamed.FeaturesItemListener;
import unnamed.IabEventReceiver;
import unnamed.IapManagerHolder;
import unnamed.PurchaseFlow;
import unnamed.PurchaseIntentRequest;
import unnamed.ResultActivity;
import unnamed.SkuConstants;
import unnamed.SkuDetails;
import unnamed.Ticket;

/**
 * Lists features with pricing and ownership and starts purchases. The static methods take the
 * activity explicitly, and view changes are queued on uiHandler.
 */
public class FeaturesActivity extends ResultActivity implements FeaturesItemListener {
    /**
     * This is registered with the billing session in onCreate and removed in onDestroy, so the
     * session drops it when the activity goes away.
     */
    private final IabEventReceiver billingListener = new FeaturesBillingListener(this);
    private final Handler.Callback messageCallback = new FeaturesHandlerCallback(this);

    // View variables.
    private ListView listView;
    private View loadingView;
    private View listingView;
    private View errorView;

    // Message variables.
    private Handler uiHandler;

    // Data variables.
    private long ticket;

    public static long getTicket(FeaturesActivity self) {
        return self.ticket;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_features_main);

        listView = (ListView) findViewById(R.id.wSlidefxFeaturesMainListingViewListView);
        listView.setEmptyView(findViewById(android.R.id.empty));

        loadingView = findViewById(R.id.wSlidefxFeaturesMainLoadingView);
        listingView = findViewById(R.id.wSlidefxFeaturesMainListingView);
        errorView = findViewById(R.id.wSlidefxFeaturesMainErrorView);

        View backButton = findViewById(R.id.wSlidefxFeaturesMainErrorViewBackButton);
        backButton.setOnClickListener(new FeaturesFinishListener(this));

        uiHandler = new Handler(messageCallback);

        // -1 means no purchase has been requested yet. A recreated activity keeps the nonce of its
        // last request.
        ticket = savedInstanceState == null ? -1 : savedInstanceState.getLong("ticket");

        IapManagerHolder.getSession().register(billingListener);

        // Only a fresh start queues the initial load. A recreated activity does not reload here.
        if (savedInstanceState == null) {
            loadFeatures();
        }
    }

    @Override
    public void onResume() {
        // Ownership can change while the screen is away, so the basket is refreshed on every
        // resume.
        IapManagerHolder.getSession().basketCache().sync(true);

        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Are we handling an in-app billing request;
        if (IapManagerHolder.getSession().getFailureReceiver().handleResult(requestCode, resultCode, data)) {
            // A result consumed by the purchase flow must not also reach the parent.
            return;
        }

        // Not handled, pass result to parent.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("ticket", ticket);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Detach from the session first so that no billing event arrives while the views are being
        // torn down.
        IapManagerHolder.getSession().unregister(billingListener);

        resetViews();

        // Drop queued messages. uiHandler is null afterwards, so nothing may be sent through it
        // after destroy.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;

        super.onDestroy();
    }

    private void loadFeatures() {
        // Are we already in progress?
        if (loadingView.getVisibility() == View.VISIBLE) {
            // A visible loading view means a load is already queued or running, so a second
            // request is ignored.
            return;
        }

        // We need to go through the UI thread and start setting up for an update here.
        resetViews();
        // The whole window stays hidden until the handler shows one of the three states.
        setContentVisible(false);

        uiHandler.sendMessage(Message.obtain(uiHandler, MSG_LOAD_LIST));
    }

    /**
     * Hides every panel and releases the adapter. Callers then show exactly one panel.
     */
    private void resetViews() {
        setContentVisible(false);

        loadingView.setVisibility(View.GONE);
        listingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        FeaturesAdapter adapter = (FeaturesAdapter) getListView().getAdapter();

        if (adapter != null) {
            adapter.release();
        }

        getListView().setAdapter(null);
    }

    private ListView getListView() {
        return (ListView) findViewById(R.id.wSlidefxFeaturesMainListingViewListView);
    }

    @Override
    public final void onPurchaseRequested(String productId) {
        PurchaseFlow pf = IapManagerHolder.getSession().getFailureReceiver();

        Ticket t = pf.ticket;
        // Post-increment: this request uses the current nonce and the next request gets one more.
        long nonce = t.nonce++;
        pf.manager.getHandler().postMessage(333, new PurchaseIntentRequest(productId, "inapp", "", nonce));

        // Kept so getTicket can report the latest request. It is saved across recreation in
        // onSaveInstanceState.
        ticket = nonce;
    }

    private void setContentVisible(boolean visible) {
        View decorView = getWindow().getDecorView();
        // Hiding the decor view hides the whole window, not just the panels.
        decorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Static Methods.
    public static void launch(final Activity host) {
        // Don't launch if container is finishing up.
        if (host.isFinishing()) {
            // Nothing is started from a host that is already finishing.
            return;
        }

        // Launch the activity.
        Intent launch = new Intent(host.getApplicationContext(), FeaturesActivity.class);
        launch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        host.startActivity(launch);
    }

    /**
     * Builds the feature list from two session queries that must line up index by index with
     * SkuConstants.getAllSkuArray().
     */
    public static void loadProducts(FeaturesActivity self) {
        // Query for the product details first this will be used for pricing information.
        FeatureItem[] details = null;
        String[] productIds = SkuConstants.getAllSkuArray();
        // Uses the same SKU array order as productIds, so listedProducts[i] and ownedFlags[i]
        // describe productIds[i].
        SkuDetails[] listedProducts = IapManagerHolder.getSession().listingCache().getListings(SkuConstants.getAllSkuArray());

        // A null from either query leaves details null, which becomes a retry below.
        if (listedProducts != null) {
            // Next query for the ownership information.
            boolean[] ownedFlags = IapManagerHolder.getSession().basketCache().containsSkus(SkuConstants.getAllSkuArray());

            // Both queries succeeded.
            if (ownedFlags != null) {
                // Create the container for our collated data.
                details = new FeatureItem[productIds.length];

                // Merge the two upstream values together.
                for (int i = 0; i < productIds.length; i++) {
                    // Create a description object with the pricing information.
                    FeatureItem value = new FeatureItem(productIds[i], listedProducts[i], ownedFlags[i]);

                    // Store the result.
                    details[i] = value;
                }
            }
        }

        // Create display models from the listing results provided from API.
        // Any null or invalid results are removed from the list.
        ArrayList<FeatureItem> list = null;

        //Copy valid results to a new list.
        if (details != null) {
            list = new ArrayList<>();

            for (FeatureItem sku : details) {
                // Entries without a value are dropped. If every entry is dropped, an empty list is
                // still shown and the ListView falls back to its empty view.
                if (sku != null && null != sku.product) {
                    list.add(sku);
                }
            }
        }

        // A failed query calls loadFeatures again, which does nothing while the loading view is
        // visible.
        if (list == null) {
            // We had a query with an error?
            self.loadFeatures();
        } else {
            // We need to go through the UI thread and start setting up for an update here.
            self.resetViews();
            self.setContentVisible(false);

            self.uiHandler.sendMessage(Message.obtain(self.uiHandler, MSG_SHOW_LIST, list));
        }
    }

    /**
     * Any code other than the two listed gets the generic message.
     */
    public static void showQueryError(FeaturesActivity self, int errorCode) {
        // Construct the error message.
        String error;
        switch (errorCode) {
            case -1003: {
                error = self.getString(R.string.err_iap_query);
                break;
            }
            case -1002: {
                error = self.getString(R.string.err_iap_setup);
                break;
            }
            default: {
                error = self.getString(R.string.err_iap_unknown);
                break;
            }
        }

        // We need to go through the UI thread and start setting up for an update here.
        self.resetViews();
        self.setContentVisible(false);

        self.uiHandler.sendMessage(Message.obtain(self.uiHandler, MSG_SHOW_ERROR, error));
    }

    /**
     * Shown while waiting. It undoes the fixed width that showList and showErrorMessage set.
     */
    public static void showLoading(FeaturesActivity self) {
        // Shrink layout container back to default size.
        self.resetViews();
        ViewGroup vg = (ViewGroup) self.findViewById(R.id.wSlidefxFeaturesMainView);
        ViewGroup.LayoutParams lp = vg.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        vg.setLayoutParams(lp);

        // Make the loading views visible.
        self.loadingView.setVisibility(View.VISIBLE);

        // Show the initial content.
        self.setContentVisible(true);
    }

    public static void showList(FeaturesActivity activity, ArrayList list) {
        // Reset the views to a default state.
        activity.resetViews();

        // Determine the width percentage based on orientation and configure the layout container.
        int appOrientation = activity.getApplicationContext().getResources().getConfiguration().orientation;
        boolean isPortrait = appOrientation == Configuration.ORIENTATION_PORTRAIT;
        // Example: portrait on a 1080 px wide display gives 0.90 × 1080 = 972 px, and landscape
        // uses 70 %. The height is not changed here.
        float displayWidthPercent = isPortrait ? .90f : .70f;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup vg = (ViewGroup) activity.findViewById(R.id.wSlidefxFeaturesMainView);
        ViewGroup.LayoutParams lp = vg.getLayoutParams();
        lp.width = (int) (displayWidthPercent * displayMetrics.widthPixels);
        vg.setLayoutParams(lp);

        // Provide the list adapter for which to display.
        activity.getListView().setAdapter(new FeaturesAdapter(activity, list, activity));

        // Make the list visible.
        activity.listingView.setVisibility(View.VISIBLE);

        // Show the initial content.
        activity.setContentVisible(true);
    }

    public static void showErrorMessage(FeaturesActivity activity, String message) {
        // Reset the views to a default state.
        activity.resetViews();

        // Determine the width percentage based on orientation and configure the layout container.
        int appOrientation = activity.getResources().getConfiguration().orientation;
        boolean isPortrait = appOrientation == Configuration.ORIENTATION_PORTRAIT;
        // The error panel is narrower: 0.80 × 1080 = 864 px in portrait, and 60 % of the width in
        // landscape.
        float displayWidthPercent = isPortrait ? .80f : .60f;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup vg = (ViewGroup) activity.findViewById(R.id.wSlidefxFeaturesMainView);
        ViewGroup.LayoutParams lp = vg.getLayoutParams();
        lp.width = (int) (displayWidthPercent * displayMetrics.widthPixels);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        vg.setLayoutParams(lp);

        // Set the message to the message's text view.
        TextView tv = (TextView) activity.findViewById(R.id.wSlidefxFeaturesMainErrorViewMessageText);
        tv.setText(message);

        // Show the content.
        activity.errorView.setVisibility(View.VISIBLE);

        // Show the initial content.
        activity.setContentVisible(true);
    }

    // Constants.
    private static final int MSG_LOAD_LIST = 0;

    /**
     * The three message codes must stay distinct. They reach messageCallback through uiHandler.
     */
    private static final int MSG_SHOW_LIST = 1;

    private static final int MSG_SHOW_ERROR = 2;
}
