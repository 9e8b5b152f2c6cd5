/*
 * Shows the slider packs and returns the chosen pack and slider keys to the caller. On recreation
 * the highlighted selection comes from saved state, otherwise from the intent extras. The context
 * always comes from the intent, so the caller's current pick stays marked. When the view reports a
 * choice, onSelectionChanged returns RESULT_OK with the keys under the extra names that
 * ThemeHomeActivity reads for request 100, then finishes.
 */
package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.ThemeSliderPickView;

import unnamed.ActivityTitle;
import unnamed.EntryList;
import unnamed.PipelineConfigs;
import unnamed.ResultActivity;
import unnamed.SliderSelectionListener;
import unnamed.TransitionKey;

public class ThemeSliderPickActivity extends ResultActivity implements SliderSelectionListener
{

	// private ---------------------------------------------------------------------------------------------

	// components ------------------------------------------------------------
	private ThemeSliderPickView pickView;

	// implements UIViewControllerClass --------------------------------------------------------------

	@Override
	public void onCreate( final Bundle bundle )
	{
		// must call superclass before doing anything else
		super.onCreate( bundle );

		// setup user interface
		setContentView(R.layout.slidefx_theme_slider_pick_main);
		ActivityTitle.setToolbarTitle(this, getString(R.string.act_title_animations));

		pickView = (ThemeSliderPickView) findViewById(R.id.wSlidefxThemeSliderPickBodyView);


		// handle user interactions
		pickView.presenter = this;


		// One list serves both the view and every key lookup, so the resolved keys are entries of
		// the displayed packs.
		final EntryList packs = PipelineConfigs.defaultEntries();

		final String newPackId;
		final String newSliderId;

		pickView.setupPacks(packs);
		// The selection is cleared first, then set below once the keys are resolved.
		pickView.setupSelection(null);

		// A fresh start takes the caller's keys; recreation takes the keys saved by
		// onSaveInstanceState.
		if(null == bundle)
		{
			if(null != getIntent())
			{
				newPackId = getIntent().getStringExtra("brisatra.slidefx.ThemeSliderPickActivity.sliderPackId");
				newSliderId = getIntent().getStringExtra("brisatra.slidefx.ThemeSliderPickActivity.sliderId");
			}
			else
			{
				newPackId = null;
				newSliderId = null;
			}
		}
		else
		{
			// Despite the "Index" names, these hold the key strings written in
			// onSaveInstanceState.
			newPackId = bundle.getString("selectedPackIndex");
			newSliderId = bundle.getString("selectedSliderIndex");
		}
		pickView.setupSelection(PipelineConfigs.findKeyOrFirst(newPackId, newSliderId, packs));

		if(null != getIntent())
		{
			final String contextPackId = getIntent().getStringExtra("brisatra.slidefx.ThemeSliderPickActivity.sliderPackId");
			final String contextSliderId = getIntent().getStringExtra("brisatra.slidefx.ThemeSliderPickActivity.sliderId");
			// Unlike the selection, the context ignores saved state.
			pickView.setupContext(PipelineConfigs.findKeyOrFirst(contextPackId, contextSliderId, packs));
		}
	}

	@Override
	public void onDestroy()
	{
		pickView.setupPacks(null);

		pickView.presenter = null;
		pickView.setupPacks(null);
		// Pending messages are removed before eventHandler is nulled, so none run against the
		// released view.
		pickView.eventHandler.removeCallbacksAndMessages(null);
		pickView.eventHandler = null;
		pickView = null;

		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState( final Bundle bundle )
	{
		//=====================
		// ALWAYS SAVE
		//=====================

		final TransitionKey selection = pickView.getSelection();
		// With no selection nothing is saved, and onCreate then passes null keys to
		// findKeyOrFirst.
		if( null != selection )
		{
			bundle.putString("selectedPackIndex", selection.key);
			bundle.putString("selectedSliderIndex", selection.item.getKey());
		}

		super.onSaveInstanceState(bundle);
	}

	// implements SliderSelectionListener --------------

	@Override
	public final void onSelectionChanged()
	{
		final TransitionKey selection = pickView.getSelection();

		// return result
		final Intent data = new Intent();
		// With no selection the result is still RESULT_OK but carries no keys.
		if( null != selection )
		{
			data.putExtra("brisatra.slidefx.ThemeSliderPickActivity.sliderPackId", selection.key);
			data.putExtra("brisatra.slidefx.ThemeSliderPickActivity.sliderId", selection.item.getKey());
		}
		setResult(Activity.RESULT_OK, data);
		finish();
	}

}
