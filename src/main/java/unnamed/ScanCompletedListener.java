/*
 * No-op callback handed to MediaScannerConnection.scanFile; scan results are not used.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{
    @Override
    public final void onScanCompleted( final String path, final Uri uri )
    {
        // ignore
    }
}
