/*
 * Plays a looping preview of one theme built from the slider and decor keys passed as intent
 * extras. onResume resolves both keys, builds a SlidesTheme with the decor and preview flags, and
 * hands its reader to playerView with this activity as the callback. If no theme can be built, it
 * records an exception and closes. onPause releases the player and closes, so the activity lasts
 * only one visible session. A callback through onSelectionChanged also shows an out-of-memory
 * toast and closes.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.ThemePreviewPlayerView;

import unnamed.CrashReporter;
import unnamed.EventRegistration;
import unnamed.ItemKey;
import unnamed.PackSelectionListener;
import unnamed.PaletteRegistry;
import unnamed.PipelineConfigs;
import unnamed.ProjectFailedException;
import unnamed.SlidesTheme;
import unnamed.SlidesThemeEditor;
import unnamed.SlidesThemeReader;
import unnamed.ToastUtil;
import unnamed.TouchDismissActivity;
import unnamed.TransitionKey;

public class ThemeInfoPreviewActivity extends TouchDismissActivity implements PackSelectionListener
{
	// UIViewControllerClass implementation --------------------------------------------------------

	@Override
	public void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// keep awake while activity visible
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		// inflate your activity layout here!
		setContentView( R.layout.slidefx_theme_info_preview );

		fpsText = (TextView) findViewById(R.id.wSlidefxThemeInfoPlayerFpsText);
		fpsBuilder = new StringBuilder(16);

		fpsText.setVisibility( View.GONE );

		playerView = (ThemePreviewPlayerView) findViewById( R.id.wSlidefxThemeInfoPlayerView );

	}

	@Override
	public void onDestroy()
	{
		playerView = null;

		fpsText = null;

		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		final Intent intent = getIntent();
		SlidesTheme theme = null;

		// The theme is rebuilt from the same intent on each resume, not in onCreate.
		if(null != intent && null != getIntent().getExtras() )
		{
			final Bundle bundle = getIntent().getExtras();
			final String sliderPackId = bundle.getString("sliderPackId");
			final String sliderId = bundle.getString("sliderId");
			// A null result means the slider keys did not resolve, and the method falls through to
			// the failure path.
			final TransitionKey transitionKey = PipelineConfigs.findKey(sliderPackId, sliderId, PipelineConfigs.defaultEntries());
			if(null != transitionKey)
			{
				final String decorPackId = bundle.getString("decorPackId");
				final String decorId = bundle.getString("decorId");
				final ItemKey itemKey = PaletteRegistry.findSelection(decorPackId, decorId, PaletteRegistry.createPalettes());
				if(null != itemKey)
				{
					// The theme uses the resolved keys rather than the raw extras.
					theme = SlidesTheme.create(transitionKey.key, transitionKey.item.getKey());
					final SlidesThemeEditor editor = theme.getEditor();

					// apply the decor and the preview flags
					SlidesTheme.setDecor(editor, itemKey.key, itemKey.item.getName());
					// demoMode is always set for previews; demoA (no watermark) is added only once purchased.
					editor.setFlag("demoMode");
					new EventRegistration();
					if (EventRegistration.isFeatureEnabled())
					{
						editor.setFlag("demoA");
					}
					editor.save();
				}
			}
		}

    	// Missing extras, an unknown slider, an unknown decor, or a null reader all reach the
    	// failure path below.
    	if(null != theme)
    	{
    		final SlidesThemeReader source = theme.getReader();
    		if(null != source)
    		{
    			playerView.setCallback(this);
    			playerView.setSource(source);
    			return;
    		}
        }

    	// fail
		CrashReporter.recordException(new ProjectFailedException("Config"));
		close();
	}

	@Override public void onPause()
	{
		// The player is released before its callback is cleared. The activity then closes even
		// though it is not finishing.
		playerView.release();
		playerView.setCallback(null);

		super.onPause();
		close();
	}

	// implements PackSelectionListener --------------------------------------------------------------

	@Override
	public final void onSelectionChanged()
	{
		// Any callback from the player is treated as a failure: a toast is shown and the preview
		// closes.
		ToastUtil.showToastById(this, R.string.err_msg_out_of_memory, false);
		close();
	}

	// private implementation ----------------------------------------------------------------------

	private ThemePreviewPlayerView playerView;

	protected TextView fpsText;
	protected StringBuilder fpsBuilder;
}
