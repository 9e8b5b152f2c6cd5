/*
 * Carries one encoded packet between stages: its payload buffer, the codec's BufferInfo and
 * whether it is audio.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class MediaPacket {

    public ByteBuffer                       data;
    public MediaCodec.BufferInfo
                                            info;
    public boolean                          audio;

    public final boolean isVideo() {
        return !audio;
    }


    @Override
    public final String toString() {
        // Example output: V - [0 / 512 # 1024] @ (0 / 512 @ 33000) [ I ].
        String msg = (audio ? "A" : "V") + " - ["+data.position()+" / "+ data.limit() +" # " + data.capacity() + "]";

        if (null != info) {
            msg += " @ (" + info.offset + " / " + info.size + " @ " + info.presentationTimeUs + ") ";
            // Flags are tested in the order config, key frame, end of stream, so a key frame that
            // also ends the stream still prints [ I ].
            if (0 != (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG)) {
                msg += "[CFG]";
            }
            else if (0 != (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME)) {
                msg += "[ I ]";
            }
            else if (0 != (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
                msg += "[EOS]";
            }
            else {
                msg += "[ P ]";
            }
        }
        else {
            msg += " null info";
        }
        return msg;
    }
}
