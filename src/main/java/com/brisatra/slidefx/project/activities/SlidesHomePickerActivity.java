/*
 * Shows a centered pop-up that lists installed image-capture apps and image GET_CONTENT handlers
 * as two tabbed lists, with one clickable row per app. The package manager is queried, excluded
 * packages are filtered out, and addPickerItems inflates rows for what remains. A tab appears only
 * when its list is non-empty, and the chosen tab is kept in a shared flag. Row and tab clicks go
 * to listener classes that reach back through the static bridges. Launched requests return to
 * onActivityResult, which passes a non-empty URL list back to the caller. helper is created in
 * onCreate and must exist before onActivityResult, onSaveInstanceState and onDestroy use it.
 */
package com.brisatra.slidefx.project.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRequest;
import unnamed.CrashReporter;
import unnamed.FileUtils;
import unnamed.SharedFlag;
import unnamed.SlidesHomeAppPickListener;
import unnamed.SlidesHomeMultiPickListener;
import unnamed.SlidesHomePickerFirstListener;
import unnamed.SlidesHomePickerSecondListener;
import unnamed.StorageUtils;
import unnamed.TouchDismissActivity;

/**
 * Pop-up that lists installed camera apps and content pickers as two tabs and returns the picked
 * media URLs to its caller in "brisatra.pickfx.EXTRA_URLS".
 */
public class SlidesHomePickerActivity extends TouchDismissActivity {
	/**
	 * Package names matched case-insensitively against each resolved activity's package; matching
	 * GET_CONTENT handlers are dropped from the contents list.
	 */
	private static final String[] pickExcludedPackages = {
			"com.google.android.apps.docs",
			"com.marjupigames.vectorartist"
	};

	/**
	 * Same case-insensitive package match, applied to the image-capture handlers before the
	 * capture list is built.
	 */
	private static final String[] captureExcludedPackages = {
				"slide.camZoomFree"
	};


	/**
	 * Tracks requests started for a result; rebuilt from the saved bundle in onCreate, checked in
	 * onActivityResult, saved in onSaveInstanceState and cleared in onDestroy.
	 */
	private ActivityRequest helper;

	/**
	 * Static bridges that give code outside the class access to the private tab switchers and to
	 * helper.
	 */
	public static void selectCaptureTab(SlidesHomePickerActivity activity) {
		activity.showCaptureTab();
	}

	public static void selectContentsTab(SlidesHomePickerActivity activity) {
		activity.showContentsTab();
	}

	public static ActivityRequest getHelper(SlidesHomePickerActivity activity) {
		return activity.helper;
	}


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.slidefx_slides_home_pick);

		// Resize pop-up window

		final Context context = getApplicationContext();
		final boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		final WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		// Width is 80% of the display width in portrait and 50% in landscape, e.g. a
		// 1080-pixel-wide portrait display gives 864 pixels; the height attribute is left
		// unchanged.
		params.width = (int) ((portrait ? .80f : .50f) * (float) dm.widthPixels);
		getWindow().setAttributes(params);

		// Restore state.

		this.helper = new ActivityRequest(this, icicle);

		// Configure extra parameters

		int mediaLimit = 0;

		// mediaLimit stays 0 when there is no intent or no extra, and is handed unchanged to every
		// row listener and to the gallery listener.
		if (getIntent() != null)
			mediaLimit = getIntent().getIntExtra("brisatra.pickfx.EXTRA_LIMIT", 0);

		List<ResolveInfo> captureApps = null;
		List<ResolveInfo> pickerApps = null;

		// Enumerate candidate capture activities

		try {
			// Each source is enumerated in its own try block, so an exception while listing
			// capture apps is recorded and the picker apps are still listed.
			final Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			final PackageManager packageManager = getPackageManager();
			captureApps = packageManager.queryIntentActivities(photoIntent, PackageManager.MATCH_DEFAULT_ONLY);
			captureApps = filterExcludedApps(captureApps, captureExcludedPackages);

			if (captureApps != null && captureApps.size() <= 0)
				captureApps = null;

			if (captureApps != null) {
				// Capture sources are offered only when a storage directory for "slidefx/" under
				// the camera directory can be obtained; a null result hides the capture tab.
				String dirTest = StorageUtils.getStorageDir(FileUtils.getCameraDirectory(), "slidefx/");

				if (dirTest == null)
					captureApps = null;
			}

			if (captureApps != null)
				addPickerItems(MediaStore.ACTION_IMAGE_CAPTURE, R.id.wSlidefxSlidesHomePickCapturesList,
						captureApps, mediaLimit);
		}
		catch (Throwable e) {
			CrashReporter.recordException(e);
		}

		// Enumerate candidate picker activities

		try {
			// Asks for openable, local-only images with a read grant; on KitKat and later the
			// query is narrowed to JPEG, BMP and PNG and also requests a persistable grant.
			Intent albumIntent = new Intent()
					.setType("image/*")
					.setAction(Intent.ACTION_GET_CONTENT)
					.addCategory(Intent.CATEGORY_OPENABLE)
					.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
					.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				albumIntent = albumIntent
					.putExtra(Intent.EXTRA_MIME_TYPES,
							new String[] { "image/jpeg", "image/bmp", "image/png" })
					.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

			final PackageManager packageManager = getPackageManager();
			pickerApps = packageManager.queryIntentActivities(albumIntent, PackageManager.MATCH_DEFAULT_ONLY);
			pickerApps = filterExcludedApps(pickerApps, pickExcludedPackages);

			if (pickerApps != null && pickerApps.size() <= 0)
				pickerApps = null;

			if (pickerApps != null)
				addPickerItems(Intent.ACTION_GET_CONTENT, R.id.wSlidefxSlidesHomePickContentsList,
						pickerApps, mediaLimit);
		}
		catch (Throwable e) {
			CrashReporter.recordException(e);
		}

		// Setup capture and picker options

		final View tabsView = findViewById(R.id.wSlidefxSlidesHomePickTabsView);
		final View captureTabView = findViewById(R.id.wSlidefxSlidesHomePickTabsCaptureView);
		final View pickFromTabView = findViewById(R.id.wSlidefxSlidesHomePickTabsPickFromView);
		final View capturesView = findViewById(R.id.wSlidefxSlidesHomePickCapturesView);
		final View contentsView = findViewById(R.id.wSlidefxSlidesHomePickContentsView);

		// Every tab and list starts hidden; only tabs whose app list is non-null are then shown.
		tabsView.setVisibility(View.GONE);
		captureTabView.setVisibility(View.GONE);
		pickFromTabView.setVisibility(View.GONE);
		capturesView.setVisibility(View.GONE);
		contentsView.setVisibility(View.GONE);

		if (captureApps != null || pickerApps != null) {
			tabsView.setVisibility(View.VISIBLE);

			if (captureApps != null) {
				captureTabView.setOnClickListener(new SlidesHomePickerFirstListener(this));
				captureTabView.setVisibility(View.VISIBLE);
			}
			if (pickerApps != null) {
				pickFromTabView.setOnClickListener(new SlidesHomePickerSecondListener(this));
				pickFromTabView.setVisibility(View.VISIBLE);
			}

			// With both sources the last tab the user chose is reopened; with one source its tab
			// is shown, which also overwrites the stored preference through the tab switcher.
			if (captureApps != null && pickerApps != null) {
				boolean preferContent = SharedFlag.getFlag(getApplicationContext(), "slidesPickerPreferContent");

				if (preferContent)
					showContentsTab();
				else
					showCaptureTab();
			}
			else
			if (captureApps != null)
				showCaptureTab();
			else
				showContentsTab();
		}
		else
			tabsView.setVisibility(View.GONE);

		// Setup gallery picker

		final View galleryButton = findViewById(R.id.wSlidefxSlidesHomePickGalleryButton);
		// The gallery button is wired even when no tab is shown.
		galleryButton.setOnClickListener(new SlidesHomeMultiPickListener(this, mediaLimit));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only codes that helper recognises are handled here; others go to the superclass. Of
		// those, only code 100 with RESULT_OK and a non-empty URL list ends the pop-up; any other
		// consumed result is dropped and the pop-up stays open.
		if (helper.consumeRequest(requestCode)) {
			if (100 == requestCode &&
					Activity.RESULT_OK == resultCode && null != data) {
				final ArrayList<String> urls = data.getStringArrayListExtra("brisatra.pickfx.EXTRA_URLS");
				if (null != urls && urls.size() > 0) {
					final Intent result = new Intent();
					result.putStringArrayListExtra("brisatra.pickfx.EXTRA_URLS", urls);
					setResult(Activity.RESULT_OK, result);
					finish();
				}
			}
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		helper.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		helper.clear();
		super.onDestroy();
	}


	/**
	 * Highlights the capture tab, shows its list, hides the contents list and stores false, so the
	 * next opening with both sources starts on capture; showContentsTab does the mirror image and
	 * stores true.
	 */
	private void showCaptureTab() {
		final View captureTabView = findViewById(R.id.wSlidefxSlidesHomePickTabsCaptureView);
		final View pickFromTabView = findViewById(R.id.wSlidefxSlidesHomePickTabsPickFromView);

		captureTabView.setBackgroundColor(getResources().getColor(R.color.btn_bg_light_sel));
		pickFromTabView.setBackgroundColor(getResources().getColor(R.color.btn_bg_light));

		final View capturesView = findViewById(R.id.wSlidefxSlidesHomePickCapturesView);
		final View contentsView = findViewById(R.id.wSlidefxSlidesHomePickContentsView);

		capturesView.setVisibility(View.VISIBLE);
		contentsView.setVisibility(View.GONE);

		SharedFlag.setFlag(getApplicationContext(), "slidesPickerPreferContent", false);
	}

	private void showContentsTab() {
		final View captureTabView = findViewById(R.id.wSlidefxSlidesHomePickTabsCaptureView);
		final View pickFromTabView = findViewById(R.id.wSlidefxSlidesHomePickTabsPickFromView);
		captureTabView.setBackgroundColor(getResources().getColor(R.color.btn_bg_light));
		pickFromTabView.setBackgroundColor(getResources().getColor(R.color.btn_bg_light_sel));

		final View capturesView = findViewById(R.id.wSlidefxSlidesHomePickCapturesView);
		final View contentsView = findViewById(R.id.wSlidefxSlidesHomePickContentsView);
		capturesView.setVisibility(View.GONE);
		contentsView.setVisibility(View.VISIBLE);

		SharedFlag.setFlag(getApplicationContext(), "slidesPickerPreferContent", true);
	}

	/**
	 * Adds one row per ResolveInfo to the LinearLayout with id wId, filling label and icon; a row
	 * whose label or icon fails to load is skipped and never added. The ResolveInfo is stored as
	 * the row's tag and the listener gets the action and limit.
	 */
	@SuppressLint("InflateParams")
	private void addPickerItems(final String intentAction,
				final int wId, final List<ResolveInfo> resolveInfos, final int mediaLimit) {
		LayoutInflater layoutInflater = getLayoutInflater();
		PackageManager packageManager = getPackageManager();
		LinearLayout listLayout = (LinearLayout) findViewById(wId);

		for (ResolveInfo ri : resolveInfos) {
			// Inflated with a null parent; the row only gets layout parameters when addView
			// attaches it below.
			View item = layoutInflater.inflate(R.layout.slidefx_slides_home_pick_item, null);

			try {
				TextView labelView = (TextView) item.findViewById(R.id.wSlidefxSlidesHomePickSourcesListItemLabel);
				CharSequence text = ri.loadLabel(packageManager);
				labelView.setText(text);

				ImageView iconView = (ImageView) item.findViewById(R.id.wSlidefxSlidesHomePickSourcesListItemImage);
				Drawable icon = ri.loadIcon(packageManager);
				iconView.setImageDrawable(icon);
			}
			catch (Throwable e) {
				continue;
			}

			item.setTag(ri);
			item.setOnClickListener(new SlidesHomeAppPickListener(this,
					intentAction, mediaLimit));
			listLayout.addView(item);
		}
	}

	/**
	 * Returns a new list without entries whose package equals any filter ignoring case; null input
	 * or an empty result yields null, which callers treat as no sources. Example: two capture
	 * apps, one from "slide.camZoomFree", leaves a one-item list.
	 */
	private static List<ResolveInfo> filterExcludedApps(List<ResolveInfo> apps, String[] excludeFilters) {
		List<ResolveInfo> filteredApps = null;

		if (null != apps) {
			filteredApps = new ArrayList<>();

			for (ResolveInfo app : apps) {
				boolean isExcluded = false;

				for (final String filter : excludeFilters) {
					if (filter.equalsIgnoreCase(app.activityInfo.packageName)) {
						isExcluded = true;
						break;
					}
				}
				if (!isExcluded)
					filteredApps.add(app);
			}

			if (filteredApps.size() <= 0)
				filteredApps = null;
		}

		return filteredApps;
	}

}
