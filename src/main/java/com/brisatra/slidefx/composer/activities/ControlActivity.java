/*
 * Runs the clip-rendering screen on top of ComposerService. onResume registers for the service's
 * broadcasts and starts the service, and a Handler re-posts PeriodicStatusUpdater every 200 ms
 * while uiModel.running is true. The receiver, connection and updater helpers hold this activity
 * and use its static getters and public methods. uiModel carries the clip name and stop/result
 * flags across recreation, while serviceState exists only between onResume and onPause. Every exit
 * goes through exitActivity, and onDestroy then either opens the video list for a finished clip or
 * deletes the partial file.
 */
package com.brisatra.slidefx.composer.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.composer.fragments.ControlFragment;
import com.brisatra.slidefx.composer.services.ComposerService;
import com.brisatra.slidefx.project.activities.VideoListActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.RenderJob;
import unnamed.ProjectDaoHolder;
import unnamed.PreferencesHelper;
import unnamed.StorageUtils;
import unnamed.ImageNotFoundException;
import unnamed.ToastUtil;
import unnamed.ActivityTitle;
import unnamed.CrashReporter;
import unnamed.BaseActivity;
import unnamed.FileUtils;
import unnamed.UriUtils;
import unnamed.SharedFlag;
import unnamed.AcquireException;
import unnamed.WriteException;
import unnamed.ReadFailedException;
import unnamed.ReadIOException;
import unnamed.ServiceStatusReceiver;
import unnamed.ComposerServiceConnection;
import unnamed.ControlCancelListener;
import unnamed.ControlDismissListener;
import unnamed.ControlConfirmListener;
import unnamed.CancelDelegatingListener;
import unnamed.PeriodicStatusUpdater;
import unnamed.ControlActions;
import unnamed.ControllerState;
import unnamed.ControlStatusSender;

/** Activity hosting the {@link ControlFragment}. */
public class ControlActivity extends BaseActivity implements ControlActions {

	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_ENCODING_FAILED = 1000;
	private static final int DIALOG_STOP_ENCODING = 1001;

	/**
	 * Milliseconds between an update request and the run of updateTask.
	 */
	private static final int UPDATE_RATE = 200;

	/**
	 * Registered for both service broadcast actions in onResume and unregistered in onPause.
	 */
	protected final BroadcastReceiver serviceReceiver = new ServiceStatusReceiver(this);
	/**
	 * Bound with flags 0 in bindComposerService and released only through unbindComposerService.
	 */
	private ServiceConnection serviceConnection = new ComposerServiceConnection(this);

	public ControlFragment controlFragment;

	public ControlStatusSender uiModel;
	/**
	 * Created fresh in onResume and set to null in onPause. Most methods dereference it without a
	 * check, so they must run inside that window.
	 */
	public ControllerState serviceState;
	private Handler handler;
	private PeriodicStatusUpdater updateTask;

	/**
	 * Static accessors that let the helper classes built with this activity reach its fields.
	 */
	public static ControlStatusSender getUiModel(ControlActivity activity) {
		return activity.uiModel;
	}

	public static void showErrorFromActivity(ControlActivity activity, String message) {
		activity.showErrorAndClose(message);
	}

	public static ControllerState getServiceState(ControlActivity activity) {
		return activity.serviceState;
	}

	public static ControlFragment getControlFragment(ControlActivity activity) {
		return activity.controlFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_composer_control_main);

        String title = "Video Clip";
        ActivityTitle.setToolbarTitle(this, title);

		// The back-reference lets the fragment call ControlActions on this activity; onDestroy
		// clears it.
		controlFragment = (ControlFragment) getSupportFragmentManager().findFragmentById(R.id.wSlidefxComposerControlFragment);
		controlFragment.control = this;

		// Restore models
		uiModel = new ControlStatusSender(controlFragment.handler);
		boolean isStopped = false;
		// The saved keys are read as a nested chain, so isStopped becomes true only when all five
		// are present. With a partial set, the else branch overwrites every restored value,
		// including the label.
		if (savedInstanceState != null && savedInstanceState.containsKey("slidefx_composer_ui_model_media_clip_name")) {
			uiModel.setLabel(savedInstanceState.getString("slidefx_composer_ui_model_media_clip_name"));
			if (savedInstanceState.containsKey("slidefx_composer_ui_model_state_when_canceling")) {
				uiModel.level = savedInstanceState.getInt("slidefx_composer_ui_model_state_when_canceling");
				if (savedInstanceState.containsKey("slidefx_composer_ui_model_delete_when_canceling")) {
					uiModel.active = savedInstanceState.getBoolean("slidefx_composer_ui_model_delete_when_canceling");
					if (savedInstanceState.containsKey("slidefx_composer_ui_model_exit_expected")) {
						uiModel.ready = savedInstanceState.getBoolean("slidefx_composer_ui_model_exit_expected");
						if (savedInstanceState.containsKey("slidefx_composer_ui_model_has_result")) {
							uiModel.paused = savedInstanceState.getBoolean("slidefx_composer_ui_model_has_result");
							// User navigated away and is now back
							isStopped = true;
						}
					}
				}
			}
		}
		// The restored label, level, active, ready and paused values are kept; only the
		// view-related values are reset.
		if (isStopped) {
			// Saved state was restored
			uiModel.setVisible(false);
			uiModel.setPosition(0);
			uiModel.running = false;
		} else {
			// Initialize a new clip
			uiModel.setLabel("slidefx_" + new SimpleDateFormat("yyMMdd_HHmmss").format(new Date()));
			uiModel.setVisible(false);
			uiModel.level = 0;
			uiModel.active = true;
			uiModel.ready = false;
			uiModel.setPosition(0);
			uiModel.running = false;
			uiModel.paused = false;
		}

		serviceState = null;

		// Created on the main thread, so updateTask runs on the main looper.
		handler = new Handler();
		updateTask = new PeriodicStatusUpdater(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		ControlStatusSender uiModel = getUiModel(this);
		// Writes the same five keys that onCreate reads back.
		if (outState != null) {
			outState.putString("slidefx_composer_ui_model_media_clip_name", uiModel.label);
			outState.putInt("slidefx_composer_ui_model_state_when_canceling", uiModel.level);
			outState.putBoolean("slidefx_composer_ui_model_delete_when_canceling", uiModel.active);
			outState.putBoolean("slidefx_composer_ui_model_exit_expected", uiModel.ready);
			outState.putBoolean("slidefx_composer_ui_model_has_result", uiModel.paused);
		}
	}

	@Override
	public void onBackPressed() {
		ControlStatusSender uiModel = getUiModel(this);
		// Back never finishes directly: while visible it offers the stop dialog, otherwise it only
		// shows a wait toast.
		if (uiModel.visible) {
			showStopDialog();
		} else {
			ToastUtil.makeToastById(getApplicationContext(), R.string.toast_please_wait, 0).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Prepare UI for ComposerService
		ControlStatusSender uiModel = getUiModel(this);
		uiModel.setVisible(false);
		// Each resume starts from a disconnected state with no controller and state 0, until the
		// service helpers fill it in.
		ControllerState newState = new ControllerState();
		newState.selectionEnabled = false;
		newState.connected = false;
		newState.controllerRef = null;
		newState.state = 0;
		serviceState = newState;

		// One receiver is registered for two filters; the single unregisterReceiver in onPause
		// removes both registrations.
		registerReceiver(serviceReceiver, new IntentFilter("com.brisatra.slidefx.composer.services.ComposerService.BROADCAST_ALIVE"));
		registerReceiver(serviceReceiver, new IntentFilter("com.brisatra.slidefx.composer.services.ComposerService.BROADCAST_DOWN"));

		// Enables scheduleUpdate and requestUpdate, which throw while this is false.
		uiModel.running = true;

		// Sanity check
		if (!new ProjectDaoHolder(getApplicationContext()).dao.isValid()) {
            CrashReporter.recordException(new RuntimeException("sanity check failed"));
            resetResultFlag();
            return;
        }

		// Start the ComposerService
		Context ctx = getApplicationContext();
		Intent intent = new Intent(ctx, ComposerService.class);
		SharedFlag.setFlag(ctx, "ComposerService-allow-create", true);
		ComponentName result;
		// API 26 and above require a foreground-service start. A null ComponentName means the
		// service could not be started, and the activity exits with a toast.
		if (Build.VERSION.SDK_INT >= 26) {
			result = startForegroundService(intent);
		} else {
			result = startService(intent);
		}
		if (result == null) {
			showErrorAndClose("Failed to start Service");
			return;
		}

	}

	@Override
	public void onPause() {
		// running is cleared first so nothing reschedules. Unbinding happens before serviceState
		// is nulled, because unbindComposerService reads it.
		ControlStatusSender uiModel = getUiModel(this);
		uiModel.running = false;
		uiModel.setVisible(false);
		stopUpdatesAndUnbind();
		unregisterReceiver(serviceReceiver);
		serviceState = null;
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		ControlStatusSender uiModel = getUiModel(this);
		// Detaches the updater, the fragment back-reference and pending fragment messages, so late
		// callbacks cannot reach a destroyed activity.
		updateTask.activityRef.clear();
		handler = null;
		uiModel.clear();
		controlFragment.control = null;
		controlFragment.handler.removeCallbacksAndMessages(null);
		// Runs only on a real finish, not on recreation. For example, a confirmed stop goes
		// through resetResultFlag, which leaves paused false, so the first matching file is
		// deleted. State 4 sets paused true, so the file is scanned and the video list opens with
		// the clip name.
		if (isFinishing()) {
			boolean hasResult = uiModel.paused;
			String fileName = uiModel.label;
			String[] results = StorageUtils.listFilesMatching(PreferencesHelper.readPreferences(this).getMediaDir(), fileName);
			boolean hasFile = (results != null && results.length > 0);
			if (hasResult) {
				if (hasFile) {
					UriUtils.scanFile(getApplicationContext(), new File(results[0]));
				}
				// Navigate to the result list
				Intent intent = new Intent(this, VideoListActivity.class);
				intent.putExtra("brisatra.videolist.new", fileName);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			} else if (hasFile) {
				FileUtils.deleteFile(results[0]);
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Shows the background-encoding toast only while the service state is 2.
		if (null != serviceState && 2 == serviceState.state) {
            ToastUtil.showToastById(this, R.string.toast_msg_bgd_encoding, true);
		}
	}

	/**
	 * Behaves like scheduleUpdate; both throw outside the onResume–onPause window.
	 */
	public final void requestUpdate() {
		ControlStatusSender uiModel = getUiModel(this);
		if (!uiModel.running) {
			throw new RuntimeException("UI is not resumed");
		}
		scheduleUpdate();
	}

	public final void scheduleUpdate() {
		ControlStatusSender uiModel = getUiModel(this);
		if (!uiModel.running) {
			throw new RuntimeException("UI is not resumed");
		}
		// Posts a single run UPDATE_RATE ms later; any repetition depends on the caller posting
		// again.
		handler.postDelayed(updateTask, UPDATE_RATE);
	}

	public final void cancelUpdate() {
		handler.removeCallbacks(updateTask);
	}

	/**
	 * Returns true when the state is fully handled. State 4 marks a result and exits, 5 shows the
	 * failure dialog, 6 and 7 throw, and any other state returns false.
	 */
	public final boolean handleEncoderState() {
		switch (serviceState.state) {
			case 4:
				// Exit UI with a result
				uiModel.paused = true;
				exitActivity();
				return true;
			case 5:
				// Show error dialog
				showDialog(DIALOG_ENCODING_FAILED);
				return true;
			case 6:
				throw new RuntimeException("Service Control state got CANCELED unexpectedly");
			case 7:
				throw new RuntimeException("Unexpected encoder state");
			default:
				return false;
		}
	}

	@Override
	public final void startPlayback() {
		ControlStatusSender uiModel = getUiModel(this);
		if (!uiModel.running) return;
		ControllerState serviceState = getServiceState(this);
		RenderJob renderJob = serviceState.getController();
		if (renderJob != null) {
			// Starts only from render states 1 or 3, so repeated calls are harmless while it is
			// already in state 2.
			if (1 == renderJob.getState() || 3 == renderJob.getState()) {
				renderJob.start();
			}
		}
	}

	@Override
	public final void stopPlayback() {
		ControlStatusSender uiModel = getUiModel(this);
		if (!uiModel.running) return;
		ControllerState serviceState = getServiceState(this);
		RenderJob renderJob = serviceState.getController();
		if (renderJob != null) {
			// Calls pause2 only while the render job is in state 2.
			if (2 == renderJob.getState()) {
				renderJob.pause2();
			}
		}
	}

	@Override
	public final void pausePlayback() {
		ControlStatusSender uiModel = getUiModel(this);
		if (!uiModel.running) return;
		// Same rule as back: the stop dialog appears only while uiModel.visible is true.
		if (uiModel.visible) {
			showStopDialog();
		}
	}

	@Override
	public final void resumePlayback() {
		ControlStatusSender uiModel = getUiModel(this);
		if (!uiModel.running) return;
		// Go to the home screen
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(startMain);
		} catch (Exception ex) {
			// Ignore, nothing we can do
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		// Activity-managed dialogs are created once per id and reused, so the failure message
		// reflects the error present when this first ran.
		switch (id) {
			case DIALOG_ENCODING_FAILED: {
				String info = null;
				if (null != serviceState) {
					RenderJob renderJob = serviceState.getController();
					if (null != renderJob) {
						Throwable error = renderJob.getError();
						if (error != null) {
							// The first matching error type picks the message. No controller, no
							// error or an unmatched type falls through to "unknown error.".
							if (error instanceof ImageNotFoundException) {
								info = getString(R.string.err_msg_missing_pics);
							} else if (error instanceof ReadFailedException) {
								info = getString(R.string.err_msg_invalid_audio);
							} else if (error instanceof ReadIOException) {
								info = getString(R.string.err_msg_audio_io_error);
							} else if (error instanceof WriteException) {
								info = getString(R.string.err_msg_video_io_error);
							} else if (error instanceof AcquireException) {
								info = getString(R.string.err_msg_hw_video_enc_failed);
							} else if (error instanceof OutOfMemoryError) {
								info = getString(R.string.err_msg_out_of_memory);
							}
						}
						// Clear the stored video encoder selection
						Throwable lastError = renderJob.getError();
						if (null != lastError && lastError instanceof AcquireException) {
							PreferencesHelper.writePreferences(getApplicationContext()).setProfilePrefix("");
						}
					}
				}
				if (TextUtils.isEmpty(info)) {
					info = "unknown error.";
				}

				return new AlertDialog.Builder(this)
						.setTitle(R.string.dlg_encoding_filed_title)
						.setMessage(getString(R.string.dlg_encoding_filed_msg, info))
						.setPositiveButton(R.string.btn_ok, new ControlDismissListener(this))
						.setCancelable(true)
						.setOnCancelListener(new ControlCancelListener(this))
						.create();
			}
			case DIALOG_STOP_ENCODING: {
				// One listener serves both buttons, and cancelling the dialog is forwarded to it
				// through CancelDelegatingListener.
				ControlConfirmListener listener = new ControlConfirmListener(this);
				return new AlertDialog.Builder(this)
						.setTitle(R.string.dlg_stop_enc_title)
						.setMessage(R.string.dlg_stop_encoding_msg)
						.setPositiveButton(R.string.btn_stop, listener)
						.setNegativeButton(R.string.btn_cancel, listener)
						.setCancelable(true)
						.setOnCancelListener(new CancelDelegatingListener(this, listener))
						.create();
			}
		}
		return super.onCreateDialog(id);
	}

	private void showStopDialog() {
		ControlStatusSender uiModel = getUiModel(this);
		// Saves the service state before pausing so handleStopAction can restore it. For example,
		// 2 (running) resumes via startPlayback.
		uiModel.level = serviceState.state;

		stopPlayback();

		showDialog(DIALOG_STOP_ENCODING);
	}

	public final void handleStopAction(boolean confirmed) {
		if (serviceState == null) {
			return;
		}
		ControlStatusSender uiModel = getUiModel(this);
		// A confirmed stop calls resume on the render job, then exits with no result so the
		// partial file gets deleted. A declined stop restores the state saved in level: 2 restarts
		// and 3 goes to stopPlayback.
		if (confirmed) {
			RenderJob renderJob = serviceState.getController();
			if (renderJob != null) {
				renderJob.resume();
			}
			// Reset flag
			resetResultFlag();
		} else {
			if (2 == uiModel.level) {
				startPlayback();
			} else if (3 == uiModel.level) {
				stopPlayback();
			}
		}
	}

	public final void bindComposerService() {
		Intent intent = new Intent(getApplicationContext(), ComposerService.class);
		// Flags 0 do not create the service, so binding fails unless it already runs; a false
		// return closes the screen.
		if (!bindService(intent, serviceConnection, 0)) {
			showErrorAndClose("Failed bind to Service");
		}
	}

	private void unbindComposerService() {
		// Unbinds only once per connection; the controller reference is dropped first.
		if (serviceState.connected) {
			serviceState.controllerRef = null;
			unbindService(serviceConnection);
			serviceState.connected = false;
		}
	}

	private boolean stopComposerService() {
		// Stops the service at most once per selectionEnabled. When it returns true, exitActivity
		// does not call finish itself.
		if (serviceState.selectionEnabled) {
			serviceState.selectionEnabled = false;
			return stopService(new Intent(getApplicationContext(), ComposerService.class));
		}
		return false;
	}

	private void showErrorAndClose(String message) {
		// Shows the message, then exits with no result.
		ToastUtil.makeToastWithDuration(getApplicationContext(), message, Toast.LENGTH_LONG).show();
		resetResultFlag();
	}

	public final void resetResultFlag() {
		ControlStatusSender uiModel = getUiModel(this);
		uiModel.paused = false;
		exitActivity();
	}

	private void exitActivity() {
		ControlStatusSender uiModel = getUiModel(this);
		// ready is set before updates stop, the service is unbound and the service is stopped.
		uiModel.ready = true;
		stopUpdatesAndUnbind();
		if (!stopComposerService()) {
			finish();
		}
	}

	public final void stopUpdatesAndUnbind() {
		cancelUpdate();
		unbindComposerService();
	}
}
