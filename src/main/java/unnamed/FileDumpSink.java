/*
 * Dumps packet payloads to two raw files under external storage, one for video (.h264) and one for
 * audio (.aac). open creates a channel for each enabled stream, write routes each packet by its
 * audio flag, and close or release shuts both channels. Both enable flags start false in the
 * constructors.
 */
package unnamed;

import android.os.Environment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileDumpSink implements DumpSink {

    private FileDumpSink(String basePath) {
        this.basePath   = basePath;
        videoEnabled    = false;
        audioEnabled    = false;
    }

    public FileDumpSink() {
        this("/tmp/dump");
    }


    protected String        basePath;
    protected boolean       videoEnabled;
    protected boolean       audioEnabled;
    protected FileChannel   videoChannel;
    protected FileChannel   audioChannel;

    @Override
    public final void open() {
        if (videoEnabled) {
            // With the default base path, the file is the external storage directory followed by
            // /tmp/dump.h264.
            final String videoPath = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append(basePath).append(".h264").toString();
            try {
                // Opening with append set to false truncates any earlier dump at the same path.
                videoChannel = new FileOutputStream(videoPath, false).getChannel();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException("Video path: " + videoPath);
            }
        }
        if (audioEnabled) {
            final String audioPath = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append(basePath).append(".aac").toString();
            try {
                audioChannel = new FileOutputStream(audioPath, false).getChannel();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException("Audio path: " + audioPath);
            }
        }
    }

    @Override
    public synchronized final void write(MediaPacket p) {
        try {
            if (p.audio) {
                if (null == audioChannel) return;
                audioChannel.write(p.data);
            }
            else {
                if (null != videoChannel) videoChannel.write(p.data);
            }
        }
        catch (IOException e) {

        }
    }

    @Override
    public final void release() {
        close();
    }

    @Override
    public final void close() {
        // Each channel is closed and cleared on its own, so a failure on one still closes the
        // other, and a second call does nothing.
        if (null != videoChannel) {
            try {
                videoChannel.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            videoChannel = null;
        }
        if (null != audioChannel) {
            try {
                audioChannel.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            audioChannel = null;
        }
    }
}
