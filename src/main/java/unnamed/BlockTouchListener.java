/*
 * Touch listener that passes every touch on its view to BlockTouchFrame.onTouchBlocked and returns
 * that result, which tells Android whether the touch is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brisatra.slidefx.project.views.BlockTouchFrame;

public final class BlockTouchListener implements View.OnTouchListener {
    final BlockTouchFrame frame;

    public BlockTouchListener(BlockTouchFrame frame) {
        this.frame = frame;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.frame.onTouchBlocked();
    }
}
