/*
 * Handler callback that applies messages to an extra-media home view held only weakly. Message
 * 6001 sets a PackReader as the data source, 6002 shows a duration in seconds taken from a Float,
 * and 6601 selects and scrolls to the index in arg1. Once the view is collected, messages are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.project.views.ExtraMediaHomeView;

import java.lang.ref.WeakReference;

public final class ExtraMediaMessageHandler implements Handler.Callback {
    private final WeakReference<ExtraMediaHomeView> viewRef;

    public ExtraMediaMessageHandler(ExtraMediaHomeView homeView) {
        this.viewRef = new WeakReference<ExtraMediaHomeView>(homeView);
    }

    @Override
    public final boolean handleMessage(Message message) {
        ExtraMediaHomeView view = viewRef.get();
        if(view == null) {
            return false;
        }

        String time = "";
        switch(message.what) {
            case 6001:
                view.setDataSource((PackReader) message.obj);
                break;
            case 6002:
                float value = (Float) message.obj;
                View progress = view.findViewById(R.id.wSlidefxExtraMediaHomeBodyTopBarListDurationView);
                // Zero or a negative value hides the duration line with INVISIBLE, which keeps its
                // space in the layout.
                if(value > 0.0F) {
                    progress.setVisibility(View.VISIBLE);
                    TextView durationText = (TextView) view.findViewById(R.id.wSlidefxExtraMediaHomeBodyTopBarListDurationText);
                    double duration = value;
                    // Builds "h : mm : ss" and leaves out the hour part below one hour: 3725
                    // seconds gives 1 : 02 : 05, and 65 gives 01 : 05.
                    int hours = (int) (duration / 3600.0D);
                    if(hours > 0) {
                        time = time + String.valueOf(hours) + " : ";
                    }

                    int minutes = (int) (duration % 3600.0D / 60.0D);
                    if(minutes < 10) {
                        time = time + "0";
                    }

                    time = time + String.valueOf(minutes) + " : ";
                    int seconds = (int) (duration % 60.0D);
                    if(seconds < 10) {
                        time = time + "0";
                    }

                    time = time + String.valueOf(seconds);
                    durationText.setText(time);
                } else {
                    progress.setVisibility(View.INVISIBLE);
                }
                break;
            case 6601:
                view.selectAndScroll(message.arg1);
        }

        // Every path returns false, so the Handler also runs its own handleMessage for each
        // message.
        return false;
    }
}
