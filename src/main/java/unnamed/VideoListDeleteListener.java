/*
 * On click, records delete as the pending command, then finishes the menu activity with the
 * op.delete operation for the current item's URL.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.VideoListMenuActivity;

public final class VideoListDeleteListener implements View.OnClickListener {
    final VideoListMenuActivity listActivity;

    public VideoListDeleteListener(VideoListMenuActivity videoListMenuActivity) {
        this.listActivity = videoListMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoListMenuActivity.setPendingCommand(this.listActivity, "delete");
        VideoListMenuActivity.finishWithOperation(this.listActivity, "op.delete", VideoListMenuActivity.getItemUrl(this.listActivity));
    }
}
