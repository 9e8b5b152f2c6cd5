/*
 * Play icon click handler: reads the row position from the icon's ItemPosition tag and passes it
 * to the adapter's current listener, if any.
 */
package unnamed;

import android.view.View;

final class ExtraMediaItemClick implements View.OnClickListener {
    final ExtraMediaAdapter adapter;

    ExtraMediaItemClick(ExtraMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ItemPosition item = (ItemPosition) view.getTag();
        if(this.adapter.listener != null) {
            this.adapter.listener.onItemSelected(item.position);
        }

    }
}
