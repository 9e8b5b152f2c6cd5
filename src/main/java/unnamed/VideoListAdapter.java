package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Rows of the made videos: the file name, a mark on the new one, and an icon whose click reaches
 * the list's item click with the icon as the clicked view (it plays the video).
 */
public final class VideoListAdapter extends BaseAdapter {
    private final Context context;

    private final ArrayList<VideoListItem> items;

    /**
     * A null list (the folder could not be read) shows no rows.
     */
    public VideoListAdapter(Context context, ArrayList<VideoListItem> items) {
        this.context = context;
        // The given list is kept, not copied, so changes made to it later show in the rows.
        this.items = items != null ? items : new ArrayList<VideoListItem>();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they change whenever rows move or are removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, so every field below is set again on each call.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.slidefx_project_video_list_item, parent, false);
        }
        VideoListItem item = this.items.get(position);
        ((TextView) convertView.findViewById(R.id.wSlidefxProjectVideoListItemNameText)).setText(new File(item.url).getName());
        convertView.findViewById(R.id.wSlidefxProjectVideoListItemNewText).setVisibility(item.isNew ? View.VISIBLE : View.GONE);
        // The listener is replaced on each bind so a reused row reports its current position;
        // parent must be a ListView or this cast throws.
        convertView.findViewById(R.id.wSlidefxProjectVideoListItemIcon).setOnClickListener(new VideoListIconClickListener((ListView) parent, position));
        return convertView;
    }
}
