/*
 * Sends the path of a tapped image to the current pick session's handler as message 100. Taps at
 * positions past the end of the fragment's item list are ignored, and nothing is sent when there
 * is no session or no handler.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.brisatra.pickfx.image.ImageListFragment;

public final class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ImageListFragment fragment;

    public ImageItemClickListener(ImageListFragment imageListFragment) {
        this.fragment = imageListFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        PickSession session = PickSession.getCurrent();
        if (session != null && session.handler != null && i < ImageListFragment.getItems(this.fragment).size()) {
            Message message = Message.obtain(session.handler, 100, ((ImagePath) ImageListFragment.getItems(this.fragment).get(i)).path);
            message.sendToTarget();
        }
    }
}
