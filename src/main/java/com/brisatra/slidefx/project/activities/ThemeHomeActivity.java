/*
 * Lets the user pick a slider and a decor for the project theme, and compares the pick held in
 * presenter with the stored defaults held in defaults. onCreate restores the pick from saved
 * state, or reads the stored defaults on a fresh start. The picker activities are launched through
 * mDialogHelper with request codes 100 (slider) and 200 (decor), and onActivityResult writes their
 * keys back into presenter. The select button shows only while the pick differs from the defaults,
 * and pressing back in that state opens a confirm dialog (code 300). onResume and onPause toggle
 * the ready flag, reload or flush the project store, and attach or detach the button listener.
 */
package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.ThemeHomeView;

import unnamed.ActivityRequest;
import unnamed.ActivityTitle;
import unnamed.BaseActivity;
import unnamed.PaletteRegistry;
import unnamed.ProfileController;
import unnamed.ProfileDecorHolder;
import unnamed.PipelineConfigs;
import unnamed.ProjectDao;
import unnamed.ThemeHomeActions;
import unnamed.ThemeHomeResetListener;
import unnamed.ToastUtil;
import unnamed.TransitionOption;

public class ThemeHomeActivity extends BaseActivity implements ThemeHomeActions
{
	// public --------------------------------------------------------------------------------------

	// presenter layer --------------------------------------------------
	public ProfileDecorHolder presenter;

	// components ------------------------------------------------------------------
	private ThemeHomeView homeView;

	/**
	 * Tracks requests started for a result. While one is pending, back presses and preview
	 * requests are ignored. It is built from the saved bundle and saves into it, so a pending
	 * request survives recreation.
	 */
	private ActivityRequest mDialogHelper;
	/**
	 * Holds the stored selection that hasUnsavedChanges compares against. Its project store is
	 * flushed in onPause and reloaded in onResume.
	 */
	public ProfileController defaults;

	// UIViewControllerClass implementation --------------------------------------------------------

	@Override
	public void onCreate( final Bundle bundle )
	{
		// must call superclass before doing anything else
		super.onCreate( bundle );

		// setup user interface
		setContentView(R.layout.slidefx_project_theme_home_main);
		ActivityTitle.setToolbarTitle(this, getString(R.string.act_theme_title));

		homeView = (ThemeHomeView) findViewById(R.id.wSlidefxProjectThemeHomeView);

		// handle user interactions
		homeView.presenter = this;

		// presenter layer -------------------------------------

		presenter = new ProfileDecorHolder(homeView.getEventSink());

		// restore the saved selection, else start with an empty one
		boolean restored = false;
		// Both slider keys must be present to restore anything. If the slider keys exist but a
		// decor key is missing, restored stays false and the else branch resets the restored
		// profile to null.
		if (null != bundle && bundle.containsKey("selectedSliderPackId") && bundle.containsKey("selectedSliderId"))
		{
			// Resolves the saved pack and slider keys against PipelineConfigs.defaultEntries(),
			// the same list used by the picker and the result handler.
			presenter.setProfile(PipelineConfigs.findKeyOrFirst(bundle.getString("selectedSliderPackId"), bundle.getString("selectedSliderId"), PipelineConfigs.defaultEntries()));
			if (bundle.containsKey("selectedDecorPackId") && bundle.containsKey("selectedDecorId"))
			{
				presenter.setDecor(PaletteRegistry.findSelection(bundle.getString("selectedDecorPackId"), bundle.getString("selectedDecorId"), PaletteRegistry.createPalettes()));
				restored = true;
			}
		}
		// The ready flag is false in both branches; only onResume sets it true.
		if (restored)
		{
			presenter.setReady(false);
		}
		else
		{
			// These nulls persist only when a bundle exists without the keys; with no bundle they
			// are replaced by the defaults below.
			presenter.setProfile(null);
			presenter.setDecor(null);
			presenter.setReady(false);
		}

		final ProjectDao dao = new ProjectDao(getApplicationContext());
		defaults = new ProfileController(getApplicationContext(), dao, homeView.getEventSink());

		// launches and tracks activities started for a result
		mDialogHelper = new ActivityRequest(this, bundle);

		// Only a fresh start loads the defaults into the presenter, so a recreated activity keeps
		// the user's unsaved pick instead of the stored one.
		if (null == bundle)
		{
			// Pending store changes are flushed before the defaults are read, so currentProfile and
			// getDecor see the persisted values.
			if (defaults.applyStored())
			{
				defaults.project.flush();
			}

			presenter.setProfile(defaults.currentProfile());
			presenter.setDecor(defaults.getDecor());
		}

		// Runs after presenter and defaults are both set, because hasUnsavedChanges reads both.
		updateSelectButton();
	}

	@Override
	public void onResume()
	{
		// must call superclass first before doing anything else
		super.onResume();

		// Marked ready before sendProfile so the re-sent defaults arrive while the presenter is
		// active.
		presenter.setReady(true);

		// If the store changed while the activity was paused, the defaults are sent again through
		// the view's event sink.
		if (defaults.project.reloadIfChanged())
		{
			defaults.sendProfile();
		}

		// The select button responds to clicks only between onResume and onPause.
		bindSelectButton(true);
	}

	@Override
	public void onPause()
	{
		// Undoes onResume in reverse order: detach the listener, persist the store, then mark not
		// ready.
		bindSelectButton(false);

		defaults.project.flush();

		presenter.setReady(false);

		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		// A pending picker or dialog result would otherwise be lost if the activity finished.
		if (mDialogHelper.isPending())
		{
			return;
		}

		// unsaved changes ?
		if (hasUnsavedChanges())
		{
			// The answer comes back as request 300; only RESULT_OK finishes without saving.
			Intent intent = new Intent(this, ConfirmDialogActivity.class);
			intent.putExtra("brisatra.confirmDialog.title", getString(R.string.dlg_confirm_discard_title));
			intent.putExtra("brisatra.confirmDialog.message", getString(R.string.dlg_confirm_discard_msg));
			intent.putExtra("brisatra.confirmDialog.labelYes", getString(R.string.btn_discard));
			intent.putExtra("brisatra.confirmDialog.labelNo", getString(R.string.btn_back));
			launchForResult(300, intent);
			return;
		}

		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState( final Bundle bundle )
	{
		//=====================
		// ALWAYS SAVE
		//=====================

		// presenter layer -----------------

		if (null != bundle)
		{
			// These keys must match the ones read in onCreate; presenter.profile and
			// presenter.decor are dereferenced without a null check.
			bundle.putString("selectedSliderPackId", presenter.profile.key);
			// Slider ids use getKey and decor ids use getName, the same pairing used for the
			// picker extras and the preview extras.
			bundle.putString("selectedSliderId", presenter.profile.item.getKey());
			bundle.putString("selectedDecorPackId", presenter.decor.key);
			bundle.putString("selectedDecorId", presenter.decor.item.getName());
		}

		// save states
		mDialogHelper.saveState(bundle);

		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onDestroy()
	{
		// Listeners and references are cleared before super.onDestroy so no callback reaches the
		// released view or presenter.
		mDialogHelper.clear();
		mDialogHelper = null;

		homeView.presenter = null;
		// don't call release() onPause
		homeView.release();
		homeView = null;

		// presenter layer -------------
		presenter.clear();
		presenter = null;
		defaults.clear();
		defaults = null;
		//------------------------------

		super.onDestroy();
	}

	@Override
	public void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		// Only requests started through mDialogHelper are handled here; any other code falls
		// through to super.
		if(mDialogHelper.consumeRequest(requestCode))
		{
			switch (requestCode)
			{
				case 100:
					// Make sure the request was successful
					if (Activity.RESULT_OK == resultCode && null != data)
					{
						final Bundle bundle = data.getExtras();
						if (null != bundle)
						{
							final String sliderPackId = bundle.getString("brisatra.slidefx.ThemeSliderPickActivity.sliderPackId");
							final String sliderId = bundle.getString("brisatra.slidefx.ThemeSliderPickActivity.sliderId");
							// For example, a picker returning pack "p" and slider "s" becomes
							// presenter's profile, and the button then reappears if that differs
							// from defaults.currentProfile().
							presenter.setProfile(PipelineConfigs.findKeyOrFirst(sliderPackId, sliderId, PipelineConfigs.defaultEntries()));
							updateSelectButton();
						}
					}
					break;

				case 200:
					// Make sure the request was successful
					if (Activity.RESULT_OK == resultCode && null != data)
					{
						final Bundle bundle = data.getExtras();
						if (null != bundle)
						{
							final String decorPackId = bundle.getString("brisatra.slidefx.ThemeDecorPickActivity.decorPackId");
							final String decorId = bundle.getString("brisatra.slidefx.ThemeDecorPickActivity.decorId");
							// Unlike the restore in onCreate, which uses findSelection, this uses
							// findSelectionOrDefault, so an unknown decor id still gives a decor.
							presenter.setDecor(PaletteRegistry.findSelectionOrDefault(decorPackId, decorId, PaletteRegistry.createPalettes()));
							updateSelectButton();
						}
					}
					break;

				// Any result other than OK, such as the user choosing back in the dialog, leaves
				// the activity open with its unsaved pick.
				case 300:
					// Make sure the request was successful
					if (Activity.RESULT_OK == resultCode)
					{
						finish();
					}
					break;
			}

			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// private -------------------------------------------------------------------------------------

	private void launchForResult(final int requestCode, final Intent intent)
	{
		// All result-driven launches go through here so mDialogHelper records them as pending.
		mDialogHelper.startForResult(requestCode, intent);
		return;
	}

	// implements ThemeHomeActions ----------------------------------------------------------

	@Override
	public final void onPacksRequested()
	{
		// Opens the slider picker, passing the current pick. The same extra names come back in the
		// result handled as case 100.
		Intent intent = new Intent(this, ThemeSliderPickActivity.class);
		intent.putExtra("brisatra.slidefx.ThemeSliderPickActivity.sliderPackId", presenter.profile.key);
		intent.putExtra("brisatra.slidefx.ThemeSliderPickActivity.sliderId", presenter.profile.item.getKey());
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		launchForResult(100, intent);
	}

	@Override
	public final void onSlidersRequested()
	{
		// Opens the decor picker, passing the current decor; its keys come back as case 200.
		Intent intent = new Intent(this, ThemeDecorPickActivity.class);
		intent.putExtra("brisatra.slidefx.ThemeDecorPickActivity.decorPackId", presenter.decor.key);
		intent.putExtra("brisatra.slidefx.ThemeDecorPickActivity.decorId", presenter.decor.item.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		launchForResult(200, intent);
	}

	@Override
	public final void onDismissRequested()
	{
		// Starts the preview unless the activity is finishing or a result request is pending.
		if(this.isFinishing())
		{
			return;
		}

		// is popup dialog active ?
		if(null != mDialogHelper && mDialogHelper.isPending())
		{
			return;
		}

		// check config
		final TransitionOption option = (TransitionOption) presenter.profile.item;
		// Preview is off only when the flag is present and true. For example, a missing key or a
		// false value leaves enabled true.
		final boolean enabled = !(option.options.containsKey("SliderExtraInfo.noPreview") && option.options.getBoolean("SliderExtraInfo.noPreview"));
		if(!enabled)
		{
			ToastUtil.showToastById(this, R.string.toast_preview_not_avail, false);
			return;
		}

		// The keys use plain names read by ThemeInfoPreviewActivity.onResume. A plain
		// startActivity is used, so mDialogHelper does not track this launch.
		Intent intent = new Intent(this, ThemeInfoPreviewActivity.class);
		intent.putExtra("sliderPackId", presenter.profile.key);
		intent.putExtra("sliderId", presenter.profile.item.getKey());
		intent.putExtra("decorPackId", presenter.decor.key);
		intent.putExtra("decorId", presenter.decor.item.getName());
		startActivity(intent);
	}

	// internal ------------------------------------------------------------------------------------

	private boolean hasUnsavedChanges()
	{
		// Returns true if either the slider or the decor differs from the stored value.
		return ! presenter.matchesProfile(defaults.currentProfile()) || ! presenter.matchesDecor(defaults.getDecor());
	}

	private void updateSelectButton()
	{
		View select = findViewById(R.id.wSlidefxProjectThemeHomeSelectButton);
		// GONE rather than INVISIBLE, so the button takes no space when nothing has changed.
		select.setVisibility(hasUnsavedChanges() ? View.VISIBLE : View.GONE);
	}

	private void bindSelectButton( final boolean activate )
	{
		View select = findViewById(R.id.wSlidefxProjectThemeHomeSelectButton);
		// A new listener is created on each resume; passing null detaches it.
		select.setOnClickListener( activate ? new ThemeHomeResetListener(this) : null );
	}

}
