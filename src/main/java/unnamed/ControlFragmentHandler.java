/*
 * Applies UI messages to a control fragment on the handler's thread. Message 7000 shows or hides
 * the stop button and the background, and message 7001 chooses between the init, control and done
 * frames according to the state number in arg1. These are the messages ControlStatusSender builds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brisatra.slidefx.R;
import com.brisatra.slidefx.composer.fragments.ControlFragment;

import java.lang.ref.WeakReference;

public final class ControlFragmentHandler implements Handler.Callback {
    /**
     * Held weakly, so a message that arrives after the fragment is gone is dropped.
     */
    private final WeakReference<ControlFragment> fragmentRef;

    public ControlFragmentHandler(ControlFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final boolean handleMessage(Message message) {
        ControlFragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            switch (message.what) {
            case 7000:
                // Only an arg1 of 1 shows the views; any other value makes them INVISIBLE, which
                // keeps their layout space.
                boolean visible = 1 == message.arg1;
                fragment.stopView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                fragment.backgroundView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case 7001:
                switch (message.arg1) {
                // States 0 and 1 show only the init frame.
                case 0:
                case 1:
                    fragment.initFrame.setVisibility(View.VISIBLE);
                    fragment.controlFrame.setVisibility(View.GONE);
                    fragment.doneFrame.setVisibility(View.GONE);
                    break;
                // States 2 and 3 show the control frame. In state 2 the pause button shows and the
                // mode text is cleared; in state 3 the continue button shows with the paused text.
                case 2:
                case 3:
                    fragment.initFrame.setVisibility(View.GONE);
                    fragment.controlFrame.setVisibility(View.VISIBLE);
                    fragment.doneFrame.setVisibility(View.GONE);
                    switch (message.arg1) {
                    case 2:
                        fragment.continueView.setVisibility(View.GONE);
                        fragment.pauseView.setVisibility(View.VISIBLE);
                        fragment.modeText.setText("");
                        break;
                    case 3:
                        fragment.continueView.setVisibility(View.VISIBLE);
                        fragment.pauseView.setVisibility(View.GONE);
                        fragment.modeText.setText(R.string.text_composer_state_paused);
                        break;
                    default:
                        // do nothing
                        break;
                    }

                    break;
                // Any other state, e.g. -1 or 5, shows the done frame.
                default:
                    fragment.initFrame.setVisibility(View.GONE);
                    fragment.controlFrame.setVisibility(View.GONE);
                    fragment.doneFrame.setVisibility(View.VISIBLE);
                    break;
                }

                break;
            default:
                break;
            }
        }

        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
