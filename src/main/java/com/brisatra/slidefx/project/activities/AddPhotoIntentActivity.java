/*
 * An activity with no UI that adds images from a VIEW, SEND or SEND_MULTIPLE intent to the
 * project's media list, shows one toast with the outcome, and finishes at once. onCreate turns the
 * intent into a URI list, and toPictureItems maps each URI to a PhotoSource or null. addPictures
 * keeps the usable paths, applies the slot limit and hands them to addPictureBatch. The signed
 * count it returns selects the toast text. When bundle is non-null, meaning the activity is being
 * recreated, nothing is added and the activity only finishes.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brisatra.slidefx.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.EventRegistration;
import unnamed.ImageFileUtils;
import unnamed.MasterSlidePrefs;
import unnamed.MediaListController;
import unnamed.PhotoSource;
import unnamed.ProjectDao;
import unnamed.ResultActivity;
import unnamed.SharedCounter;
import unnamed.ActiveFlag;
import unnamed.ToastUtil;

public class AddPhotoIntentActivity extends unnamed.ResultActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        String toastMessage = null;

        if (bundle == null) {
            // A busy flag or a launchCounter of zero or less blocks the import and only changes
            // the toast text.
            if (unnamed.ActiveFlag.isActive()) {
                toastMessage = this.getString(R.string.toast_sfx_busy);
            } else if (unnamed.SharedCounter.getCounter(this.getApplicationContext(), "launchCounter") <= 0L) {
                toastMessage = this.getString(R.string.toast_sfx_not_started);
            } else {
                Intent launchIntent = this.getIntent();
                List<Uri> imageUris = null;
                if (launchIntent != null) {
                    String launchAction = launchIntent.getAction();
                    if (!TextUtils.isEmpty(launchAction)) {
                        // VIEW carries one URI in the data field, SEND carries one in
                        // EXTRA_STREAM, and SEND_MULTIPLE carries a list in EXTRA_STREAM.
                        if (Intent.ACTION_VIEW.equals(launchAction)) {
                            Uri imageData = launchIntent.getData();
                            if (imageData != null) {
                                imageUris = new ArrayList<Uri>();
                                imageUris.add(imageData);
                            }
                        } else if (Intent.ACTION_SEND.equals(launchAction)) {
                            Uri imageData = (Uri)launchIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                            if (imageData != null) {
                                imageUris = new ArrayList<Uri>();
                                imageUris.add(imageData);
                            }
                        } else if (Intent.ACTION_SEND_MULTIPLE.equals(launchAction)) {
                            // This may be null when the extra is missing; toPictureItems then
                            // returns an empty list and addPictures reports -3.
                            imageUris = launchIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                        }
                    }
                }

                // Holds exactly one entry per URI, with null for unusable ones, so its size is the
                // number of URIs received.
                List<unnamed.PhotoSource> photoSources = this.toPictureItems(imageUris);
                int numAdded = this.addPictures(photoSources);
                if (numAdded < 0) {
                    // The negative codes are the ones listed above addPictures; any other negative
                    // value gets the generic error text.
                    switch (numAdded) {
                        case -2:
                            toastMessage = this.getString(R.string.toast_pics_limit_reached);
                            break;
                        case -1:
                            toastMessage = this.getString(R.string.toast_no_more_pics_available);
                            break;
                        case -3:
                            toastMessage = this.getString(R.string.toast_no_pics_added);
                            break;
                        default:
                            toastMessage = this.getString(R.string.toast_unknown_error);
                            break;
                    }
                } else if (numAdded == 0) {
                    // Zero means entries existed but every one was null or had an empty path.
                    toastMessage = this.getString(R.string.toast_pics_not_accessible);
                } else {
                    // For example, 5 URIs with 2 unreadable give 2 null entries and 3 paths. With
                    // the feature off and 28 pictures stored, freeSlots is 2, so 2 are added,
                    // numNotAdded is 3, and the skipped text is appended to the added text.
                    int numNotAdded = photoSources.size() - numAdded;
                    String addedMessage = this.getString(R.string.toast_num_pics_added, numAdded);
                    if (numNotAdded > 0) {
                        String skippedMessage = this.getString(R.string.toast_num_pics_skipped, numNotAdded);
                        addedMessage += skippedMessage;
                    }
                    toastMessage = addedMessage;
                }
            }

            unnamed.ToastUtil.makeToast(this, toastMessage, false);
        }

        // Runs on every path, including recreation, so the activity never stays on screen.
        this.finish();
    }

    // Returns the number of pictures added, -3 when none were given,
    // -2 when the limit is exceeded and -1 when no slot is left.
    private int addPictures(List<unnamed.PhotoSource> photoSources) {
        if (photoSources == null || photoSources.size() <= 0) {
            return -3;
        }

        List<String> photoPaths = new ArrayList<String>(photoSources.size());
        for (unnamed.PhotoSource photoSource : photoSources) {
            // Null entries from toPictureItems and entries without a path are dropped here.
            if (photoSource == null || TextUtils.isEmpty(photoSource.path)) {
                continue;
            }
            photoPaths.add(photoSource.path);
        }
        // This returns 0 rather than a negative code, which onCreate turns into the not-accessible
        // toast.
        if (photoPaths.size() <= 0) {
            return 0;
        }

        Context context = this.getApplicationContext();

        unnamed.ProjectDao dao = new unnamed.ProjectDao(context);
        unnamed.MediaListController mediaController = new unnamed.MediaListController(dao, null);

        unnamed.EventRegistration eventRegistration = new unnamed.EventRegistration();
        int result;
        // With the feature enabled, every path is inserted without a cap.
        if (unnamed.EventRegistration.isFeatureEnabled()) {
            result = this.addPictureBatch(mediaController, photoPaths);
        } else {
            // without the feature a project holds at most 30 pictures
            int freeSlots = 30 - mediaController.getCount();
            result = freeSlots == 0 ? -1 :
                    freeSlots < 0 ? -2 :
                    this.addPictureBatch(mediaController, photoPaths.subList(0, Math.min(photoPaths.size(), freeSlots)));
        }
        // The registration is released whichever branch ran.
        eventRegistration.release();

        // The media list is flushed and the controller cleared before the DAO they were built on
        // is released.
        mediaController.media.flush();
        mediaController.clear();
        dao.release();

        return result;
    }

    /**
     * Inserts at position -1 and returns the size of the list it was given, not a count reported
     * by the controller.
     */
    private int addPictureBatch(unnamed.MediaListController mediaController, List<String> photoPaths) {
        unnamed.MasterSlidePrefs prefs = new unnamed.MasterSlidePrefs(this.getApplicationContext());
        mediaController.insertItems(-1, photoPaths);
        prefs.release();
        return photoPaths.size();
    }

    private static boolean isInPrivateDataDir(Context context, String path) {
        try {
            // Canonical paths resolve ".." segments and symlinks, so an indirect path into the
            // app's data directory is still recognised.
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String canonical = new File(path).getCanonicalPath();
            // The separator check stops a sibling such as "/data/x/appdir2/a.jpg" from matching
            // the data directory "/data/x/appdir".
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as private, which makes toPictureItems
            // drop it.
            return true;
        }
    }

    private List<unnamed.PhotoSource> toPictureItems(List<Uri> photoUris) {
        List<unnamed.PhotoSource> photoSources = new ArrayList<unnamed.PhotoSource>();

        if (photoUris != null) {
            for (Uri photoUri : photoUris) {
                unnamed.PhotoSource photoSource = null;
                try {
                    Context context = this.getApplicationContext();
                    if (photoUri == null) {
                        throw new RuntimeException("null uri");
                    }

                    String scheme = photoUri.getScheme();
                    // A URI without a scheme is accepted only if its path is absolute.
                    if (TextUtils.isEmpty(scheme)) {
                        String path = photoUri.getPath();
                        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
                            throw new RuntimeException("bad scheme");
                        }

                        String name = unnamed.ImageFileUtils.getFileName(path);
                        photoSource = new unnamed.PhotoSource(path, name);

                    } else if ("file".equals(scheme)) {
                        String path = photoUri.getPath();
                        if (TextUtils.isEmpty(path)) {
                            throw new RuntimeException("empty");
                        }

                        String name = unnamed.ImageFileUtils.getFileName(path);
                        photoSource = new unnamed.PhotoSource(path, name);

                    } else if ("content".equals(scheme)) {
                        // DATA gives the file path behind the content URI and DISPLAY_NAME gives
                        // its shown name.
                        String[] projection = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME };
                        Cursor cursor = context.getContentResolver().query(photoUri, projection, null, null, null);
                        if (cursor == null) {
                            throw new RuntimeException("bad query for: " + photoUri);
                        }

                        // The cursor is closed before throwing so an empty result does not leak
                        // it.
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            throw new RuntimeException("empty query for: " + photoUri);
                        }

                        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        String path = cursor.getString(dataIndex);

                        int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                        String name = cursor.getString(nameIndex);

                        cursor.close();

                        // When the provider gives no display name, the name is taken from the file
                        // path.
                        if (TextUtils.isEmpty(name)) {
                            name = unnamed.ImageFileUtils.getFileName(path);
                        }

                        photoSource = new unnamed.PhotoSource(path, name);

                    } else {
                        throw new RuntimeException("unk:" + scheme);
                    }

                    // A source is kept only when it has a path, that path is an image file, and it
                    // lies outside the app's private data directory.
                    if (TextUtils.isEmpty(photoSource.path) || !unnamed.ImageFileUtils.isImageFile(photoSource.path)
                            || isInPrivateDataDir(context, photoSource.path)) {
                        photoSource = null;
                    }

                } catch (Throwable ignored) {}

                // Any exception above, including the deliberate ones, leaves photoSource null; the
                // null is still added so the list keeps one slot per URI.
                photoSources.add(photoSource);
            }
        }

        return photoSources;
    }
}
