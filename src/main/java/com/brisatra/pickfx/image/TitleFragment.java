package com.brisatra.pickfx.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisatra.slidefx.R;

import unnamed.TitleClickListener;
import unnamed.ViewFragment;

/**
 * TitleFragment - Header panel showing the number of selected items and a done button.
 */
public class TitleFragment extends ViewFragment {
    private TextView countText;
    private View doneButton;

    @SuppressWarnings("ConstantConditions")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.image_pick_title_body, container, false);
        this.countText = (TextView) result.findViewById(R.id.numSelectedTextView);
        this.doneButton = result.findViewById(R.id.wImagePickTitleButtonDone);
        this.doneButton.setOnClickListener(new TitleClickListener(this));
        return result;
    }

    /**
     * setSelectedCount - Sets the text containing number selected and enables the done button.
     *
     * @param size Used to indicate how many items are selected.
     *        when == 0, disables the done button, otherwise > 0, enables it.
     */
    @SuppressWarnings("WeakerAccess")
    public final void setSelectedCount(int size) {
        boolean enabled = size > 0;
        // The count text is a format string with the size as its argument.
        String countText = this.getString(R.string.image_pick_selected_count, size);
        this.countText.setText(countText);

        // Enable the button and set its alpha level.
        //
        float alphaLevel = enabled ? 1.0f : 0.5f;
        this.doneButton.setEnabled(enabled);
        this.doneButton.setAlpha(alphaLevel);
    }
}
