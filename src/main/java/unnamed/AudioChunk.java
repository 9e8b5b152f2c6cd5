/*
 * Holds one block of audio (a format, a span and one float array per channel) and writes that span
 * as interleaved signed 16-bit PCM. Frame by frame, every channel's sample is clamped to -1..1,
 * scaled by Short.MAX_VALUE and put into the ByteBuffer. RingBuffer.byteCount supplies the return
 * value.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

public final class AudioChunk {
    public AudioFormat format;
    public TimeSpan span;
    public List<float[]> channels;

    public final int writePcm(ByteBuffer dest) {
        int cc = this.format.channels;

        float f;
        int i;
        int ch;
        // The span offset indexes into every channel array, so frame i is read from position
        // offset + i.
        int t = (int)this.span.offset;

        for(i=0; i < this.span.length; ++i) {
            for(ch=0; ch < cc; ++ch) {
                f = this.channels.get(ch)[i + t];

                if(f < -1) {
                    dest.putShort((short)-Short.MAX_VALUE);
                }
                else if(f > 1) {
                    dest.putShort((short)Short.MAX_VALUE);
                }
                else {
                    // In-range values truncate toward zero, so 0.5f becomes 16383. Out-of-range
                    // values clamp to ±32767, so -32768 is never written.
                    dest.putShort((short)((int) (f * (float) Short.MAX_VALUE)));
                }
            }
        }

        return RingBuffer.byteCount(this.span.length, this.format);
    }
}
