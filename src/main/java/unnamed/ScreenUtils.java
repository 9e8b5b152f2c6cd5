/*
 * Fills a new DisplayMetrics from the window manager's default display, giving screen size and
 * density for the given context.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils
{
    public static DisplayMetrics getDisplayMetrics( final Context context )
    {
        final WindowManager wm = (WindowManager)context.getSystemService( Context.WINDOW_SERVICE );
        final DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics( metrics );
        return metrics;
    }
}
