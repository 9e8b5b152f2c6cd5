/*
 * Starts renaming the selected video. It records rename, dismisses the menu and splits the item
 * URL with FileUtils.splitFileName. When element 1 is non-empty, it opens EditStringActivity
 * prefilled with that element, for result code 10000.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brisatra.slidefx.project.activities.EditStringActivity;
import com.brisatra.slidefx.project.activities.VideoListMenuActivity;

public final class VideoListRenameListener implements View.OnClickListener {
    final VideoListMenuActivity listActivity;

    public VideoListRenameListener(VideoListMenuActivity videoListMenuActivity) {
        this.listActivity = videoListMenuActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoListMenuActivity.setPendingCommand(this.listActivity, "rename");
        VideoListMenuActivity.dismissMenu(this.listActivity);
        VideoListMenuActivity videoListMenuActivity = this.listActivity;
        String[] splitFileName = FileUtils.splitFileName(VideoListMenuActivity.getItemUrl(this.listActivity));
        // When element 1 is empty no editor opens, even though the menu is already dismissed and
        // the command recorded.
        if (!splitFileName[1].isEmpty()) {
            Intent intent = new Intent(videoListMenuActivity, EditStringActivity.class);
            intent.putExtra("brisatra.editString.stringValue", splitFileName[1]);
            videoListMenuActivity.startActivityForResult(intent, 10000);
        }
    }
}
