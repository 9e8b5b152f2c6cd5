package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.brisatra.slidefx.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ActivityRequest;
import unnamed.CrashReporter;
import unnamed.DelayedRunnable;
import unnamed.FileUtils;
import unnamed.MediaHelper;
import unnamed.PickPhotosFinishRunnable;
import unnamed.ResultActivity;
import unnamed.StorageUtils;
import unnamed.ToastUtil;
import unnamed.UriUtils;

/**
 * Runs the external camera or image picker named by the launch intent, repeats it while picks
 * succeed, and returns the collected file paths under "brisatra.pickfx.EXTRA_URLS".
 */
public class PickPhotosActivity extends ResultActivity {

    protected static final String TAG = "PickPhotosActivity";

    /**
     * Passed as EXTRA_MIME_TYPES on KitKat and later to narrow what the picker offers.
     */
    final static String[] imageMimeTypes = {"image/jpeg", "image/bmp", "image/png" };

    final static String[] imageExtensions = { "jpg", "jpeg", "bmp", "png" };

    // Constants and delayed timing.
    final int delayMillis = 500;
    /**
     * 0 or less means no limit on the number of paths returned.
     */
    private int limit = 0;
    /**
     * These stay final with constant initializers because handlePickedIntent uses them as case
     * labels.
     */
    private final int resultOk = 0;
    private final int resultNoPicks = -1;
    private final int resultNoAccess = -2;
    private final int resultBadFormat = -3;

    private final Runnable retryRunnable = new PickPhotosFinishRunnable(this);

    //Variables.
    private ArrayList<String> selectedUrls;
    /**
     * Absolute path of the file the camera writes into. It is saved in the instance state so a
     * capture result can still be matched after recreation.
     */
    private String capturePath;
    private ActivityRequest permissionHelper;
    private DelayedRunnable taskHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.slidefx_wait);

        if (savedInstanceState == null) {
            // List of URLs.
            this.selectedUrls = new ArrayList<>();

            // Use restore on a rotate event.
            this.capturePath = null;
        }
        else {
            // List of URLs.
            this.selectedUrls = savedInstanceState.getStringArrayList("list");

            // Capture path.
            this.capturePath = savedInstanceState.getString("captureUrl");
        }

        // Pending request helper.
        this.permissionHelper = new ActivityRequest(this, savedInstanceState);

        // Task hander.
        this.taskHandler = new DelayedRunnable(retryRunnable);

        // Determine if provided intent is valid.
        Intent srcIntent = this.getIntent();
        // action, package and class are all required, because tryLaunchPicker builds the target
        // intent and component from them.
        if (srcIntent == null || TextUtils.isEmpty(srcIntent.getStringExtra("action"))
                || TextUtils.isEmpty(srcIntent.getStringExtra("package"))
                || TextUtils.isEmpty(srcIntent.getStringExtra("class"))) {
            finish();
            return;
        }

        // Get the limit on selected items.
        this.limit = srcIntent.getIntExtra("limit", 0);

        // Log details about the launch source.
        String action = srcIntent.getStringExtra("action");
        String pkg = srcIntent.getStringExtra("package");
        String cls = srcIntent.getStringExtra("class");
        // Crash reports get the action, the launching app's label and the limit.
        CrashReporter.setCustomKey("ext-src", action + ", " + this.getAppLabel(pkg) + ", " + this.limit);

        // Continue with the launch. (Rotate launch is ignored because still in pending request.)
        if (!this.permissionHelper.isPending()) {
            this.launchPicker();
        }
    }

    /**
     * Falls back to the package name when the app is not installed or has no label.
     */
    private String getAppLabel(String packageName) {
        PackageManager pm = this.getPackageManager();

        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            CharSequence label = pm.getApplicationLabel(ai);

            if (!TextUtils.isEmpty(label)) {
                return label.toString();
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageName;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroy delayed task.
        this.taskHandler.cancel();
        // References are dropped after cancel so the delayed task holds nothing of this activity.
        this.taskHandler.task = null;
        this.taskHandler.handler = null;
        this.taskHandler = null;

        // Destroy pending request handler.
        this.permissionHelper.clear();
        this.permissionHelper = null;

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Dont finish on back while waiting on a pending request.
        if (!this.permissionHelper.isPending()) {
            // Back returns whatever has been collected so far, or a cancel if nothing was.
            this.finishWithResult();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // We have received a callback from the request (If it's one of ours).
        if (this.permissionHelper.consumeRequest(requestCode)) {
            // Continue the result handling of the launchPicker.
            if (100 == requestCode) {
                // Test if file actually contains data.
                File imageFile = new File(capturePath);
                // For the camera request (100) the result code is not checked. A non-empty file at
                // capturePath is what counts as a capture.
                if (imageFile.length() > 0) {
                    // Add the new image to the media store so its accessible by media picker.
                    UriUtils.scanFile(getApplicationContext(), imageFile);

                    // We need to create an intent with the URL path in the data to pick processing.
                    data = new Intent();
                    // The captured file is wrapped in an intent so it goes through the same
                    // validation as a picked image.
                    data.setData(MediaHelper.getFileUri(this, imageFile));

                    // Clear out the capture path, we had a successful capture.
                    capturePath = null;

                    // Schedule the next pick.
                    if (this.handlePickedIntent(data)) {
                        // Another pick follows after the delay. The loop ends when a pick is
                        // rejected, the limit is reached or a request is cancelled.
                        this.taskHandler.schedule();
                    }
                    else {
                        // Finish this activity with our list of URLs, even if there is only a single item.
                        this.finishWithResult();
                    }
                }
                else {
                    // Leaving without results.
                    this.finishWithResult();
                }
            }
            else if (200 == requestCode) {
                // 200 is the picker request from tryLaunchPicker. A non-OK result ends picking
                // with what has been collected.
                if (Activity.RESULT_OK == resultCode) {
                    // Schedule the next pick.
                    if (this.handlePickedIntent(data)) {
                        this.taskHandler.schedule();
                    }
                    else {
                        // Finish this activity with our list of URLs, even if there is only a single item.
                        this.finishWithResult();
                    }
                }
                else {
                    // Leaving without results.
                    this.finishWithResult();
                }
            }
            else {
                // Leaving without results. (Unknown request code.)
                this.finishWithResult();
            }
        }
        else {
            // Leaving without results. (Request code wasn't pending)
            this.finishWithResult();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // List of URLs.
        outState.putStringArrayList("list", this.selectedUrls);

        // Capture file.
        outState.putString("captureUrl", this.capturePath);

        // Pending request helper.
        this.permissionHelper.saveState(outState);

        super.onSaveInstanceState(outState);
    }

    public static void startPicking(PickPhotosActivity self) {
        self.launchPicker();
    }

    private void launchPicker() {
        // Check to see if its picker is valid.
        if (!this.tryLaunchPicker()) {
            // Finish with result, even if it is just one item.
            this.finishWithResult();
        }
    }

    /**
     * Returns a file that does not exist yet, named sfx_yyMMdd_HHmmss_<ms>.jpg, or null after ten
     * name clashes.
     */
    private static File createImageFile() {
        // Get the storage directory.
        String rootPath = FileUtils.getCameraDirectory();
        String picFolder = "slidefx/";
        String folderPath = StorageUtils.getStorageDir(rootPath, picFolder);

        // Begin creating file.
        String fileName, filePath;
        File file;
        SimpleDateFormat format;

        for (int cc = 0; cc < 10; cc++) {
            // Build a timestamped filename.
            Date date = new Date();
            format = new SimpleDateFormat("yyMMdd_HHmmss");
            // The suffix is the millisecond part of the time: a time ending in 12345 ms gives
            // _345, so two names within the same second still differ.
            fileName = "sfx_" + format.format(date) + "_" + (date.getTime() % 1000);
            filePath = folderPath + fileName + ".jpg";

            // Construct the new file.
            file = new File(filePath);

            // Return the new file, if it doesn't already exist.
            if (!file.exists()) {
                return file;
            }
            else {
                // Wait a moment.
                try {
                    // Waiting 111 ms moves the clock on so the next name differs. Ten tries wait
                    // about 1.1 s in total.
                    Thread.sleep(111);
                }
                catch (InterruptedException e) {
                    // No need to report error if something interrupts us.
                }
            }
        }

        return null;
    }

    private boolean tryLaunchPicker() {
        Intent srcIntent, pickIntent;
        ComponentName targetComponent;
        File imageFile;
        Uri imageUri = null;

        // Get the launch intent.
        srcIntent = getIntent();

        // Get the action to launchPicker.
        String action = srcIntent.getStringExtra("action");

        // Create the new Intent.
        pickIntent = new Intent(action);

        // Get the activity component object.
        targetComponent = new ComponentName(srcIntent.getStringExtra("package"), srcIntent.getStringExtra("class"));
        // An explicit component: the picker named by the caller is used, not a chooser.
        pickIntent.setComponent(targetComponent);

        // Reset the target task if needed.
        pickIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Set additional parameters.
        int requestId = -1;
        switch(action) {
            case MediaStore.ACTION_IMAGE_CAPTURE:
                // Request camera capture.

                // Prepare target file.
                imageFile = createImageFile();

                // Apply a local reference to the picture absolute path.
                this.capturePath = imageFile == null ? null : imageFile.getAbsolutePath();

                // Initialize file Uri.
                imageUri = MediaHelper.getFileUri(this, imageFile);

                // Grant the picker access to the target file.
                int bitflags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    bitflags |= Intent.FLAG_GRANT_PREFIX_URI_PERMISSION;
                }
                // Add Uri segment.
                pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                pickIntent.addFlags(bitflags);

                // Request the activity be started.
                requestId = 100;

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN
                        && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // On these versions grant flags cover the data and ClipData URIs but not
                    // extras. The output URI is therefore also added as a clip to carry the write
                    // grant.
                    pickIntent.setClipData(ClipData.newRawUri("", imageUri));
                }

                break;
            case Intent.ACTION_GET_CONTENT:
            case Intent.ACTION_OPEN_DOCUMENT:
                // Set the type of content to pick.
                pickIntent.setType("image/*")
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    // The system document UI is switched to ACTION_OPEN_DOCUMENT with advanced
                    // options shown.
                    if ("com.android.documentsui".equals(targetComponent.getPackageName())) {
                        pickIntent
                                .putExtra("android.content.extra.SHOW_ADVANCED", true)
                                .setAction(Intent.ACTION_OPEN_DOCUMENT);
                    }

                    // Persistable grants let validateImage keep access to the picked document
                    // across app restarts.
                    pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, imageMimeTypes)
                            .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                }

                requestId = 200;
                break;
        }

        // Only launch a component that actually handles the picker request.
        if (requestId > 0 && !this.resolvesTo(pickIntent, targetComponent)) {
            // A named component that isn't exported, or doesn't answer this intent, is not
            // launched.
            requestId = -1;
        }

        if (requestId == 100 && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Before Jelly Bean, ClipData carries no grants, so the camera package gets explicit
            // access to the output URI.
            grantUriPermission(targetComponent.getPackageName(), imageUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // Start the picker activity.
        if (requestId > 0) {
            try {
                // A false return or any throwable counts as no launch, and the caller then
                // finishes with what has been collected.
                if (!this.permissionHelper.startForResult(requestId, pickIntent)) {
                    requestId = -1;
                }
            }
            catch (Throwable e) {
                // Report the exception we encounter if possible.
                CrashReporter.recordException(e);

                // Inform the user that they need to have a photo app on their device.
                Context app = this.getApplicationContext();
                String msg = this.getString(R.string.toast_err_no_app);
                ToastUtil.makeToast(app, msg);

                // We can't launch so lets force a cancel.
                requestId = -1;
            }
        }

        // Return if we were able to complete the launch.
        return requestId > 0;
    }

    /**
     * Matches by package and class name only. The component is cleared so the query lists every
     * activity in that package that answers the intent.
     */
    private boolean resolvesTo(Intent intent, ComponentName component) {
        Intent query = new Intent(intent);
        query.setComponent(null);
        query.setPackage(component.getPackageName());

        List<ResolveInfo> matches = this.getPackageManager().queryIntentActivities(query, 0);
        if (matches != null) {
            for (ResolveInfo info : matches) {
                if (info.activityInfo != null && info.activityInfo.exported
                        && component.getClassName().equals(info.activityInfo.name)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns true when the pick was accepted and another pick should follow.
     */
    private boolean handlePickedIntent(Intent srcIntent) {
        // Check to see if we have access.
        switch (this.validateImage(srcIntent)) {
            case resultOk: {
                // Refresh the limit from the source intent.
                this.limit = this.getIntent().getIntExtra("limit", 0);

                // Perform the limit checking right here in order to manage the allowed number of URLs.
                if (this.limit > 0 && this.selectedUrls.size() > this.limit) {
                    // Example: a limit of 3 with four paths keeps the first three. The "+1" toast
                    // is shown only when nothing is trimmed.
                    ArrayList<String> selected = new ArrayList<>(this.limit);
                    selected.addAll(selectedUrls.subList(0, this.limit));
                    this.selectedUrls = selected;
                } else {
                    ToastUtil.showToastById(this, R.string.toast_plus_1_pic, false);
                }

                // Returns false once the limit is reached, so the caller finishes instead of
                // picking again.
                return this.limit <= 0 || this.selectedUrls.size() < this.limit;
            }
            case resultNoPicks: {
                ToastUtil.showToastById(this, R.string.toast_msg_no_pics_selected, false);
                break;
            }
            case resultNoAccess: {
                ToastUtil.showToastById(this, R.string.toast_msg_pic_noaccess, false);
                break;
            }
            case resultBadFormat: {
                ToastUtil.showToastById(this, R.string.toast_msg_pic_format_nosup, false);
                break;
            }
        }

        return false;
    }

    /**
     * The checks run in order: data present, readable file path, image MIME type. Only after all
     * three pass is the path added.
     */
    private int validateImage(Intent srcIntent) {
        // Get the intent data URI.
        Uri selectedImage = srcIntent == null ? null : srcIntent.getData();

        // Throw error if no picture was selected.
        if (selectedImage == null) {
            return resultNoPicks;
        }

        // Get the field path from the URI.
        String path = UriUtils.getFilePath(this, selectedImage);

        if (!TextUtils.isEmpty(path)) {
            // We have the path let's grab it.
            File picFile = new File(path);

            // Can we read the file?
            if (!picFile.canRead()) {
                // Can't read the item, throw a permission error.
                return resultNoAccess;
            }
        } else {
            // Path was invalid, throw a permission error.
            return resultNoAccess;
        }

        // We got this far, we might have permissions to read the URI.
        String mimeType = UriUtils.getMimeType(this, selectedImage);

        // If the mime type didn't work, lets guess by the file extension.
        if (TextUtils.isEmpty(mimeType)) {
            // The extension guess is used only when the resolver reports no type.
            mimeType = UriUtils.getMimeTypeFromPath(path);
        }

        // Return bad format if not and image.
        if (TextUtils.isEmpty(mimeType) || !mimeType.contains("image")) {
            return resultBadFormat;
        }

        // Persist the permissions if API allows.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, selectedImage)) {
            try {
                // Persist the URI for loading this image at a later time on subsequent app starts.
                int takeFlags = srcIntent.getFlags();
                // Only the read grant is persisted. All other bits from the returned intent are
                // masked out.
                takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                getContentResolver().takePersistableUriPermission(selectedImage, takeFlags);
            }
            catch (SecurityException e) {
                // A failure to persist is only logged, and the image is still accepted.
                e.printStackTrace();
            }
        }

        // URI validated and added; proceed.
        this.selectedUrls.add(path);
        // The file path, not the URI, is what the caller receives.
        return resultOk;
    }

    private void finishWithResult() {
        Intent finishIntent;

        // We have a valid list of URLs to return; Add it to the results.
        if (this.selectedUrls.size() > 0) {
            finishIntent = new Intent();
            finishIntent.putStringArrayListExtra("brisatra.pickfx.EXTRA_URLS", selectedUrls);
            this.setResult(Activity.RESULT_OK, finishIntent);
        }
        else {
            // No URLs selected. Reinitialize and return canceled.
            this.selectedUrls.clear();
            // An empty selection returns RESULT_CANCELED with no extras.
            this.setResult(Activity.RESULT_CANCELED);
        }

        this.finish();
    }
}
