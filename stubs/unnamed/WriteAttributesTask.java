// Stand-in for Fabric Crashlytics (io.fabric / com.crashlytics, not served by a public registry; the
// service is gone). Nothing leaves the machine: recorded exceptions and keys go to the local log.
// WriteAttributesTask stands for Crashlytics' task that stores the custom keys.
package unnamed;

import java.util.Map;

public final class WriteAttributesTask implements Runnable {
    private final CrashController controller;
    private final Map<String, String> attributes;

    public WriteAttributesTask(CrashController controller, Map<String, String> attributes) {
        this.controller = controller;
        this.attributes = attributes;
    }

    @Override
    public void run() {
        synchronized (controller.savedAttributes) {
            controller.savedAttributes.clear();
            controller.savedAttributes.putAll(attributes);
        }
    }
}
