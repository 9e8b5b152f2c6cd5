/*
 * Sets up crash reporting once and forwards exceptions and custom keys to the shared CrashCore.
 * initialize builds a CrashKit from answers, beta and core parts, registers it with an AppKit
 * through Fabric, then sets the volatile flag. recordException and setCustomKey do nothing before
 * that, while the core is disabled, or when its initialization check fails. Their work is queued
 * on the controller's worker.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashReporter {
  private static final String TAG = "uj";

  private static volatile boolean initialized;

  public static void initialize(Context context) {
    if (initialized) {
      return;
    }

    CrashCoreBuilder crashlyticsCore = new CrashCoreBuilder();
    CrashCore crashlyticsCoreImpl = crashlyticsCore.build();

    CrashKitBuilder builder = new CrashKitBuilder();
    if (builder.core != null) {
      throw new IllegalStateException("CrashlyticsCore Kit already set.");
    }
    builder.core = crashlyticsCoreImpl;
    if (builder.coreBuilder != null) {
      if (builder.core != null) {
        throw new IllegalStateException("Must not use Deprecated methods delay(), disabled(), listener(), pinningInfoProvider() with core()");
      } else {
        builder.core = builder.coreBuilder.build();
      }
    }
    // Any part still unset falls back to a new default instance.
    if (builder.answers == null) {
      builder.answers = new AnswersKit();
    }
    if (builder.beta == null) {
      builder.beta = new BetaKit();
    }
    if (builder.core == null) {
      builder.core = new CrashCore();
    }

    final CrashKit crashlyticsKit = new CrashKit(
        builder.answers, builder.beta, builder.core
    );

    List<FabricKit> kitList = new ArrayList<>();
    kitList.add(crashlyticsKit);
    kitList.add(new AppKit());


    final FabricKit[] kits = new FabricKit[kitList.size()];
    kitList.toArray(kits);

    Fabric.with(new FabricBuilder(context).kits(kits).build());
    // The flag is set only after Fabric.with returns, so a throw there leaves reporting off and a
    // later call tries again.
    initialized = true;
  }

  public static void recordException(Throwable throwable) {
    if (!initialized) {
      return;
    }

    CrashCore core = CrashKit.getInstance().core;
    if (!core.disabled && CrashCore.checkInitialized("prior to logging exceptions.")) {
      CrashController controller = core.controller;
      Thread thread = Thread.currentThread();
      Date date = new Date();
      // Thread and time are captured here on the caller, so the queued task records where and when
      // the exception was reported.
      controller.worker.submit(new LogExceptionTask(controller, date, thread, throwable));
    }
  }

  public static void setCustomKey(String key, String value) {
    if (!initialized) {
      return;
    }

    CrashCore core = CrashKit.getInstance().core;
    if (!core.disabled && CrashCore.checkInitialized("prior to setting keys.")) {
      String sanitizedKey = CrashCore.sanitizeAttribute(key);

      // At most 64 keys: with 64 stored, a new key is dropped while an existing key can still be
      // updated.
      if (core.attributes.size() >= 64
          && !core.attributes.containsKey(sanitizedKey)) {
        Fabric.getLogger();
        return;
      }

      // Enforce non-null values.
      value = value == null ? "" : CrashCore.sanitizeAttribute(value);

      core.attributes.put(sanitizedKey, value);
      CrashController controller = core.controller;
      ConcurrentHashMap<String, String> attributes = core.attributes;
      // The write task gets the whole live map, not just the changed pair.
      controller.worker.schedule(new WriteAttributesTask(controller, attributes));
    }
  }

  private CrashReporter() {
  }

}
