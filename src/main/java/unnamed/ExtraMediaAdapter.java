/*
 * Supplies one row per PackReader entry to the extra-media list. Each row shows the entry's title,
 * its 1-based number and, when known, its canonical file path and duration. A row whose file fails
 * MediaUtils.matchesFileSize gets another background and a broken icon in place of the play icon.
 * Each play icon carries its position in an ItemPosition tag, and an ExtraMediaItemClick passes
 * that position to the ItemClickCallback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import java.io.File;
import java.io.IOException;

public final class ExtraMediaAdapter extends BaseAdapter {
    private Context context;
    private PackReader list;
    ItemClickCallback listener;

    public ExtraMediaAdapter(Context context, PackReader list, ItemClickCallback listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    /**
     * Drops the list, context and listener. Every other method reads them, so call this only once
     * the adapter is no longer shown. Clicks that arrive afterwards see a null listener and do
     * nothing.
     */
    public final void clear() {
        this.list = null;
        this.context = null;
        this.listener = null;
    }

    /**
     * Compares by identity, so a different PackReader with equal contents counts as a different
     * list.
     */
    public final boolean isSameList(PackReader list) {
        return this.list == list;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return list.getAccessor(position);
    }

    @Override
    public final long getItemId(int position) {
        return list.getAccessor(position).pack.getUniqId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        // A recycled row is reused as is, so every field below is set on each call to replace
        // values left from another entry.
        if(convertView == null) {
            inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.slidefx_extramedia_home_list_item, parent, false);
        }

        PackAccessor media = (PackAccessor) this.getItem(position);
        boolean valid = MediaUtils.matchesFileSize(media);
        TextView titleText = (TextView) convertView.findViewById(R.id.wSlidefxExtraMediaHomeListItemTitleText);
        // Falls back to the generic track string when the entry has no title.
        String title = media.getStringOr("title", this.context.getString(R.string.msg_track));
        titleText.setText(title);
        String url = media.getRequiredString("url");
        String path = null;
        // An IOException leaves path null, which hides the path line below instead of failing the
        // row.
        try {
            path = (new File(url)).getCanonicalPath();
        } catch (IOException e) {
        }

        TextView urlText = (TextView) convertView.findViewById(R.id.wSlidefxExtraMediaHomeListItemUrlText);
        if(path != null && path.length() > 0) {
            urlText.setText(path);
            urlText.setVisibility(View.VISIBLE);
        } else {
            urlText.setVisibility(View.GONE);
        }

        TextView noText = (TextView) convertView.findViewById(R.id.wSlidefxExtraMediaHomeListItemNoText);
        // The shown number is 1-based: position 0 is formatted as 1 into the
        // msg_str_param_trailing_dot string.
        noText.setText(this.context.getString(R.string.msg_str_param_trailing_dot, Integer.valueOf(position + 1)));
        float duration = (float) media.getDouble("duration");
        String infoText = "";
        // Without a duration the info text is cleared, so a reused row shows no older value.
        if(duration > 0.0F) {
            infoText = infoText + MediaHelper.formatDuration(duration);
        }
        TextView infoTextField = (TextView) convertView.findViewById(R.id.wSlidefxExtraMediaHomeListItemInfoText);
        infoTextField.setText(infoText);

        View background = convertView.findViewById(R.id.wSlidefxExtraMediaHomeListItemView);
        ImageView playIcon = (ImageView) convertView.findViewById(R.id.wSlidefxExtraMediaHomeListItemPlayIcon);
        // Both branches set the background and the icon, so a recycled row never keeps the other
        // state.
        if(valid) {
            background.setBackgroundColor(0x22FFFFFF);
            playIcon.setImageResource(R.drawable.ic_extramedia_play);
        } else {
            background.setBackgroundColor(0x77FF0000);
            playIcon.setImageResource(R.drawable.ic_extramedia_broken);
        }

        // The tag tells the shared listener which row was tapped, since the listener itself holds
        // only the adapter.
        playIcon.setTag(new ItemPosition(position));
        playIcon.setOnClickListener(new ExtraMediaItemClick(this));
        return convertView;
    }

}
