/*
 * Checks storage before composing. It measures free space in the media directory, estimates the
 * output size from the duration and the preset bitrate, and shows a no-free-space dialog when the
 * estimate plus a 50 MB margin does not fit. It otherwise starts the recorder check. If either the
 * free space or the estimate is unknown, the check is skipped silently and the chain continues.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StatFs;

import com.brisatra.slidefx.R;

import unnamed.FileUtils;
import unnamed.MediaProfile;
import unnamed.ProjectDao;
import unnamed.ProjectDaoUtils;
import unnamed.PreferencesHelper;
import unnamed.ResultActivity;
import unnamed.SlideStyle;
import unnamed.StorageUtils;
import unnamed.VideoPresets;

public class ProjectComposeCheckMediaDirActivity extends ResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String appCustomSubDir = "slidefx/";
        final String customMediaDir = StorageUtils.getStorageDir(FileUtils.getMoviesDirectory(),
                appCustomSubDir);

        final long available;
        if (customMediaDir != null) {
            // Free bytes are the block size times the available block count; both are held as long
            // before the multiply, so large volumes do not overflow int.
            final StatFs stats = new StatFs(customMediaDir);
            long blockSize = stats.getBlockSize();
            long blockAvailCount = stats.getAvailableBlocks();

            available = blockSize * blockAvailCount;
        } else {
            available = -1;
        }
        // Shifting right by 20 turns bytes into mebibytes; -1 marks that no media directory was
        // found.
        final long availableInMb = available >= 0 ? available >> 20 : -1;

        boolean shown = false;

        // The loop runs at most once and serves as a block that each check can leave early with
        // break.
        while (true) {
            if (availableInMb < 0) {
                break; // SILENTLY
            }

            final int usageInMb = estimateRequiredSpace();
            if (usageInMb <= 0) {
                break; // SILENTLY
            }

            // A 50 MB reserve is kept. For example, 300 available and 280 needed gives -30.
            final int freeAfterMb = (int) (availableInMb - usageInMb) - 50;
            if (freeAfterMb >= 0) {
                break; // SILENTLY
            }
            // The shortfall is rounded up to the next ten, with an extra ten on exact multiples.
            // For example, -37 gives (3 + 1) × 10 = 40, and -30 also gives 40.
            final int missingInTens = ((int) (-freeAfterMb / 10.0f) + 1) * 10;

            final Context ctx = getApplicationContext();
            final Intent intent = new Intent(ctx, ConfirmDialogActivity.class);

            intent.putExtra("brisatra.confirmDialog.title", getString(R.string.dlg_no_free_space_title));
            intent.putExtra("brisatra.confirmDialog.message", getString(R.string.dlg_no_free_space_msg, missingInTens));
            intent.putExtra("brisatra.confirmDialog.labelYes", getString(R.string.btn_ok));

            startActivity(intent);

            shown = true;
            break;
        }
        // The chain continues only when no dialog was started.
        if (!shown) {
            final Intent intent = new Intent(getApplicationContext(), ProjectComposeCheckRecorderActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(intent);
        }

        finish();
    }


    /**
     * Returns the estimated output size in mebibytes, or -1 when the duration or the bitrate is
     * not positive.
     */
    private int estimateRequiredSpace() {
        ProjectDao appState = new ProjectDao(getApplicationContext());

        final int durationMusic;
        // Only when ss.fit_music is set is the project duration used; otherwise the slide-based
        // estimate below applies.
        if (appState.getLocalSettingsReader().getBoolean("ss.fit_music", false)) {
            durationMusic = (int) ProjectDaoUtils.getProjectDuration(appState);
        } else {
            durationMusic = 0;
        }
        final int duration;
        // For the fallback, each slide adds its duration plus 2, truncated to int after each
        // addition. With three slides of 2.5 the steps are 4, 8, 12, giving 12 rather than 13.5.
        if (durationMusic <= 0) {
            final float slideDuration = SlideStyle.getDuration(appState.getLocalSettingsReader());
            final int slideCount = appState.getSlidesStripeReader().size();

            int m = durationMusic;

            for (int i = 0; i < slideCount; ++i) {
                m = (int) (m + (2.0f + slideDuration));
            }

            duration = m;
        } else {
            duration = durationMusic;
        }
        final boolean hasMusic = appState.hasExtraMediaList();
        final Context context = getApplicationContext();

        final String profile = PreferencesHelper.readPreferences(context).getProfilePath();
        final MediaProfile preset = VideoPresets.findPreset(profile, VideoPresets.getPresets(false));

        final int bitRate;
        if (preset != null) {
            // The audio bitrate is included only when an extra media list exists.
            final int aBitRate = hasMusic ? 1 * preset.audioBitrate : 0;
            final int vBitRate = preset.bitrate + aBitRate;

            // Shifting right by 3 turns bits into bytes.
            bitRate = (vBitRate >> 3);
        } else {
            bitRate = -1;
        }

        // The long product avoids int overflow; the result is shifted into mebibytes, scaled by
        // 0.75 and increased by one. For example, duration 60 at 1,000,000 gives 60,000,000 >> 20
        // = 57, then 42.75 truncates to 42, plus 1 is 43.
        return duration > 0 && bitRate > 0
                ? (int) (((long) duration * bitRate >> 20) * 0.75f) + 1
                : -1;
    }

}
