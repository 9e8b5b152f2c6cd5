/*
 * Checks the slide photos. On first creation it looks for any unreadable photo and, if there is
 * one, asks through an OK/Cancel confirm dialog for a result. On OK it drops the unreadable slides
 * and moves on to the extra-media check, or shows a no-pictures dialog when none remain. With no
 * missing photo it moves on at once. onActivityResult always finishes.
 */
package com.brisatra.slidefx.project.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brisatra.slidefx.R;

import unnamed.FileUtils;
import unnamed.ProjectDao;
import unnamed.ResultActivity;
import unnamed.Slide;
import unnamed.SlideStripe;
import unnamed.SlideStripeEditor;
import unnamed.SlideStripeReader;

public class ProjectComposeCheckPhotosActivity extends ResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation nothing is started again; the result of a dialog that is still pending
        // arrives in onActivityResult.
        if (savedInstanceState == null) {
            if (checkMissingPhotos(false)) {
                final Context ctx = getApplicationContext();
                final Intent intent = new Intent(ctx, ConfirmDialogActivity.class);

                intent.putExtra("brisatra.confirmDialog.title", getString(R.string.dlg_missing_pics2_title));
                intent.putExtra("brisatra.confirmDialog.message", getString(R.string.dlg_missing_pics2_msg));
                intent.putExtra("brisatra.confirmDialog.labelYes", getString(R.string.btn_ok));
                intent.putExtra("brisatra.confirmDialog.labelNo", getString(R.string.btn_cancel));

                // Request code 1 is matched in onActivityResult. This activity stays open until
                // the result comes back.
                startActivityForResult(intent, 1);
            } else {
                startExtraMediaCheck();
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancel, or any other result, skips to finish and ends the chain.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            boolean hasPhotos = checkMissingPhotos(true);
            if (hasPhotos) {
                startExtraMediaCheck();
            } else {
                final Context ctx = getApplicationContext();
                final Intent intent = new Intent(ctx, ConfirmDialogActivity.class);

                intent.putExtra("brisatra.confirmDialog.title", getString(R.string.dlg_no_pics_title));
                intent.putExtra("brisatra.confirmDialog.message", getString(R.string.dlg_no_pics_msg));
                intent.putExtra("brisatra.confirmDialog.labelYes", getString(R.string.btn_ok));

                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * In scan mode the return is true as soon as a photo is unreadable, and false when all are
     * readable or there are no slides. In purge mode it is true when any readable photo remains.
     */
    private boolean checkMissingPhotos(boolean withPurge) {
        ProjectDao appState = new ProjectDao(getApplicationContext());
        boolean hasAnyPhotos = true;
        if (withPurge) {
            // Slides are drained from the front. Readable ones go to tmp in their original order
            // and unreadable ones are dropped.
            final SlideStripeEditor e = appState.editSlidesStripe();

            // Using auxiliary list to preserve order.
            final SlideStripe tmp = new SlideStripe();

            // First sweep slides and filter out non-existing photos.
            while (true) {
                Slide slide = e.removeFirst();
                if (slide == null) {
                    break;
                }

                final String fileUrl = slide.getReader().getString("url");

                if (FileUtils.canReadFile(fileUrl)) {
                    tmp.editSlides().append(slide);
                }
            }
            // The kept slides are moved back in order. If none were kept, the stripe is cleared
            // and the no-photos result is reported.
            if (tmp.getReader().size() > 0) {
                // Second sweep, move everything back to slides.
                while (true) {
                    Slide slide = tmp.editSlides().removeFirst();
                    if (slide == null) {
                        break;
                    }

                    e.append(slide);
                }
            } else {
                appState.clearSlidesStripe();
                hasAnyPhotos = false;
            }

            // The purged stripe is flushed so that the fresh ProjectDaos in later steps see it.
            appState.flush();
        } else {
            // Find first missing picture, then stop.
            final SlideStripeReader r = appState.getSlidesStripeReader();
            for (int i = 0, n = r.size(); i < n; ++i) {
                final String fileUrl = r.getSlide(i).getString("url");
                if (!FileUtils.canReadFile(fileUrl)) {
                    return true;
                }
            }
            hasAnyPhotos = false;
        }
        return hasAnyPhotos;
    }

    /**
     * This helper does not finish; each caller finishes after it.
     */
    private void startExtraMediaCheck() {
        final Context ctx = getApplicationContext();
        final Intent intent = new Intent(ctx, ProjectComposeCheckExtraMediaActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
    }
}
