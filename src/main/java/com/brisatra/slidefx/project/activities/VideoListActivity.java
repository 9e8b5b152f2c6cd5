/*
 * Shows the videos in the media folder stored in preferences, and finishes at once if no folder is
 * set. The folder path and the optional "brisatra.videolist.new" extra are handed to the fragment
 * declared in the layout.
 */
package com.brisatra.slidefx.project.activities;

import android.os.Bundle;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.fragments.VideoListFragment;

import unnamed.ActivityTitle;
import unnamed.BaseActivity;
import unnamed.PreferencesHelper;

public class VideoListActivity extends BaseActivity
{

	// implements UIViewControllerClass ---------------------------------------------------------------

	@Override
	public void onCreate( final Bundle bundle )
	{
		// must call superclass before doing anything else
		super.onCreate( bundle );

		// setup user interface
		setContentView(R.layout.slidefx_project_video_list_main);
		ActivityTitle.setToolbarTitle(this, getString(R.string.act_videos_title));

		final String selectUrl = PreferencesHelper.readPreferences(this).getMediaDir();

		final String newUrl = (null != getIntent()) ? getIntent().getStringExtra("brisatra.videolist.new") : null;

		if(null == selectUrl)
		{
			finish();
			return;
		}

		// The fragment comes from the layout inflated by setContentView above, so this lookup must
		// follow it.
		final VideoListFragment fragment = (VideoListFragment)getSupportFragmentManager().findFragmentById(R.id.wSlidefxProjectVideoListFragment);

		fragment.folderPath = selectUrl;
		fragment.searchText = newUrl;
	}

}
