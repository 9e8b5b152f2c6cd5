/*
 * A click on the title posts an empty message 4 to the current pick session's handler, which
 * ImagePickHandler answers by returning the current images. Nothing is sent without a session or a
 * handler.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.brisatra.pickfx.image.TitleFragment;

public final class TitleClickListener implements View.OnClickListener {
    final TitleFragment fragment;

    public TitleClickListener(TitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PickSession session = PickSession.getCurrent();
        if (session != null && session.handler != null) {
            Message message = Message.obtain(session.handler, 4);
            message.sendToTarget();
        }
    }
}
