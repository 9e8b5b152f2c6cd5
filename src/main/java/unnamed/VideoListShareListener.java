/*
 * On click, records share as the pending command, then finishes the menu activity with the
 * op.share operation for the current item's URL.
 */
package unnamed;

import android.view.View;

import com.brisatra.slidefx.project.activities.VideoListMenuActivity;

public final class VideoListShareListener implements View.OnClickListener {
    final VideoListMenuActivity listActivity;

    public VideoListShareListener(VideoListMenuActivity videoListMenuActivity) {
        this.listActivity = videoListMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoListMenuActivity.setPendingCommand(this.listActivity, "share");
        VideoListMenuActivity.finishWithOperation(this.listActivity, "op.share", VideoListMenuActivity.getItemUrl(this.listActivity));
    }
}
