/*
 * Sends messages through a weakly held Handler, so this wrapper does not keep the handler alive.
 * Once it is collected or clear() runs, send() drops messages silently.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * WeakHandler.
 */
public class WeakHandler {
  private final WeakReference<Handler> handlerRef;

  public WeakHandler(final Handler handler) {
    this.handlerRef = new WeakReference<>(handler);
  }

  public static Message obtainMessage(int id) {
    // Takes a pooled Message; send() supplies the target later.
    Message msg = Message.obtain();
    msg.what = id;
    return msg;
  }

  public final void send(Message msg) {
    final Handler handler = handlerRef.get();
    if (handler != null) {
      msg.setTarget(handler);
      msg.sendToTarget();
    }
  }

  public void clear() {
    handlerRef.clear();
  }

}
