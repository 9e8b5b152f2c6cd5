/*
 * Builds the control panel shown over the picked-image list and wires its two touch areas and its
 * move-up, move-down, remove and clear-all buttons to listener objects, each constructed with this
 * fragment. sendControlMessage is the static path for posting a message code to the handler of the
 * current PickSession, without a reference to the activity.
 */
package com.brisatra.pickfx.image;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisatra.slidefx.R;

import unnamed.ImageListFirstButtonListener;
import unnamed.ImageListFourthButtonListener;
import unnamed.ImageListSecondButtonListener;
import unnamed.ImageListThirdButtonListener;
import unnamed.ImageListTouchListener;
import unnamed.NoOpTouchListener;
import unnamed.PickSession;
import unnamed.ViewFragment;

public class ImageListControlFragment extends ViewFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.image_pick_imagelist_controls_body, container, false);
        // The outer view and the inner panel get separate touch listeners, so touches on the panel
        // are handled apart from touches on the rest of the view.
        result.findViewById(R.id.wImagePickImageListControlsFragmentView).setOnTouchListener(new ImageListTouchListener(this));
        result.findViewById(R.id.wImagePickImageListControlsFragmentPanel).setOnTouchListener(new NoOpTouchListener(this));
        result.findViewById(R.id.wImagePickImageListControlsFragmentMoveUpButton).setOnClickListener(new ImageListFirstButtonListener(this));
        result.findViewById(R.id.wImagePickImageListControlsFragmentMoveDownButton).setOnClickListener(new ImageListSecondButtonListener(this));
        result.findViewById(R.id.wImagePickImageListControlsFragmentRemoveButton).setOnClickListener(new ImageListThirdButtonListener(this));
        result.findViewById(R.id.wImagePickImageListControlsFragmentClearAllButton).setOnClickListener(new ImageListFourthButtonListener(this));
        return result;
    }

    //// PUBLIC Static Methods.
    //////////////////////////////////////////////////////
    /**
     * sendControlMessage - Sends a message using the active handler.
     *
     * @param message The message code to send.
     */
    public static void sendControlMessage(int message) {
        PickSession context = PickSession.getCurrent();
        // Does nothing when no session is current or the session has no handler, for example
        // before ImagePickActivity.onCreate has installed one.
        if ((null != context) && (null != context.handler)) {
            // Message.obtain reuses a pooled message, and sendToTarget queues it on the handler's
            // thread, so the message code is handled later and not inside this call.
            Message.obtain(context.handler, message).sendToTarget();
        }
    }
}
