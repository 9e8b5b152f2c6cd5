package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComposeScratchTest {
    @Test
    public void bytes() {
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteBuffer buf = ByteBuffer.allocateDirect(4);
        b.copyPixelsToBuffer(buf);
        System.out.println("SCRATCH " + buf.get(0) + " " + buf.get(1) + " " + buf.get(2) + " " + buf.get(3) + " " + Integer.toHexString(b.getPixel(0,0)));
    }
}
