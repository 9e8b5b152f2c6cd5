/*
 * Pop-up editor for three project settings: hold duration, border size and the fit-music toggle.
 * Click listeners launch pickers through forwardActivityResult or toggle directly. Picker results
 * come back through onActivityResult, which edits the ProjectDao's local settings, saves, flushes
 * and calls refreshSummaries. settings and helper are created in onCreate and released and nulled
 * in onDestroy, so nothing may use them after that. Pausing flushes and closes the pop-up unless a
 * request is pending.
 */
package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import unnamed.ActivityRequest;
import unnamed.BorderSizes;
import unnamed.PackedSettingsEditor;
import unnamed.ProjectDao;
import unnamed.SlideStyle;
import unnamed.SlidesHomeBorderPickListener;
import unnamed.SlidesHomeFitMusicToggleListener;
import unnamed.SlidesHomeNumberPickListener;
import unnamed.TouchDismissActivity;

public class SlidesHomeSettingsActivity extends TouchDismissActivity {
	private ActivityRequest helper;

	/**
	 * Public and also reachable through getSettings; all reads and edits of local settings go
	 * through it.
	 */
	public ProjectDao settings;


	public static ProjectDao getSettings(SlidesHomeSettingsActivity activity) { return activity.settings; }


	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.slidefx_slides_home_edit_settings);

		// Restore state.

		settings = new ProjectDao(getApplicationContext());
		helper = new ActivityRequest(this, icicle);

		// Setup event handlers

		final View holdButton = findViewById(R.id.wSlidefxSlidesHomeEditSettingsHoldButton);
		holdButton.setOnClickListener(new SlidesHomeNumberPickListener(this));

		final View borderButton = findViewById(R.id.wSlidefxSlidesHomeEditSettingsBorderButton);
		borderButton.setOnClickListener(new SlidesHomeBorderPickListener(this));

		final View fitMusicButton = findViewById(R.id.wSlidefxSlidesHomeEditSettingsFitMusicButton);
		fitMusicButton.setOnClickListener(new SlidesHomeFitMusicToggleListener(this));

		refreshSummaries();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (helper.consumeRequest(requestCode)) {
			if (100 == requestCode && // Hold picker
					Activity.RESULT_OK == resultCode && null != data && null != data.getExtras()) {
				// A missing extra gives 0, so it and any value outside 1..30 fall back to 2
				// seconds.
				int seconds = data.getExtras().getInt("brisatra.pickNumberDialog.number");
				if (seconds <= 0 || seconds > 30)
					seconds = 2;

				final PackedSettingsEditor e = settings.editLocalSettings();
				// Duration is stored as float seconds; the multiply and divide keep whole values,
				// e.g. 5 becomes 5.0.
				SlideStyle.setDuration(e, (float) (seconds * 1000) / 1000.0f);
				e.save();
				settings.flush();

				refreshSummaries();
			}
			else
			if (200 == requestCode && // Border picker
					Activity.RESULT_OK == resultCode && null != data && null != data.getExtras()) {
				// index stays -1 when the key is absent and nothing is written; otherwise
				// sanitizeIndex is applied before storing.
				int index = -1;
				if (data.getExtras().containsKey("brisatra.pickImageBorder.index"))
					index = data.getExtras().getInt("brisatra.pickImageBorder.index");

				if (index >= 0) {
					index = BorderSizes.sanitizeIndex(index);

					final PackedSettingsEditor e = settings.editLocalSettings();
					SlideStyle.setBorder(e, index);
					e.save();
					settings.flush();

					refreshSummaries();
				}
			}

			// Consumed codes always return here, even when cancelled or without data, so the
			// superclass never sees them.
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Picks up changes made while this screen was paused.
		settings.reloadIfChanged();
		setContentVisible(true);
	}

	@Override
	public void onPause() {
		settings.flush();
		// Leaving the screen with no picker pending closes the pop-up; with a request pending it
		// stays so the result can be delivered.
		if (!isFinishing() && !helper.isPending())
			dismiss();
		setContentVisible(false);
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		helper.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while a request is pending.
		if (helper.isPending())
			return;
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		helper.clear();
		helper = null;
		settings.release();
		settings = null;
		super.onDestroy();
	}


	/**
	 * Starts the intent through helper so the code is tracked and later accepted by
	 * consumeRequest.
	 */
	public final void forwardActivityResult(int reqCode, Intent intent) {
		helper.startForResult(reqCode, intent);
	}

	/**
	 * Rewrites the three summary texts from stored values. Duration 2.5 gives sec 2 and tenths 5,
	 * "2.5 sec"; 3.0 gives "3 sec"; tenths are truncated, so 2.99 shows "2.9 sec". The hold text
	 * uses label3 when fit music is on and label5 when off.
	 */
	public final void refreshSummaries() {
		final boolean fitMusic = settings.getLocalSettingsReader().getBoolean("ss.fit_music", false);

		{ final float duration = SlideStyle.getDuration(settings.getLocalSettingsReader());
			final int sec = (int) duration;
			final int tenths = (int) ((duration - (float) sec) * 10.0f);
			final String summary = sec + (tenths > 0 ? ("." + tenths) : "") + " sec";

			final TextView numberText = (TextView) findViewById(R.id.wSlidefxSlidesHomeEditSettingsHoldText);
			numberText.setText(summary);
			final int ci = (fitMusic ? getResources().getColor(R.color.label3) : getResources().getColor(R.color.label5));
			numberText.setTextColor(ci);
		}

		{ final String summary = (fitMusic ? "On" : "Off");
			final TextView numberText = (TextView) findViewById(R.id.wSlidefxSlidesHomeEditSettingsFitMusicText);
			numberText.setText(summary);
		}

		{ final int bv = SlideStyle.getBorder(settings.getLocalSettingsReader());
			// Label comes from BorderSizes for the stored border index.
			final String summary = BorderSizes.getLabel(bv);
			final TextView borderText = (TextView) findViewById(R.id.wSlidefxSlidesHomeEditSettingsBorderText);
			borderText.setText(summary);
		}
	}

}
