/*
 * Shows file information for the selected item. After recording info as the pending command, it
 * opens ConfirmDialogActivity with a title, a message formatted with the item URL and an OK label
 * for the yes button, then closes the menu.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.activities.ConfirmDialogActivity;
import com.brisatra.slidefx.project.activities.VideoListMenuActivity;

public final class VideoListInfoListener implements View.OnClickListener {
    final VideoListMenuActivity listActivity;

    public VideoListInfoListener(VideoListMenuActivity videoListMenuActivity) {
        this.listActivity = videoListMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoListMenuActivity.setPendingCommand(this.listActivity, "info");
        VideoListMenuActivity videoListMenuActivity = this.listActivity;
        String itemUrl = VideoListMenuActivity.getItemUrl(this.listActivity);
        Intent intent = new Intent(videoListMenuActivity, ConfirmDialogActivity.class);
        intent.putExtra("brisatra.confirmDialog.title", videoListMenuActivity.getString(R.string.dlg_file_info_title));
        // The item URL is the only format argument for the message string.
        intent.putExtra("brisatra.confirmDialog.message", videoListMenuActivity.getString(R.string.dlg_file_info_msg, new Object[]{itemUrl}));
        intent.putExtra("brisatra.confirmDialog.labelYes", videoListMenuActivity.getString(R.string.btn_ok));
        // Started with startActivity, so no result comes back to this activity.
        videoListMenuActivity.startActivity(intent);
        VideoListMenuActivity.closeMenu(this.listActivity);
    }
}
