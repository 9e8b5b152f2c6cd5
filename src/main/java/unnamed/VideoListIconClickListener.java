package unnamed;

import android.view.View;
import android.widget.ListView;

/**
 * Passes a click on a row's icon to the list as an item click with the icon as the clicked view.
 */
public final class VideoListIconClickListener implements View.OnClickListener {
    final ListView list;
    final int position;

    public VideoListIconClickListener(ListView list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onClick(View icon) {
        // The position also goes in as the id, matching VideoListAdapter.getItemId, with the icon
        // as the view.
        this.list.performItemClick(icon, this.position, this.position);
    }
}
