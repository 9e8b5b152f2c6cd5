/*
 * Performs the last check before the composer and always launches ControlActivity. When the
 * capability id is non-zero, it first probes a hardware encoder with a recording config built from
 * the selected preset. If the probe fails, it adds a force-software extra and shows a toast. An id
 * of 0 skips the probe and starts in software without the extra.
 */
package com.brisatra.slidefx.project.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.composer.activities.ControlActivity;

import unnamed.CrashReporter;
import unnamed.DeviceCapability;
import unnamed.Encoder;
import unnamed.EncoderConfigFactory;
import unnamed.EncoderFactory;
import unnamed.MediaProfile;
import unnamed.OutputFormat;
import unnamed.PreferencesHelper;
import unnamed.ResultActivity;
import unnamed.ToastUtil;
import unnamed.VideoPresets;

public class ProjectComposeCheckRecorderActivity extends ResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context ctx = getApplicationContext();
        final Intent intent = new Intent(ctx, ControlActivity.class);

        final int codecId = DeviceCapability.getAccessorApiLevel(getApplicationContext());
        // An id of 0 means a software start with no probe.
        boolean startWithSw = codecId == 0;

        if (!startWithSw) {
            boolean hwMuxer = false;

            try {
                final Encoder encoder =
                        EncoderFactory.createEncoder(codecId);

                final MediaProfile mp = VideoPresets.findPreset(
                        PreferencesHelper.readPreferences(getApplicationContext()).getProfilePath(),
                        VideoPresets.getPresets());
                final OutputFormat cfg = EncoderConfigFactory.createRecordingConfig(mp, true);

                // The probe starts the encoder with no surface, reads the config only when the
                // output has video and a frame only when it has audio, then resets.
                encoder.start(null, cfg);
                if (cfg.hasVideo()) {
                    encoder.getConfig();
                }
                if (cfg.hasAudio()) {
                    encoder.getFrame();
                }
                encoder.reset();

                // This is reached only if no step of the probe threw.
                hwMuxer = true;
            } catch (Throwable t) {
                CrashReporter.recordException(t);
            }
            if (!hwMuxer) {
                intent.putExtra("brisatra.controlactivity.forcesw", true);

                ToastUtil.makeToast(this,
                        getString(R.string.toast_err_no_hw_codec), true);
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}
