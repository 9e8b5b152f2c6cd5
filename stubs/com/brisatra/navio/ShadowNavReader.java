/*
 * Stands for the native media reader library ("ffmpeg" + "navio") behind NavReader's native
 * methods, which can't be had here. Joined under Robolectric as a shadow of NavReader; it decodes
 * MPEG audio (MP3) with the jlayer library into interleaved S16 samples at the channel count and
 * rate that begin asks for (0 keeps the file's own). Like the natives, each call returns 0, or -1
 * with the error text kept for navioGetErrorDetails().
 */
package com.brisatra.navio;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(value = NavReader.class, isInAndroidSdk = false)
public class ShadowNavReader {
    @RealObject
    private NavReader real;

    private String error = "";
    private InputStream input;
    private Bitstream bitstream;
    private Decoder decoder;
    private int sourceRate;
    private int sourceChannels;
    private int rate;
    private int channels;
    private long sourceSamples;
    private long samples;
    private short[] pending;
    private float pendingPts;

    @Implementation
    protected static long navioAllocate() {
        // A fixed handle of 1 stands for the native instance; nothing is allocated, and navioFree
        // releases nothing.
        return 1;
    }

    @Implementation
    protected static int navioFree(long instance) {
        return 0;
    }

    @Implementation
    protected int navioOpen(NavMediaInfo info) {
        try {
            input = new BufferedInputStream(new FileInputStream(fileName()));
            bitstream = new Bitstream(input);
            Header header = bitstream.readFrame();
            if (header == null) {
                return fail("No audio stream in " + fileName());
            }
            bitstream.unreadFrame();
            sourceRate = header.frequency();
            sourceChannels = header.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
            info.audioIdx = 0;
            info.audioChannels = sourceChannels;
            info.audioChannelsLayout = sourceChannels == 1 ? 4 : NavFrameInfo.FRAME_AUDIO_LAYOUT_STEREO;
            info.audioSampleRate = sourceRate;
            info.audioSampleFormat = NavFrameInfo.FRAME_AUDIO_FMT_S16;
            info.audioBitRate = header.bitrate();
            return 0;
        } catch (Exception e) {
            return fail(String.valueOf(e));
        }
    }

    @Implementation
    protected int navioBegin(NavMediaInfo info) {
        if (bitstream == null) {
            return fail("Not open");
        }
        if (info.hasVideo()) {
            return fail("No video stream");
        }
        rate = info.audioSampleRate > 0 ? info.audioSampleRate : sourceRate;
        channels = info.audioChannels > 0 ? info.audioChannels : sourceChannels;
        info.audioSampleRate = rate;
        info.audioChannels = channels;
        decoder = new Decoder();
        return 0;
    }

    @Implementation
    protected int navioGetNext(NavFrameInfo frame) {
        if (decoder == null) {
            return fail("Not begun");
        }
        try {
            Header header = bitstream.readFrame();
            if (header == null) {
                frame.type = NavFrameInfo.FRAME_EOS;
                return 0;
            }
            SampleBuffer decoded = (SampleBuffer) decoder.decodeFrame(header, bitstream);
            bitstream.closeFrame();
            pending = convert(decoded.getBuffer(), decoded.getBufferLength() / decoded.getChannelCount(),
                    decoded.getChannelCount());
            pendingPts = (float) samples / rate;
            samples += pending.length / channels;
            describe(frame);
            return 0;
        } catch (Exception e) {
            return fail(String.valueOf(e));
        }
    }

    @Implementation
    protected int navioReadAudio(NavFrameInfo frame, ByteBuffer data) {
        if (pending == null) {
            return fail("No audio frame");
        }
        if (data.capacity() < pending.length * 2) {
            return fail("Buffer too small");
        }
        ByteBuffer out = data.duplicate().order(ByteOrder.nativeOrder());
        out.clear();
        out.asShortBuffer().put(pending);
        describe(frame);
        pending = null;
        return 0;
    }

    @Implementation
    protected int navioReadPixels(NavFrameInfo frame, ByteBuffer data) {
        return fail("No video stream");
    }

    /** Reads the whole file once for the first and last audio timestamps. */
    @Implementation
    protected int navioCollectMediaDetails(NavMediaDetails details) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(fileName()))) {
            Bitstream scan = new Bitstream(in);
            long total = 0;
            long last = -1;
            Header header;
            while ((header = scan.readFrame()) != null) {
                last = total;
                total += header.layer() == 1 ? 384
                        : header.layer() == 3 && header.version() != Header.MPEG1 ? 576 : 1152;
                scan.closeFrame();
            }
            if (last < 0) {
                return fail("No audio stream in " + fileName());
            }
            details.audioIdx = 0;
            details.audioFirstPts = 0;
            details.audioLastPts = (float) last / sourceRate;
            return 0;
        } catch (Exception e) {
            return fail(String.valueOf(e));
        }
    }

    @Implementation
    protected int navioFinish() {
        decoder = null;
        pending = null;
        return 0;
    }

    @Implementation
    protected int navioClose() {
        try {
            if (bitstream != null) {
                bitstream.close();
            }
            if (input != null) {
                input.close();
            }
        } catch (Exception e) {
            return fail(String.valueOf(e));
        } finally {
            bitstream = null;
            input = null;
        }
        return 0;
    }

    @Implementation
    protected String navioGetErrorDetails() {
        return error;
    }

    private void describe(NavFrameInfo frame) {
        frame.type = NavFrameInfo.FRAME_AUDIO_SAMPLES;
        frame.pts = pendingPts;
        frame.bps = 2 * channels;
        frame.samples = pending.length / channels;
        frame.audioChannels = channels;
        frame.audioChannelsLayout = channels == 1 ? 4 : NavFrameInfo.FRAME_AUDIO_LAYOUT_STEREO;
        frame.audioSampleRate = rate;
        frame.audioSampleFormat = NavFrameInfo.FRAME_AUDIO_FMT_S16;
    }

    /**
     * Maps one decoded frame (n samples of c interleaved channels at the source rate) to the
     * requested channels and rate, interpolating linearly; the position carries over between
     * frames so the output keeps the file's length.
     */
    private short[] convert(short[] in, int n, int c) {
        long end = (sourceSamples + n) * rate / sourceRate;
        long start = sourceSamples * rate / sourceRate;
        short[] out = new short[(int) (end - start) * channels];
        for (int k = 0; k < end - start; k++) {
            double p = (double) (start + k) * sourceRate / rate - sourceSamples;
            int i = Math.min((int) p, n - 1);
            int j = Math.min(i + 1, n - 1);
            double f = p - i;
            for (int ch = 0; ch < channels; ch++) {
                int sc = Math.min(ch, c - 1);
                double v = in[i * c + sc] * (1 - f) + in[j * c + sc] * f;
                if (c == 2 && channels == 1) {
                    v = (v + in[i * c + 1] * (1 - f) + in[j * c + 1] * f) / 2;
                }
                out[k * channels + ch] = (short) Math.round(v);
            }
        }
        sourceSamples += n;
        return out;
    }

    private String fileName() throws Exception {
        Field field = NavReader.class.getDeclaredField("m_fileName");
        field.setAccessible(true);
        return (String) field.get(real);
    }

    private int fail(String message) {
        error = message;
        return -1;
    }
}
