/*
 * Runs the slide stripe editing screen: a SlidesHomeView sends user actions to the presenter
 * methods, which change a MediaListController over a ProjectDao and push the list back to the view
 * through selectSlide. Pickers and confirmation dialogs are started through an ActivityRequest
 * with request codes, and onActivityResult applies their results, keeping the target slide in
 * SelectionSender.sortOrder across the round trip. SelectionSender holds the selected position,
 * that target and the DAO's dirty count; all three are saved in the instance state and read back
 * in onCreate. Presenter actions run only while selectionState.hidden is true, which onResume sets
 * when the stripe has slides and onPause clears. While EventRegistration.isFeatureEnabled() is
 * false, additions are capped at NO_HD_PROJECT_MAX_LIMIT pictures.
 */
package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.SlidesHomeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityRequest;
import unnamed.CrashReporter;
import unnamed.EventRegistration;
import unnamed.ImageLoaderHolder;
import unnamed.MasterSlidePrefs;
import unnamed.MediaListController;
import unnamed.PackedSettingsEditor;
import unnamed.ProjectDao;
import unnamed.ResultActivity;
import unnamed.SelectionSender;
import unnamed.Slide;
import unnamed.SlideException;
import unnamed.SlideStripeEditor;
import unnamed.SlideStripeReader;
import unnamed.SlideStripeView;
import unnamed.SlidesHomePresenter;
import unnamed.ToastUtil;

public class SlidesHomeActivity extends ResultActivity implements SlidesHomePresenter
{
	// Request codes
	private static final int REQUEST_SELECT_PICS = 100;
	/**
	 * REQUEST_SETTINGS has no branch of its own in onActivityResult; the other codes each have
	 * one.
	 */
	private static final int REQUEST_ADD_PICS = 200;
	private static final int REQUEST_REMOVE = 300;
	private static final int REQUEST_NEW_PROJECT = 400;
	private static final int REQUEST_SETTINGS = 500;

	// Picker and dialog extras
	private static final String EXTRA_URLS = "brisatra.pickfx.EXTRA_URLS";
	private static final String EXTRA_CONFIRM_TITLE = "brisatra.confirmDialog.title";
	private static final String EXTRA_CONFIRM_MESSAGE = "brisatra.confirmDialog.message";
	private static final String EXTRA_CONFIRM_LABEL_YES = "brisatra.confirmDialog.labelYes";
	private static final String EXTRA_CONFIRM_LABEL_NO = "brisatra.confirmDialog.labelNo";

	// Saved state keys
	private static final String KEY_SELECTED_POSITION = "slidefx_slides_home_model_selected_slide_position";
	private static final String KEY_REQUEST_SLIDE_ID = "slidefx_slides_home_model_request_slide_id";
	private static final String KEY_DIRTY_COUNT = "slidefx_slides_home_model_context_session_dirty_count";

	// Maximum number of pictures without the unlocked feature
	private static final int NO_HD_PROJECT_MAX_LIMIT = 30;

	// Model
	private MediaListController pickerModel;
	private SelectionSender selectionState; // selection sender, serializable state
	// Widgets
	private SlidesHomeView homeView;
	private Toast toast;
	/**
	 * Starts activities for result and tracks the pending request; its state is saved in
	 * onSaveInstanceState and restored from the bundle passed to its constructor in onCreate.
	 */
	private ActivityRequest resultHandler;
	/**
	 * True only when created without saved state; openPickerIfEmpty shows the pick-photos toast
	 * only then.
	 */
	private boolean firstRun;
	private EventRegistration sessionHelper; // registration at session

	@Override
	public void onCreate(final Bundle bundle)
	{
		super.onCreate(bundle);
		this.firstRun = (bundle == null);

		// Sources
		ImageLoaderHolder.initialize(getApplicationContext());
		// state
		setContentView(R.layout.slidefx_slides_home_main);
		// listener for presenter actions
		this.homeView = (SlidesHomeView) this.findViewById(R.id.wSlidefxSlidesHomeView);
		homeView.presenter = this;
		// selection sender
		selectionState = new SelectionSender(homeView.getEventSink());
		boolean restored = false;
		// Saved state is used only when all three keys are present; a partial bundle falls back to
		// -1 for the selection, sortOrder and lastIndex.
		if (bundle != null && bundle.containsKey(KEY_SELECTED_POSITION))
		{
			selectionState.setSelected(bundle.getInt(KEY_SELECTED_POSITION));
			if (bundle.containsKey(KEY_REQUEST_SLIDE_ID))
			{
				selectionState.sortOrder = bundle.getInt(KEY_REQUEST_SLIDE_ID);
				if (bundle.containsKey(KEY_DIRTY_COUNT))
				{
					selectionState.lastIndex = bundle.getInt(KEY_DIRTY_COUNT);
					restored = true;
				}
			}
		}
		if (restored)
		{
			// hidden starts false after a restore; onResume sets it true again once the stripe has
			// slides.
			selectionState.setHidden(false);
		}
		else
		{
			selectionState.setSelected(-1);
			selectionState.sortOrder = -1;
			selectionState.lastIndex = -1;
		}
		// main model ( media picks )
		final ProjectDao dao = new ProjectDao(getApplicationContext(), selectionState.lastIndex);
		// The DAO above received lastIndex, which carries the dirty count recorded by onPause and
		// restored from the bundle, or -1 on a fresh start.
		pickerModel = new MediaListController(dao, homeView.getEventSink());
		// Only on a fresh start, and only when clearIfEmpty returns true, is the DAO flushed right
		// away.
		if (bundle == null && pickerModel.clearIfEmpty())
		{
			pickerModel.media.flush();
		}

		resultHandler = new ActivityRequest(this, bundle);


		// Sends the list to the view and selects the restored position, or whatever validOrFirst
		// returns for -1.
		selectSlide(selectionState.selected);

		sessionHelper = new EventRegistration();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// Only codes that resultHandler consumes are handled here; any other code goes to the
		// superclass.
		if (resultHandler.consumeRequest(requestCode))
		{
			// Result of replacing one slide: only the first returned URL is used. The position
			// mapped back from sortOrder gets a new Slide with a fresh id, saved before it is
			// placed with setAt; if that position is not an item or the URL is null, the selection
			// falls back to -1.
			if (REQUEST_SELECT_PICS == requestCode)
			{
				if (Activity.RESULT_OK == resultCode && data != null)
				{
					final ArrayList<String> urlList = data.getStringArrayListExtra(EXTRA_URLS);
					if (urlList != null && urlList.size() > 0)
					{
						pickerModel.refreshIfNeeded();

						int slideId = -1;
						if (Slide.isValidId(selectionState.sortOrder))
						{
							// getNext maps back the value that onReplacePicture stored from
							// getPrevious.
							slideId = pickerModel.getNext(selectionState.sortOrder);
						}

						final MasterSlidePrefs prefs = new MasterSlidePrefs(getApplicationContext());
						final MediaListController listController = pickerModel;

						final String url = urlList.get(0);
						if (listController.isItemAt(slideId) && url != null)
						{
							final SlideStripeEditor sequenceEditor = listController.media.editSlidesStripe();
							final Slide slide;
							slide = Slide.createWithUrl(sequenceEditor.nextId(-1), url);
							slide.getEditor().save();
							sequenceEditor.setAt(slideId, slide);
							listController.sendList();
						}
						else
						{
							slideId = -1;
						}

						prefs.release();
						pickerModel.media.flush();
						selectSlide(slideId);
					}
				}
				else
				{
					restoreSelection();
				}

				// Whether the picker returned URLs or was cancelled, an empty stripe closes the
				// screen.
				if (!pickerModel.media.hasSlidesStripe())
				{
					finish();
					return;
				}
			}
			else if (REQUEST_ADD_PICS == requestCode)
			{
				// Inserts the picked URLs at the position mapped back from sortOrder, or at -1
				// when that position is not an item.
				if (Activity.RESULT_OK == resultCode && data != null)
				{
					final ArrayList<String> fullUrlList = data.getStringArrayListExtra(EXTRA_URLS);
					List<String> urlList = fullUrlList;
					if (urlList != null && fullUrlList.size() > 0)
					{
						pickerModel.refreshIfNeeded();

						int slideId = -1;
						if (Slide.isValidId(selectionState.sortOrder))
						{
							slideId = pickerModel.getNext(selectionState.sortOrder);
							if (!pickerModel.isItemAt(slideId))
							{
								slideId = -1;
							}
						}
						// Without the feature the list is cut to the room left under the limit:
						// with 25 slides and 8 picks, left is 5 and only the first 5 URLs are
						// inserted; with 30 or more slides nothing is inserted and the selection
						// becomes -1.
						if (!EventRegistration.isFeatureEnabled())
						{
							final int left = NO_HD_PROJECT_MAX_LIMIT - pickerModel.getCount();
							if (left > 0)
							{
								urlList = fullUrlList.subList(0, Math.min(fullUrlList.size(), left));
							}
							else
							{
								urlList = null;
							}
						}

						if (urlList != null && urlList.size() > 0)
						{
							final MasterSlidePrefs prefs = new MasterSlidePrefs(getApplicationContext());
							// insertItems returns the position that is selected afterwards.
							slideId = pickerModel.insertItems(slideId, urlList);
							prefs.release();
						}
						else
						{
							slideId = -1;
						}

						pickerModel.media.flush();
						selectSlide(slideId);
					}
				}
				else
				{
					restoreSelection();
				}

				if (!pickerModel.media.hasSlidesStripe())
				{
					finish();
					return;
				}
			}
			else if (REQUEST_REMOVE == requestCode)
			{
				// just press Cancel button to discard changes, any changes made before that do not matter for done-state
				final boolean actionOk = (Activity.RESULT_OK == resultCode);
				// restore selection
				int selectedIndex = selectionState.selected;

				// Removal happens only on OK with a valid sortOrder that maps to an existing item;
				// otherwise the earlier selection is selected again. When the index returned by
				// removeItemAt is not an item, the list is reloaded.
				pickerModel.refreshIfNeeded();
				if (actionOk && Slide.isValidId(selectionState.sortOrder))
				{
					final int slideId = pickerModel.getNext(selectionState.sortOrder);
					if (pickerModel.isItemAt(slideId))
					{
						selectedIndex = pickerModel.removeItemAt(slideId);
						if (!pickerModel.isItemAt(selectedIndex))
						{
							pickerModel.reloadList();
						}
					}
				}
				pickerModel.media.flush();
				selectSlide(selectedIndex);
			}
			else if (REQUEST_NEW_PROJECT == requestCode)
			{
				// On confirmation, the five "ss." keys are removed from the project's local
				// settings and saved, then the list is reloaded and the selection reset to -1; on
				// cancel nothing changes.
				final boolean actionOk = (Activity.RESULT_OK == resultCode);
				// dialog is closed
				if (actionOk)
				{
					pickerModel.refreshIfNeeded();

					final ProjectDao dao = pickerModel.media;
					final PackedSettingsEditor projectEditor = dao.editLocalSettings();

					// Clear MPI section
					final String _MD_ = "ss.";
					projectEditor.remove(_MD_ + "duration_type");
					projectEditor.remove(_MD_ + "duration_value");
					projectEditor.remove(_MD_ + "border_type");
					projectEditor.remove(_MD_ + "border_weight");
					projectEditor.remove(_MD_ + "fit_music");

					projectEditor.save();

					pickerModel.reloadList();
					selectSlide(-1);
					pickerModel.media.flush();
				}
			}
		}
		else
		{
			// just in case
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		pickerModel.refreshIfNeeded();
		selectSlide(selectionState.selected);
		// a signal that preferences are applied to each item in the stripe (once)
		final MasterSlidePrefs prefs = new MasterSlidePrefs(this.getApplicationContext());
		// When the apply-to-stripe flag is pending, the DAO is marked dirty and each slide's
		// editor is saved once; the flag is cleared even if the stripe had no slides, and prefs is
		// released in every case.
		if (prefs.isApplyToStripePending())
		{
			final MediaListController mediaListController = pickerModel;
			if (mediaListController.media.hasSlidesStripe())
			{
				final ProjectDao dao = mediaListController.media;
				dao.dirty = true;
				final SlideStripeView reader = dao.loadSlidesStripe(false).viewSlides();
				for (int i = 0, c = reader.size(); i < c; i++)
				{
					reader.getEditor(i).save();
				}
			}
			prefs.clearApplyToStripePending();
		}
		prefs.release();
		// empty model, open picker
		openPickerIfEmpty();

		// Presenter actions are enabled only here, once the stripe has slides; with an empty
		// stripe they stay off while the picker is open.
		if (pickerModel.media.hasSlidesStripe())
		{
			selectionState.setHidden(true);
		}
	}

	@Override
	public void onPause()
	{
		// Disables presenter actions first, then flushes and copies the DAO's dirty count into
		// lastIndex, so onSaveInstanceState and the next onCreate carry it.
		selectionState.setHidden(false);
		this.pickerModel.media.flush();
		selectionState.lastIndex = pickerModel.media.dirtyCount;
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		//// Main part of saved view
		final SelectionSender state = this.selectionState;
		// The three selection values are written only with a non-null bundle, while
		// resultHandler.saveState is called either way.
		if (outState != null)
		{
			outState.putInt(KEY_SELECTED_POSITION, state.selected);
			outState.putInt(KEY_REQUEST_SLIDE_ID, state.sortOrder);
			outState.putInt(KEY_DIRTY_COUNT, state.lastIndex);
		}

		//// Pending request state
		resultHandler.saveState(outState);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed()
	{
		if (resultHandler.isPending())
		{
			// Guards Double-Click: Suppress any additional back buttons until
			// user finishes with current dialog
		}
		else if (-1 == pickerModel.getLastIndex())
		{
			// if there's something wrong with model
			// re-read model
			pickerModel.reloadList();
			pickerModel.media.flush();
			CrashReporter.recordException(new RuntimeException("0"));
			super.onBackPressed();
		}
		else
		{
			// If findFirstValidUrlIndex returns an existing position, that slide is selected and a
			// dialog shows its one-based number, e.g. index 2 gives "photo #3", and the screen
			// stays open; otherwise back proceeds.
			final int index = pickerModel.findFirstValidUrlIndex();
			if (pickerModel.isItemAt(index))
			{
				selectionState.setSelected(index);

				final Intent intent = new Intent(getApplicationContext(), ConfirmDialogActivity.class);
				intent.putExtra(EXTRA_CONFIRM_TITLE, "Warning!");
				intent.putExtra(EXTRA_CONFIRM_MESSAGE, "Please fix photo #" + (index + 1));
				intent.putExtra(EXTRA_CONFIRM_LABEL_YES, "Back");
				// Started with startActivity, not through resultHandler, so its result never
				// reaches onActivityResult and no request becomes pending.
				startActivity(intent);
			}
			else
			{
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		sessionHelper.release();
		sessionHelper = null;

		resultHandler.clear();
		resultHandler = null;

		selectionState = null;

		pickerModel.clear();
		pickerModel = null;

		homeView.presenter = null;
		homeView.release();
		homeView = null;

		if (toast != null)
		{
			toast.cancel();
			toast = null;
		}

		// The shared image loader is shut down and the static instance nulled only when the
		// activity is finishing; otherwise the instance is left in place.
		if (this.isFinishing() && ImageLoaderHolder.instance != null)
		{
			if (ImageLoaderHolder.instance.isInited())
			{
				// shut down the image loader: the executors it created, its pending tasks and
				// its disk cache
				ImageLoaderHolder.instance.destroy();
			}
			ImageLoaderHolder.instance = null;
		}

		super.onDestroy();
	}

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu)
	{
		// When a slide is selected, preparing the options menu starts the settings screen through
		// onOpenSettings, which still requires hidden to be true.
		if (selectionState.hasSelection())
		{
			onOpenSettings();
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Launches made here go through resultHandler, so onActivityResult can consume their codes and
	 * back presses are ignored while one is pending.
	 */
	private void forwardActivityResult(final int request, final Intent intent)
	{
		resultHandler.startForResult(request, intent);
	}

	@Override
	public final void onSlideClicked(int sortOrder)
	{
		// Each presenter action returns early unless hidden is true, that is between onResume with
		// a non-empty stripe and onPause.
		if (!selectionState.hidden)
		{
			return;
		}
		selectionState.setSelected(sortOrder);
	}

	@Override
	public final void onNewProject()
	{
		if (!selectionState.hidden)
		{
			return;
		}


		final Intent intent = new Intent(this, ConfirmDialogActivity.class);
		intent.putExtra(EXTRA_CONFIRM_TITLE, getString(R.string.dlg_new_seq_title));
		intent.putExtra(EXTRA_CONFIRM_MESSAGE, getString(R.string.dlg_new_seq_msg));
		intent.putExtra(EXTRA_CONFIRM_LABEL_YES, getString(R.string.btn_yes));
		intent.putExtra(EXTRA_CONFIRM_LABEL_NO, getString(R.string.btn_cancel));
		forwardActivityResult(REQUEST_NEW_PROJECT, intent);
	}

	@Override
	public final void onAddPictures()
	{
		if (!selectionState.hidden)
		{
			return;
		}


		// Only with a selection: the value getPrevious gives for the selected position is kept in
		// sortOrder for the add result. With the feature the picker opens with no limit. Otherwise
		// left is 30 minus the slide count: above zero the picker is limited to left, e.g. 22
		// slides allow 8; at zero or below a toast is shown and the features screen opens.
		if (selectionState.hasSelection())
		{
			// add pic
			final int slideId = pickerModel.getPrevious(selectionState.selected);
			if (!Slide.isValidId(slideId))
			{
				// An invalid id throws SlideException before any picker is opened.
				throw new SlideException("NOID");
			}

			if (EventRegistration.isFeatureEnabled())
			{
				selectionState.sortOrder = slideId;
				openPicker(0);
				return;
			}


			// hd project and limitation
			final int left = NO_HD_PROJECT_MAX_LIMIT - pickerModel.getCount();

			if (left > 0)
			{
				this.toast = ToastUtil.makeToast(this, this.getString(R.string.toast_add_n_pics, left), false);
				this.selectionState.sortOrder = slideId;
				this.openPicker(left);
			}
			else
			{
				// A negative left means the count already exceeds the limit, which gets a
				// different toast from reaching it exactly.
				if (left < 0)
				{
					this.toast = ToastUtil.showToastById(this, R.string.toast_check_inapps, false);
				}
				else
				{
					this.toast = ToastUtil.showToastById(this, R.string.toast_unlock_pics, false);
				}

				FeaturesActivity.launch(this);
			}
		}
	}

	@Override
	public final void onSelectFirst()
	{
		if (!selectionState.hidden)
		{
			return;
		}


		final int slideId = pickerModel.getFirstIndex();
		if (pickerModel.isItemAt(slideId))
		{
			selectionState.setSelected(slideId);
		}
	}

	@Override
	public final void onMoveLeft() // Left button
	{
		if (!selectionState.hidden)
		{
			return;
		}


		// Swaps the selected slide with its left neighbour only when one exists: at position 0, to
		// becomes -1, so nothing moves and 0 is kept. selectSlide runs in every case and resends
		// the list.
		final int slideId = selectionState.selected;
		int to = slideId;
		if (pickerModel.isItemAt(slideId))
		{
			final SlideStripeReader sequenceReader = pickerModel.media.getSlidesStripeReader();
			to -= 1;
			if (to >= 0 && slideId < sequenceReader.size())
			{
				pickerModel.media.editSlidesStripe().swap(slideId, to);
				pickerModel.sendList();
			}
			else
			{
				to = slideId;
			}
		}

		selectSlide(to);
	}

	@Override
	public final void onMoveRight() // Right button
	{
		if (!selectionState.hidden)
		{
			return;
		}


		final int slideId = selectionState.selected;
		int to = slideId;
		if (pickerModel.isItemAt(slideId))
		{
			final SlideStripeReader sequenceReader = pickerModel.media.getSlidesStripeReader();
			to += 1;
			// Mirrors onMoveLeft: at the last position, to equals the size, so no swap happens and
			// the position is kept.
			if (slideId >= 0 && to < sequenceReader.size())
			{
				pickerModel.media.editSlidesStripe().swap(slideId, to);
				pickerModel.sendList();
			}
			else
			{
				to = slideId;
			}
		}

		selectSlide(to);
	}

	@Override
	public final void onSelectLast()
	{
		if (!selectionState.hidden)
		{
			return;
		}


		final int slideId = pickerModel.getLastIndex();
		if (pickerModel.isItemAt(slideId))
		{
			selectionState.setSelected(slideId);
		}
	}

	@Override
	public final void onRemovePicture()
	{
		if (!selectionState.hidden)
		{
			return;
		}


		if (selectionState.hasSelection())
		{
			// sortOrder receives the id used by the REQUEST_REMOVE result, and the dialog title
			// gets the one-based position, e.g. selected 0 shows 1.
			final int slideId = pickerModel.getPrevious(selectionState.selected);
			if (!Slide.isValidId(slideId))
			{
				throw new SlideException("NOID");
			}

			selectionState.sortOrder = slideId;

			final int index;
			index = selectionState.hasSelection() ? selectionState.selected + 1 : -1;

			final Intent intent = new Intent(this, ConfirmDialogActivity.class);
			intent.putExtra(EXTRA_CONFIRM_TITLE, getString(R.string.dlg_conf_remove_pic_msg, index));
			intent.putExtra(EXTRA_CONFIRM_LABEL_YES, getString(R.string.btn_remove));
			intent.putExtra(EXTRA_CONFIRM_LABEL_NO, getString(R.string.btn_cancel));
			forwardActivityResult(REQUEST_REMOVE, intent);
		}
	}

	@Override
	public final void onOpenSettings()
	{
		if (!selectionState.hidden)
		{
			return;
		}


		final Intent intent = new Intent(this, SlidesHomeSettingsActivity.class);
		forwardActivityResult(REQUEST_SETTINGS, intent);
	}

	@Override
	public final void onReplacePicture(final int slideId)
	{
		if (!selectionState.hidden)
		{
			return;
		}


		// Only existing positions are replaced; the picker is limited to one photo and its result
		// comes back as REQUEST_SELECT_PICS.
		if (pickerModel.isItemAt(slideId))
		{
			// editing an existing slide
			final int nextId = pickerModel.getPrevious(slideId);
			if (!Slide.isValidId(nextId))
			{
				throw new SlideException("NOID");
			}

			selectionState.sortOrder = nextId;
			this.toast = ToastUtil.makeToast(this, "Pick a photo", false);
			final Intent intent = new Intent(getApplicationContext(), SlidesHomePickerActivity.class);
			intent.putExtra("brisatra.pickfx.EXTRA_LIMIT", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			forwardActivityResult(REQUEST_SELECT_PICS, intent);
		}
	}

	@Override
	public final void onRemovePictureAt(final int slideId)
	{
		if (!selectionState.hidden)
		{
			return;
		}


		// Removes without a confirmation dialog. When the returned position is not an item, the
		// list is reread and the picker opens if the stripe is now empty.
		if (pickerModel.isItemAt(slideId))
		{
			final int selectedNext = pickerModel.removeItemAt(slideId);
			if (pickerModel.isItemAt(selectedNext))
			{
				selectSlide(selectedNext);
			}
			else
			{
				// the last request is already applied, simply reread.
				pickerModel.reloadList();
				openPickerIfEmpty();
			}
		}
	}

	private void restoreSelection()
	{
		// Used when a picker was cancelled: maps the stored sortOrder back with getNext and
		// selects it; with an invalid sortOrder the selection is left as it is.
		final int request = selectionState.sortOrder;
		if (Slide.isValidId(request))
		{
			// slideId is as index
			selectSlide(pickerModel.getNext(request));
		}
	}

	private void openPickerIfEmpty()
	{
		if (!pickerModel.media.hasSlidesStripe())
		{
			if (firstRun)
			{
				toast = ToastUtil.makeToast(this, this.getString(R.string.toast_msg_pick_photos), false);
			}

			// hd project and limitation
			final int left = EventRegistration.isFeatureEnabled() ? 0 : NO_HD_PROJECT_MAX_LIMIT;
			// left is 0 with the feature, which openPicker treats as no limit, and 30 without it,
			// the full allowance for an empty stripe.
			this.openPicker(left);
		}
	}

	private void openPicker(final int left)
	{
		final Intent intent = new Intent(this, SlidesHomePickerActivity.class);
		// Only a positive limit is passed as the extra; for zero or below no extra is sent.
		if (left > 0)
		{
			intent.putExtra("brisatra.pickfx.EXTRA_LIMIT", left);
		}

		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		forwardActivityResult(REQUEST_ADD_PICS, intent);
	}

	private void selectSlide(final int slideId)
	{
		// Always resends the list to the view first, then stores whatever validOrFirst returns for
		// the requested position as the selection.
		int selectedIndex = slideId;

		pickerModel.sendList();

		selectedIndex = pickerModel.validOrFirst(selectedIndex);
		selectionState.setSelected(selectedIndex);
	}

	@Override
	public final void cancel()
	{
		finish();
	}
}
