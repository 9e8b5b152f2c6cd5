/*
 * Stands for the native media writer library ("ffmpeg" + "navio") behind NavWriter's native
 * methods, which can't be had here. Joined under Robolectric as a shadow of NavWriter; it writes a
 * real file with the jcodec library: MP4 with H.264 video and PCM audio, or WebM (Matroska) with VP8
 * video as far as jcodec goes. Like the natives, each call returns 0, or -1 with the error text
 * kept for navioGetErrorDetails().
 */
package com.brisatra.navio;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.jcodec.api.transcode.AudioFrameWithPacket;
import org.jcodec.api.transcode.PixelStore;
import org.jcodec.api.transcode.SinkImpl;
import org.jcodec.api.transcode.VideoFrameWithPacket;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.AudioBuffer;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(value = NavWriter.class, isInAndroidSdk = false)
public class ShadowNavWriter {
    @RealObject
    private NavWriter real;

    private String error = "";
    private SeekableByteChannel channel;
    private SinkImpl sink;
    private Transform toYuv;
    private int fpsNum;
    private int fpsDen;
    private long videoFrames;
    private long audioFrames;
    private int red;

    @Implementation
    protected static long navioAllocate() {
        // As in the reader, the handle is a fixed 1 and navioFree releases nothing.
        return 1;
    }

    @Implementation
    protected static int navioFree(long hInstance) {
        return 0;
    }

    @Implementation
    protected String navioGetErrorDetails() {
        return error;
    }

    @Implementation
    protected int navioOpen(NavMediaInfo avi) {
        try {
            final Field name = NavWriter.class.getDeclaredField("m_fileName");
            name.setAccessible(true);
            final String path = (String) name.get(real);
            final boolean webm = "webm".equals(avi.container);
            if (!webm && !"mp4".equals(avi.container)) {
                return fail("Unsupported container: " + avi.container);
            }
            channel = NIOUtils.writableChannel(new File(path));
            sink = SinkImpl.createWithStream(channel, webm ? Format.MKV : Format.MOV,
                    avi.hasVideo() ? (webm ? Codec.VP8 : Codec.H264) : null,
                    avi.hasAudio() && !webm ? Codec.PCM : null);
            fpsNum = avi.videoFpsNum;
            fpsDen = avi.videoFpsDen;
            return 0;
        } catch (Throwable e) {
            return fail(e);
        }
    }

    @Implementation
    protected int navioBegin(NavMediaInfo avi) {
        try {
            sink.init();
            if (avi.hasVideo()) {
                toYuv = ColorUtil.getTransform(ColorSpace.RGB, sink.getInputColor());
                red = redByte();
            }
            return 0;
        } catch (Throwable e) {
            return fail(e);
        }
    }

    @Implementation
    protected int navioWritePixels(NavFrameInfo avf, ByteBuffer data) {
        try {
            if (avf.imagePixFormat != NavFrameInfo.FRAME_PIX_FMT_RGBA) {
                return fail("Unsupported pixel format: " + avf.imagePixFormat);
            }
            final int w = avf.imageWidth;
            final int h = avf.imageHeight;
            final int blue = 2 - red;
            // jcodec keeps 8-bit samples as signed bytes (value - 128).
            final Picture rgb = Picture.create(w, h, ColorSpace.RGB);
            final byte[] dst = rgb.getPlaneData(0);
            for (int i = 0, n = w * h; i < n; ++i) {
                dst[3 * i] = (byte) ((data.get(4 * i + red) & 0xff) - 128);
                dst[3 * i + 1] = (byte) ((data.get(4 * i + 1) & 0xff) - 128);
                dst[3 * i + 2] = (byte) ((data.get(4 * i + blue) & 0xff) - 128);
            }
            final Picture yuv = Picture.create(w, h, sink.getInputColor());
            toYuv.transform(rgb, yuv);
            final long frameNo = Math.round((double) avf.pts * fpsNum / fpsDen);
            final Packet packet = Packet.createPacket(null, frameNo * fpsDen, fpsNum, fpsDen, videoFrames++,
                    Packet.FrameType.KEY, null);
            sink.outputVideoFrame(new VideoFrameWithPacket(packet, new PixelStore.LoanerPicture(yuv, 0)));
            return 0;
        } catch (Throwable e) {
            return fail(e);
        }
    }

    @Implementation
    protected int navioWriteAudio(NavFrameInfo avf, ByteBuffer data) {
        try {
            if (avf.audioSampleFormat != NavFrameInfo.FRAME_AUDIO_FMT_S16 || avf.audioChannels != 2) {
                return fail("Unsupported audio format");
            }
            final int bytes = avf.samples * avf.bps;
            final ByteBuffer pcm = ByteBuffer.allocate(bytes).order(ByteOrder.nativeOrder());
            for (int i = 0; i < bytes; ++i) {
                pcm.put(data.get(i));
            }
            pcm.flip();
            final AudioFormat format = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN
                    ? AudioFormat.STEREO_S16_LE(avf.audioSampleRate) : AudioFormat.STEREO_S16_BE(avf.audioSampleRate);
            final long start = Math.round((double) avf.pts * avf.audioSampleRate);
            final Packet packet = Packet.createPacket(null, start, avf.audioSampleRate, avf.samples, audioFrames++,
                    Packet.FrameType.KEY, null);
            sink.outputAudioFrame(new AudioFrameWithPacket(new AudioBuffer(pcm, format, avf.samples), packet));
            return 0;
        } catch (Throwable e) {
            return fail(e);
        }
    }

    @Implementation
    protected int navioFinish() {
        try {
            if (sink != null) {
                sink.finish();
                sink = null;
            }
            return 0;
        } catch (Throwable e) {
            return fail(e);
        }
    }

    @Implementation
    protected int navioClose() {
        try {
            if (channel != null) {
                channel.close();
                channel = null;
            }
            return 0;
        } catch (Throwable e) {
            return fail(e);
        }
    }

    /**
     * The frames are the bytes Bitmap.copyPixelsToBuffer writes for ARGB_8888: R,G,B,A on a device.
     * The host's graphics may keep B,G,R,A instead, so the red byte is found on a probe bitmap.
     */
    private static int redByte() {
        final Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        probe.eraseColor(Color.RED);
        final ByteBuffer pixel = ByteBuffer.allocate(4);
        probe.copyPixelsToBuffer(pixel);
        probe.recycle();
        return pixel.get(0) == (byte) 0xff ? 0 : 2;
    }

    private int fail(Throwable e) {
        return fail(e.toString());
    }

    private int fail(String message) {
        error = message;
        return -1;
    }
}
