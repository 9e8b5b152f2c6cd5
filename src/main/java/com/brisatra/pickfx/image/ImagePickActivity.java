/*
 * Runs the image picking screen in single or multiple selection mode and hands the chosen paths
 * back to the caller as an activity result. onCreate builds a PickSession from the intent, with a
 * handler that dispatches to an ImagePickHandler callback, and installs it as the current session
 * so fragments and listeners can reach it statically. In multiple mode the image list, title and
 * control fragments come from the layout, and addImages and removeImages keep the list and the
 * session selection in step. Paths are checked for readability when added, restored, rechecked
 * after a restart, and returned. controlState records whether the control panel is shown, which
 * decides what Back does.
 */
package com.brisatra.pickfx.image;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brisatra.slidefx.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brisatra.slidefx.project.activities.ConfirmDialogActivity;

import java.util.ArrayList;

import unnamed.FileUtils;
import unnamed.ImageLoaderHolder;
import unnamed.ImagePickHandler;
import unnamed.ImageSelection;
import unnamed.PickSession;

public class ImagePickActivity extends FragmentActivity {
    private PickSession controller;

    @SuppressWarnings("WeakerAccess")
    public ImageListFragment imageListFragment;

    public TitleFragment titleFragment;
    private ImageListControlFragment controlFragment;
    /**
     * 0 means no image is selected and the controls are hidden; 1 means an image is selected. Only
     * setControlVisibility sets it.
     */
    private int controlState;

    public static ImageListFragment getImageListFragment(ImagePickActivity activity) {
        return activity.imageListFragment;
    }

    /**
     * resetSelection - Clears the current selection.
     *
     * @param activity The current ImagePickActivity context.
     */
    public static void resetSelection(ImagePickActivity activity) {
        activity.clearSelection();
    }

    ////  LIFECYCLE Methods.
    //////////////////////////////////////////////////////
    final protected Handler.Callback callback = new ImagePickHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageLoaderHolder.initialize(this.getApplicationContext());
        // Multiple selection is on only when the intent action matches, ignoring case. Any other
        // action, including none, gives single selection.
        boolean multipleSelect = "brisatra.pickfx.ACTION_MULTIPLE_PICK_IMAGE".equalsIgnoreCase(this.getIntent().getAction());
        // A missing extra gives 0, and a negative limit is raised to 0; for example, -3 is stored
        // as 0.
        int selectionLimit = this.getIntent().getIntExtra("brisatra.pickfx.EXTRA_LIMIT", 0);
        if (selectionLimit < 0){
            selectionLimit = 0;
        }

        this.controller = new PickSession(new Handler(this.callback),
                                      new ImageSelection(),
                                      multipleSelect,
                                      selectionLimit);

        // The session must be current before the setup below, because addImages and clearSelection
        // read it through PickSession.getCurrent().
        PickSession.setCurrent(this.controller);

        // Check for multiple selection and setup view.
        //
        if (this.controller.multiSelect) {
            this.setContentView(R.layout.image_pick_main_multi);
            this.imageListFragment = (ImageListFragment) this.getSupportFragmentManager().findFragmentById(R.id.wImagePickImageListFragment);

            // Paths from the intent are taken only on a fresh start. After recreation,
            // onRestoreInstanceState refills the list from saved state instead, so the paths are
            // not added twice.
            if (null == savedInstanceState) {
                ArrayList<String> paths = this.getIntent() != null ? this.getIntent().getStringArrayListExtra("brisatra.pickfx.EXTRA_URLS") : null;
                if (null != paths && paths.size() > 0) {
                    String[] items = new String[paths.size()];
                    int index = 0;
                    for (String path : paths) {
                        items[index++] = path;
                    }
                    if (this.addImages(items)) {
                        this.showMissingPicsDialog();
                    }
                }
            }
            this.titleFragment = (TitleFragment) this.getSupportFragmentManager().findFragmentById(R.id.wImagePickTitleFragment);
            this.controlFragment = (ImageListControlFragment) this.getSupportFragmentManager().findFragmentById(R.id.wImagePickImageListControlFragment);
        } else {
            this.setContentView(R.layout.image_pick_main_single);
            // In single mode both fragment fields are null, so the methods below that use the list
            // first check imageListFragment and do nothing.
            this.imageListFragment = null;
            this.controlFragment = null;
        }
        // Starts with no image selected, which in multiple mode hides the control panel.
        this.clearSelection();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // In single mode nothing is saved under this key, so imagePaths is null and addImages adds
        // nothing. Restored paths are checked for readability again, so files deleted in the
        // meantime are dropped and the dialog is shown.
        final String[] imagePaths = savedInstanceState.getStringArray("brisatra.ImagePickActivity.images");
        if (this.addImages(imagePaths)) {
            showMissingPicsDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != this.imageListFragment) {
            outState.putStringArray("brisatra.ImagePickActivity.images", this.imageListFragment.getImagePaths());
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Check for missing images.
        //
        if (null != this.imageListFragment) {
            boolean missingImages = false;
            // getImagePaths builds a new array, so removing items inside the loop does not disturb
            // the iteration. Each unreadable path is wrapped in a one-element array because
            // removeImages acts only on the first entry.
            for (String path : this.imageListFragment.getImagePaths()) {
                if (!FileUtils.canReadFile(path)) {
                    this.removeImages(new String[]{path});
                    missingImages = true;
                }
            }
            if (missingImages) {
                this.showMissingPicsDialog();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the title update once the activity is finishing, for example after
        // setResultAndFinish.
        if (this.isFinishing()) {
            return;
        }

        if (null != this.titleFragment) {
            final int size =  null != this.imageListFragment ? this.imageListFragment.items.size() : 0;
            this.titleFragment.setSelectedCount(size);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Remove lingering messages so we don't leak.
        //
        if(this.isFinishing()) {
            PickSession controller = PickSession.getCurrent();
            if(null != controller) {
                controller.handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != this.imageListFragment) {
            imageListFragment.clearImages();
            this.imageListFragment = null;
        }

        if (null != this.controller) {
            this.controller.selection.clear();
        }
        this.controller = null;

        // Since, the activity is finishing shut down the entire ImageLoader.
        //
        if (this.isFinishing()) {
            ImageLoader loader = ImageLoaderHolder.getInstanceIfReady();
            if (null != loader) {
                loader.stop();
                loader.getDiskCache().close();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With an image selected, Back first clears the selection and hides the controls; a second
        // Back leaves the activity.
        if (1 == this.controlState) {
            this.clearSelection();
        } else {
            super.onBackPressed();
        }
    }

    //// PUBLIC Methods.
    //////////////////////////////////////////////////////
    /**
     * removeImages - Removes the first of the passed images.
     *
     * @param imagePaths An array of complete paths to remove.
     */
    @SuppressWarnings("WeakerAccess")
    public final void removeImages(String[] imagePaths) {
        if ((imagePaths.length > 0) && (null != this.imageListFragment)) {
            // For {"a", "b"}, only "a" is removed from the list and toggled in the selection.
            String selectedImage = imagePaths[0]; // single selection only!
            this.imageListFragment.removeImage(selectedImage);
            PickSession context = PickSession.getCurrent();
            if ((null != context) && context.multiSelect) {
                if (null != context.selection) {
                    // Toggles the same path that addImages put into the selection through
                    // toggleAll, so the selection follows the list.
                    context.selection.toggle(selectedImage);
                }

                int size = this.imageListFragment.items.size();
                this.titleFragment.setSelectedCount(size);
            }
        }
    }

    /**
     * returnCurrentImages - Returns the current images in the pick list
     * when multiple selection is active.
     */
    @SuppressWarnings("WeakerAccess")
    public final void returnCurrentImages() {
        PickSession context = PickSession.getCurrent();
        if (null != context) {
            // Does nothing in single mode or when there is no current session.
            if (null != this.imageListFragment && context.multiSelect) {
                String[] images = this.imageListFragment.getImagePaths();
                this.setResultAndFinish(images);
            }
        }
    }

    /**
     * setResultAndFinish - Sets the result intent and finishes the activity.
     *
     * @param imagePaths An array of complete image paths to store on the result intent.
     */
    @SuppressWarnings("WeakerAccess")
    public final void setResultAndFinish(String[] imagePaths) {
        // Build out the result intent
        //
        String action;
        PickSession context = PickSession.getCurrent();
        if (null != context) {
            action = context.multiSelect ? "brisatra.pickfx.ACTION_MULTIPLE_PICK_IMAGE" : "brisatra.pickfx.ACTION_PICK_IMAGE";
        } else {
            // Without a current session, the result intent carries the literal action "_BAD_".
            action = "_BAD_";
        }
        Intent resultIntent = new Intent(action);

        int resultCode = RESULT_CANCELED;
        // A null or empty array gives RESULT_CANCELED with no path extra. Otherwise unreadable
        // paths are dropped but the result is still RESULT_OK. For example, {"a", "b"} with "b"
        // unreadable returns ["a"] and shows the dialog, and if every path is unreadable the list
        // is empty.
        if ((null != imagePaths) && (imagePaths.length > 0)) {
            boolean hasMissingImages = false;
            ArrayList<String> realImagePaths = new ArrayList<>();
            for (String imagePath : imagePaths) {
                if (FileUtils.canReadFile(imagePath)) {
                    realImagePaths.add(imagePath);
                } else {
                    hasMissingImages = true;
                }
            }
            if (hasMissingImages) {
                this.showMissingPicsDialog();
            }
            resultIntent.putStringArrayListExtra("brisatra.pickfx.EXTRA_URLS", realImagePaths);
            resultCode = RESULT_OK;
        }

        // Set the result and finish the activity.
        //
        this.setResult(resultCode, resultIntent);
        // The missing-pictures dialog, if started above, is a separate activity, so it still opens
        // even though this one finishes here.
        this.finish();
    }

    /**
     * clearSelection - Clears the current selection.
     */
    @SuppressWarnings("WeakerAccess")
    public final void clearSelection() {
        // In single mode there is no list, so this does nothing.
        if (null != this.imageListFragment) {
            this.imageListFragment.setSelectedImage(null);
            this.setControlVisibility(0);
        }
    }


    //// PRIVATE Methods.
    //////////////////////////////////////////////////////
    /**
     * setControlVisibility - Changes the Control Visibility.
     *
     * @param state The state of the list image selection/de-select.
     *     0: No selection.
     *     1: Selected image.
     */
    @SuppressWarnings("WeakerAccess")
    private void setControlVisibility(int state) {
        this.controlState = state;
        // Any state other than 0 or 1 is stored but leaves the panel's visibility unchanged.
        switch (this.controlState) {
            case 0:
                this.controlFragment.getView().setVisibility(View.GONE);
                break;
            case 1:
                this.controlFragment.getView().setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * addImages - Adds the images to the list.
     *
     * @param imagePaths An array of complete paths to add.
     * @return true when some of the passed images could not be read.
     */
    @SuppressWarnings("UnusedReturnValue")
    private boolean addImages(String[] imagePaths) {
        // Readable paths are still added when some are missing. For example, {"a", "b"} with "b"
        // unreadable adds only "a" and returns true.
        boolean hasMissingImages = false;
        if (null != imagePaths) {
            ArrayList<String> realImagePaths = new ArrayList<>();
            for (String imagePath : imagePaths) {
                if (FileUtils.canReadFile(imagePath)) {
                    realImagePaths.add(imagePath);
                } else {
                    hasMissingImages = true;
                }
            }
            if (null != this.imageListFragment) {
                this.imageListFragment.addImages(realImagePaths);

                // Ensure the passed images are selected.
                //
                PickSession context = PickSession.getCurrent();
                if (null != context) {
                    // Only the readable paths are toggled, matching what was added to the list.
                    // Duplicate paths are not filtered here.
                    context.selection.toggleAll(realImagePaths);
                }
            }
        }
        return hasMissingImages;
    }

    /**
     * showMissingPicsDialog - Shows the dialog for missing pics.
     */
    private void showMissingPicsDialog() {
        // Title, message and OK label are passed as string extras to the separate dialog activity.
        Intent dialog = new Intent(this, ConfirmDialogActivity.class);
        dialog.putExtra("brisatra.confirmDialog.title", this.getString(R.string.dlg_missing_pics_title));
        dialog.putExtra("brisatra.confirmDialog.message", this.getString(R.string.dlg_missing_pics_msg));
        dialog.putExtra("brisatra.confirmDialog.labelYes", this.getString(R.string.btn_ok));

        this.startActivity(dialog);
    }

    /**
     * setSelectedImage - Sets the passed image path as the selected image.
     *
     * @param activity The current ImagePickActivity context.
     * @param imagePath The complete path of the image.
     */
    public static void setSelectedImage(ImagePickActivity activity, String imagePath) {
        // Selecting an image also sets the control state to 1, so Back will clear the selection
        // before it can leave the activity.
        if (null != activity.imageListFragment) {
            activity.imageListFragment.setSelectedImage(imagePath);
            activity.setControlVisibility(1);
        }
    }
}
