package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.fragments.ProjectFragment;

/**
 * Marks the home tiles from the project state sent by FlagSender: 3100 the project has photos,
 * 3101 it has music, 3102 it can be composed. arg1 is 1 for true. The photos and music tiles are
 * marked by activating them; the create tile is enabled only while the project can be composed.
 */
final public class ProjectFragmentCallback implements Handler.Callback {
    final ProjectFragment fragment;

    public ProjectFragmentCallback(ProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        final int tileId;
        // Any other code returns false, which lets the Handler's own handleMessage run.
        switch (msg.what) {
            case 3100:
                tileId = R.id.wSlidefxProjectHomeTilePhotosButton;
                break;
            case 3101:
                tileId = R.id.wSlidefxProjectHomeTileMusicButton;
                break;
            case 3102:
                tileId = R.id.wSlidefxProjectHomeTileCreateButton;
                break;
            default:
                return false;
        }
        // Messages that arrive before the view exists or after it is gone are dropped.
        final View root = this.fragment.getView();
        if (root != null) {
            final View tile = root.findViewById(tileId);
            // Create is enabled or disabled so that it can't be tapped while composing is
            // impossible. Photos and music only change their activated look.
            if (msg.what == 3102) {
                tile.setEnabled(msg.arg1 == 1);
            } else {
                tile.setActivated(msg.arg1 == 1);
            }
        }
        // Known codes count as handled even when the view is gone.
        return true;
    }
}
