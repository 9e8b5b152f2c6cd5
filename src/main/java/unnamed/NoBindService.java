package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that doesn't support binding.
 *
 */
public abstract class NoBindService extends Service {
  @Override
  public IBinder onBind(Intent intent) {
    // Null tells the system that binding is refused.
    return null; // Not implemented
  }

}
