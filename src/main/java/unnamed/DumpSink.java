package unnamed;

import android.annotation.SuppressLint;

/**
 * Sink for raw encoded media packets.
 */
@SuppressLint("NewApi")
public interface DumpSink {

    // Opens the enabled dump channels, video first.
    void open();

    /**
     * Writes one packet to the stream matching its type.
     */
    void write(MediaPacket p);

    void release();

    void close();
}
