/*
 * Popup menu of actions for one video file given by the "videolist.item.url" extra. onCreate
 * closes unless the file exists with an mp4 or webm extension, then wires five buttons to listener
 * objects. The static helpers give those listeners access to this activity's private state.
 * pendingCommand "none" means no action is in progress, so a pause closes the menu; a listener
 * that sets another command keeps the menu open while a child activity runs. A rename result
 * (request 10000) renames the file and returns "op.rename" with the new path; every other result
 * closes the menu.
 */
package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brisatra.slidefx.R;

import java.io.File;

import unnamed.FileUtils;
import unnamed.ToastUtil;
import unnamed.TouchDismissActivity;
import unnamed.UriUtils;
import unnamed.VideoListDeleteListener;
import unnamed.VideoListInfoListener;
import unnamed.VideoListPlayListener;
import unnamed.VideoListRenameListener;
import unnamed.VideoListShareListener;

public class VideoListMenuActivity extends TouchDismissActivity
{
	// Class Methods -------------------------------------------------------------------------------

	public static String getItemUrl(final VideoListMenuActivity context)
	{
		return context.itemUrl;
	}

	/**
	 * Returns the command it stored so a caller can use it inline.
	 */
	public static String setPendingCommand(final VideoListMenuActivity context, final String command)
	{
		context.pendingCommand = command;
		return command;
	}

	/**
	 * Returns the operation and path to the list screen as RESULT_OK and finishes the menu.
	 */
	public static void finishWithOperation(final VideoListMenuActivity context, final String op, final String url)
	{
		context.sendResultAndFinish(op, url);
		return;
	}

	public static void dismissMenu(final VideoListMenuActivity context)
	{
		context.dismiss(false);
		return;
	}

	public static void closeMenu(final VideoListMenuActivity context)
	{
		context.close();
		return;
	}

	// UIViewControllerClass implementation --------------------------------------------------------

	@Override
	public void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// inflate your activity layout here!
		setContentView( R.layout.slidefx_project_video_list_menu );

		final Intent intent = getIntent();
		this.itemUrl = (null != intent) ?
				getIntent().getStringExtra("videolist.item.url") :
				null;

		// TextUtils.isEmpty also covers a missing extra, so a null url closes the menu.
		if(!TextUtils.isEmpty(this.itemUrl) && FileUtils.fileExists(this.itemUrl))
		{
			final String format = FileUtils.getFileExtension(this.itemUrl);
			String mime = null;
			if(!TextUtils.isEmpty(format))
			{
				// The extension match ignores case. For example, "clip.WEBM" gives video/webm,
				// while "clip.avi" leaves mime null and leads to the toast and close below.
				if(format.equalsIgnoreCase("mp4"))
				{
					mime = "video/mp4";
				}
				else if(format.equalsIgnoreCase("webm"))
				{
					mime = "video/webm";
				}
			}

			if(TextUtils.isEmpty(mime))
			{
				ToastUtil.makeToast(this, getString(R.string.toast_err_file_format_no_sup));
				close();
				return;
			}

			final View playButton = findViewById(R.id.wSlidefxProjectVideoListMenuPlayButton);
			playButton.setOnClickListener(new VideoListPlayListener(this));
			final View shareButton = findViewById(R.id.wSlidefxProjectVideoListMenuShareButton);
			shareButton.setOnClickListener(new VideoListShareListener(this));
			final View renameButton = findViewById(R.id.wSlidefxProjectVideoListMenuRenameButton);
			renameButton.setOnClickListener(new VideoListRenameListener(this));
			final View infoButton = findViewById(R.id.wSlidefxProjectVideoListMenuInfoButton);
			infoButton.setOnClickListener(new VideoListInfoListener(this));
			final View deleteButton = findViewById(R.id.wSlidefxProjectVideoListMenuDeleteButton);
			deleteButton.setOnClickListener(new VideoListDeleteListener(this));

			// Set only after the buttons are wired, marking the menu idle.
			pendingCommand = "none";
		}
		else
		{
			close();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// A pause while idle, such as leaving the app, closes the menu. A pause after a listener
		// has set a command keeps it open for the child's result.
		if(!isFinishing())
		{
			if("none".equals(pendingCommand))
			{
				close();
			}
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onSaveInstanceState( final Bundle outState )
	{
		super.onSaveInstanceState(outState);

		outState.putString("command", pendingCommand);
	}

	// private -------------------------------------------------------------------------------------

	private void sendResultAndFinish(final String op, final String url)
	{
		// return result
		final Intent data = new Intent();
		data.putExtra("videolist.item.op", op);
		data.putExtra("videolist.item.url", url);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	// protected -----------------------------------------------------------------------------------

	@Override
	public void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Check which request we're responding to
		switch(requestCode)
		{
			// The command is cleared first, so the menu returns to idle whatever the rename
			// outcome.
			case 10000:
				// "rename of clip" response
				pendingCommand = "none";

				// Make sure the request was successful
				if (Activity.RESULT_OK == resultCode && null != data)
				{
					try
					{
						// info is sent back ?
						String newName = data.getStringExtra("brisatra.editString.stringValue");
						if(!TextUtils.isEmpty(newName))
						{
							// Only the middle part of the split path is replaced by the new name.
							// For example, with parts "dir", "old" and "mp4", entering "new"
							// yields a path built from "dir", "new" and "mp4".
							final String[] parts = FileUtils.splitFileName(this.itemUrl);
							String newPath = FileUtils.joinFilePath(parts[0], newName, parts[2]);
							// If the new name gives the same path, nothing is renamed and the menu
							// just closes.
							if(!this.itemUrl.equals(newPath))
							{
								// The target path is made unique before the rename so an existing
								// file is not overwritten.
								newPath = FileUtils.uniqueFilePath(newPath);
								final String oldPath = this.itemUrl;
								File file;
								// Succeeds only if the old path is an existing file and either the
								// paths match or renameTo returns true.
								final boolean renamed = null != oldPath && null != newPath
										&& (file = new File(oldPath)).isFile()
										&& (oldPath.equals(newPath) || file.renameTo(new File(newPath)));
								if(!renamed)
								{
									// Thrown so the catch below shows the rename-failed toast; the
									// menu then closes.
									throw new RuntimeException("Rename has failed");
								}
								// Both the new and old paths are passed to UriUtils.scanFile
								// before the result is returned.
								UriUtils.scanFile(getApplicationContext(), new File(newPath));
								UriUtils.scanFile(getApplicationContext(), new File(this.itemUrl));
								sendResultAndFinish("op.rename", newPath);
								return;
							}
						}
						else
						{
							// An empty name gets a toast, then the menu closes below.
							ToastUtil.makeToastById(this, R.string.toast_msg_must_not_be_empty, 0).show();
						}
					}
					catch(Exception e)
					{
						ToastUtil.makeToastById(this, R.string.toast_msg_failed_to_rename_video, 0).show();
					}
				}
				break;

			default:
				break;
		}

		// Every path except a successful rename ends here, including cancelled results and unknown
		// request codes.
		this.close();
	}

	// members -------------------------------------------------------------------------------------

	private String pendingCommand;
	private String itemUrl;
}
