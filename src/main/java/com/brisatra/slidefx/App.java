/*
 * Sets up process-wide services when the application starts and releases them when it terminates.
 * onCreate stores this application in a static context field and runs a consent check. Crash
 * reporting starts only when the consent manager says the request is not in the EEA, and then a
 * consent update is requested with a StartupCallback. In-app purchase support is initialized
 * afterwards, and onTerminate releases it and clears the stored context.
 */
package com.brisatra.slidefx;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

import java.lang.reflect.Method;

import unnamed.IapManagerHolder;
import unnamed.LogConfig;
import unnamed.ConsentManager;
import unnamed.CrashReporter;
import unnamed.EeaDetector;
import unnamed.StartupCallback;

public class App extends Application {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private static final String packageName = App.class.getPackage().getName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Touch the singleton so it is initialized early
        LogConfig logConfig = LogConfig.INSTANCE;

        // Held in a static field for the life of the process; onTerminate sets it back to null.
        appContext = this;

        ConsentManager.class.getSimpleName();
        try {
            final ConsentManager consentManager = ConsentManager.getInstance(this);
            consentManager.prefs.contains("is_request_in_eea_or_unknown");
            final boolean isEea = consentManager.isRequestInEea();
            consentManager.prefs.getLong("request_time", 0L);
            EeaDetector.isInEea(this);

            // If any call in this try block throws, both crash reporting and the consent update
            // are skipped and startup carries on.
            if (!isEea) {
                CrashReporter.initialize(this);
            }
            consentManager.requestConsentUpdate(new StartupCallback(this, consentManager));
        } catch (Throwable e) {
            /*intentionally empty*/
        }

        // Runs outside the consent try block, so a consent failure does not prevent purchase
        // setup.
        IapManagerHolder.initialize(this);

        // On API 17 and above, UserManager.get(Context) is looked up by reflection and invoked
        // statically with this application; any failure is swallowed.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                final Method get = UserManager.class.getMethod("get", Context.class);
                get.setAccessible(true);
                get.invoke(null, this);
            } catch (final Throwable ignore) {
                /*intentionally empty*/
            }
        }
    }

    @Override
    public void onTerminate() {
        IapManagerHolder.release();
        appContext = null;
        super.onTerminate();
    }
}
