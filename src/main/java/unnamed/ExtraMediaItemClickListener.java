package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brisatra.slidefx.project.views.ExtraMediaHomeView;

/**
 * Selects the tapped row, then calls onShowItemMenu on the view's actions, if any are set.
 */
public final class ExtraMediaItemClickListener implements AdapterView.OnItemClickListener {
    final ExtraMediaHomeView view;

    public ExtraMediaItemClickListener(ExtraMediaHomeView homeView) {
        this.view = homeView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View listView, int index, long position) {
        // Selection is updated even when no actions are attached.
        this.view.setSelectedPosition(index);
        if(ExtraMediaHomeView.getActions(this.view) != null) {
            ExtraMediaHomeView.getActions(this.view).onShowItemMenu();
        }

    }
}
