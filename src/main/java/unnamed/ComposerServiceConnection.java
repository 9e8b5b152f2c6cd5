/*
 * Handles the activity's connection to the composer service. On the first connection it builds an
 * encoder from the project, the preferences and the chosen video preset, and installs it on the
 * service's holder. It then keeps a weak binder so the controller can be read back, shows the
 * setup label, and stores the job state in the activity's service state. A state of 1 starts
 * playback, and an update is then requested. A binder that is not a WeakBinder clears the stored
 * reference and shows an error, and a disconnect only shows an error.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.composer.activities.ControlActivity;
import com.brisatra.slidefx.composer.fragments.ControlFragment;

public final class ComposerServiceConnection implements ServiceConnection {
    final ControlActivity activity;

    public ComposerServiceConnection(ControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Callbacks that arrive after the UI model stops running are ignored, so connected stays
        // false and nothing is installed.
        if (!ControlActivity.getUiModel(this.activity).running) {
            return;
        }

        // set the flag
        ControlActivity.getServiceState(this.activity).connected = true;
        if (iBinder instanceof WeakBinder) {
            WeakBinder<ServiceHolder> weakBinder = (WeakBinder) iBinder;
            ServiceHolder serviceHolder = weakBinder.ref.get();
            // The encoder is built only once per service holder, so a later reconnection reuses
            // the one already there.
            if (serviceHolder.encoder == null) {
                // setup controller if not already
                SetupInfo setupInfo = new SetupInfo();
                Context applicationContext = this.activity.getApplicationContext();
                String title = ControlActivity.getUiModel(this.activity).label;
                PreferenceReader preferenceReader = PreferencesHelper.readPreferences(applicationContext);
                ProjectDaoHolder projectDaoHolder = new ProjectDaoHolder(this.activity.getApplicationContext());
                // Summary for the crash key. With 3 extra media items it begins "3=" plus the
                // formatted duration, and without a list it is just "0". The flags follow, e.g.
                // "0,fin:true,cmx:false,fit:false", where cmx is true only when crossmix is above
                // 0.
                String baseInfo = (projectDaoHolder.dao.hasExtraMediaList() ? projectDaoHolder.dao.getExtraMediaListReader().size() + "=" + MediaHelper.formatDuration(ProjectDaoUtils.getProjectHolderDuration(projectDaoHolder)) : "0");
                String mixInfo = baseInfo + ",fin:" + projectDaoHolder.dao.getLocalSettingsReader().getBoolean("em.fadeinout", true);
                String fadeInfo = mixInfo + ",cmx:" + (((float) projectDaoHolder.dao.getLocalSettingsReader().getDouble("em.crossmix")) > 0.0f) + ",fit:" + projectDaoHolder.dao.getLocalSettingsReader().getBoolean("ss.fit_music", false);
                boolean cpuOnly = false;
                String key;
                int nmic;
                // The forcesw extra selects the plain profile key, marks the run as CPU-only and
                // sets nmic to 0. Otherwise the profile path is the key and nmic comes from
                // DeviceCapability.
                if (this.activity.getIntent().getBooleanExtra("brisatra.controlactivity.forcesw", false)) {
                    key = preferenceReader.getProfile();
                    cpuOnly = true;
                    nmic = 0;
                } else {
                    key = preferenceReader.getProfilePath();
                    nmic = DeviceCapability.getAccessorApiLevel(this.activity.getApplicationContext());
                }

                MediaProfile preset = VideoPresets.findPreset(key, VideoPresets.getPresets());
                setupInfo.key = new String(key);
                setupInfo.label = new String(preset.name);
                int memoryTier = MemoryTier.getTier();
                Dimensions outputDimensions;
                // On memory tier 0 the preset size is halved and rounded, e.g. 1280x720 becomes
                // 640x360 and 854x480 becomes 427x240.
                if (memoryTier != 0) {
                    outputDimensions = preset.size;
                } else {
                    // half size on the lowest tier
                    outputDimensions = new Dimensions(Math.round(0.5f * preset.size.width), Math.round(0.5f * preset.size.height));
                }

                // setup encoding request
                Outcome outcome = new Outcome(outputDimensions, false);
                new EventRegistration();

                // encode flags
                int flags = 0;
                // Bit 64 appears in the crash key as "nw", and its absence as "ww".
                if (EventRegistration.isFeatureEnabled()) {
                    flags |= 64;
                }

                CrashReporter.setCustomKey("last_ClipInfo", "\"" + projectDaoHolder.dao.selectedProjectId +
                        "\",\"" + preset.size.width + "." + preset.size.height +
                        "\",\"" + fadeInfo + "\",\"" + key + "#" + nmic + "," + (cpuOnly ? 1 : 0) +
                        "\",\"" + preferenceReader.getMediaDir() + "\",\"" + outcome + "\",\"" +
                                ((flags & 64) != 0 ? "nw" : "ww") + "\"");
                // ClipInfo feeds the export task, which EncodingService wraps using the service
                // holder's context.
                ClipInfo info = new ClipInfo(title, preferenceReader.getMediaDir(), projectDaoHolder, key, nmic, flags, outcome);
                ClipExportTask item = new ClipExportTask(this.activity.getApplicationContext(), info);
                EncodingService encoder = new EncodingService(serviceHolder.context, item, setupInfo);
                // Refuses to replace an encoder that appeared on the holder while this one was
                // being built.
                if (serviceHolder.encoder != null) {
                    throw new RuntimeException("Controller re-setup!!!");
                }

                serviceHolder.encoder = encoder;
            }

            // grab the instance
            ControlActivity.getServiceState(this.activity).controllerRef = weakBinder;
            RenderJob job = ControlActivity.getServiceState(this.activity).getController();
            SetupInfo setupInfo = (SetupInfo) job.getResult();
            // Only the label of the reported setup is shown, and a null result leaves the text as
            // it was.
            if (setupInfo != null) {
                ControlFragment fragment = ControlActivity.getControlFragment(this.activity);
                setupInfo.key.startsWith("acc.");
                String fullText = setupInfo.label;

                fragment.static1Text.setText(fullText);
            }

            int state = job.getState();
            // A state of 1 starts playback automatically, and the state is then stored before an
            // update is requested.
            if (1 == state) {
                activity.startPlayback();
            }

            ControlActivity.getServiceState(this.activity).state = state;
            activity.requestUpdate();
            return;
        }

        // clear out the controller
        ControlActivity.getServiceState(this.activity).controllerRef = null;
        String errMessage = "Service Control Holder is not available";
        ControlActivity.showErrorFromActivity(this.activity, errMessage);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // A disconnect while running only reports the error; the stored binder and the connected
        // flag keep their values.
        if (!ControlActivity.getUiModel(this.activity).running) {
            return;
        }

        ControlActivity.showErrorFromActivity(this.activity, this.activity.getString(R.string.toast_error_svc_disconnected));
    }
}
