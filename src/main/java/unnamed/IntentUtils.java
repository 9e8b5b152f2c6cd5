/*
 * Builds and inspects intents that hand a media URI to another app or let the user pick a
 * document, choosing the action and the way read access is granted by SDK level.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.brisatra.slidefx.R;

import java.util.List;

public class IntentUtils
{

    private static final String TAG = "vp";
    public static final String[] AUDIO_MIME_TYPES = {"audio/mpeg", "audio/mp3", "audio/x-mp3"};
    public static final String[] AUDIO_EXTENSIONS = {"mp3", "mpga", "m4a", "m4p", "aac", "wav", "ogg", "oga", "vorbis"};

    private IntentUtils()
    {
    }

    public static Intent addUriPermission( final Context context, final Intent intent, final Uri uri )
    {
        // A null URI leaves the intent untouched, with no read flag added.
        if ( uri == null )
        {
            return intent;
        }
        try
        {
            intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
            // Below API 16, read access is also granted directly: to the explicit component's
            // package, or else to every package with a default-category activity for the intent.
            if ( Build.VERSION.SDK_INT < 16 )
            {
                final ComponentName componentName = intent.getComponent();
                if ( componentName != null )
                {
                    context.grantUriPermission( componentName.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION );
                }
                else
                {
                    final List< ResolveInfo > list = context.getPackageManager().queryIntentActivities( intent, PackageManager.MATCH_DEFAULT_ONLY );
                    for ( final ResolveInfo entry : list )
                    {
                        context.grantUriPermission( entry.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION );
                    }
                }
            }
            else if ( Build.VERSION.SDK_INT <= 21 )
            {
                final ClipData clip = ClipData.newUri( context.getContentResolver(), context.getString( R.string.app_name ), uri );
                intent.setClipData( clip );
            }
        }
        catch ( final Exception e )
        {
            // A failure is printed and the intent is returned with whatever was already set on it.
            e.printStackTrace();
        }
        return intent;
    }

    public static int countActivities( final Context context, final Intent intent )
    {
        // Zero means no activity matched with the default category.
        final List< ResolveInfo > list = context.getPackageManager().queryIntentActivities( intent, PackageManager.MATCH_DEFAULT_ONLY );
        if ( list == null )
        {
            return 0;
        }
        return list.size();
    }

    public static Intent createOpenDocumentIntent( final String mimeType )
    {
        final String mimeType2 = mimeType.toLowerCase();
        final String intentAction = ( ( Build.VERSION.SDK_INT >= 19 ) ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT );
        final Intent intent = new Intent( intentAction ).setType( mimeType2 ).addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION ).addCategory( Intent.CATEGORY_OPENABLE ).putExtra( Intent.EXTRA_LOCAL_ONLY, true );
        if ( Build.VERSION.SDK_INT >= 19 )
        {
            if ( "audio/*".equals( mimeType2 ) )
            {
                intent.putExtra( Intent.EXTRA_MIME_TYPES, IntentUtils.AUDIO_MIME_TYPES );
            }
            if ( Intent.ACTION_OPEN_DOCUMENT.equals( intent.getAction() ) )
            {
                intent.addFlags( Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION );
            }
            intent.putExtra( "android.content.extra.SHOW_ADVANCED", true );
        }
        return intent;
    }
}
