/*
 * Source settings naming a drawable resource id. The context is held weakly so it can be
 * collected, and after that a lookup yields null.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ResourceSource
  extends SourceConfig {

  public final WeakReference<Context> context;
  public final int resId;

  ResourceSource(Context context, int resId, Outcome ref, byte __p) {
    this(context, resId, ref);
  }

  private ResourceSource(Context context, int resId, Outcome ref) {
    super(ref);

    this.context = new WeakReference<>(context);
    this.resId = resId;
  }
}
