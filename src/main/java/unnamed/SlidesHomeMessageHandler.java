package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brisatra.slidefx.project.views.SlidesHomeView;

import java.lang.ref.WeakReference;

/**
 * Message handler to process handler stuff in a uniform manner.
 */
public final class SlidesHomeMessageHandler implements Handler.Callback{

    /**
     * Back-reference to the view.
     */
    private final WeakReference<SlidesHomeView> viewRef;

    /**
     * Creates a new handler instance.
     *
     * @param view the reference to the view to back-reference.
     */
    public SlidesHomeMessageHandler(final SlidesHomeView view){
        // A weak reference lets the view be collected even while messages for it are still queued.
        this.viewRef = new WeakReference<SlidesHomeView>(view);
    }

    @Override
    public final boolean handleMessage(final Message message){
        // Get the viewRef.
        final SlidesHomeView view = this.viewRef.get();
        // If already gone, skip.
        if (null == view){
            // Messages that arrive after the view is gone are dropped without error.
            return false;
        }
        // Toggle by message type.
        switch (message.what){
            // For 5001, obj must hold a SlideStripeReader or the cast throws.
            case 5001:{
                // Pass the slides on.
                view.setSlides((SlideStripeReader) message.obj);
                // And leave.
                break;
            }
            // For 5501, arg1 carries the slide position to select.
            case 5501:{
                // Pass the position on.
                view.selectSlide(message.arg1);
                // And leave.
                break;
            }
            // For 5502, arg1 equal to 1 turns waiting on and any other value turns it off.
            case 5502:{
                // Process via view.
                view.setWaiting(1 == message.arg1);
                // And leave.
                break;
            }
            // Unknown message codes are ignored.
            default:{
                break;
            }
        }
        // Be done.
        return false;
    }
}
