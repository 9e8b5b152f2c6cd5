/*
 * On click, records play as the pending command, then finishes the menu activity with the op.play
 * operation for the current item's URL.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.VideoListMenuActivity;

public final class VideoListPlayListener implements View.OnClickListener {
    final VideoListMenuActivity listActivity;

    public VideoListPlayListener(VideoListMenuActivity videoListMenuActivity) {
        this.listActivity = videoListMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoListMenuActivity.setPendingCommand(this.listActivity, "play");
        VideoListMenuActivity.finishWithOperation(this.listActivity, "op.play", VideoListMenuActivity.getItemUrl(this.listActivity));
    }
}
