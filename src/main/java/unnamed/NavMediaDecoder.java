/*
 * Reads decoded video frames and audio samples from a media source through a reader, behind a
 * state machine held in an int. addTrack opens the source and fills the output format (state 0 to
 * 1). setFormat tells the reader which output it wants and begins decoding (1 to 2). In state 2,
 * callers alternate writeSampleInfo, which fetches the next frame header, with writeData, which
 * copies that frame into a buffer. setRange reports each stream's first timestamp and span. stop
 * tears the reader down back to state 0, and open tears it down too but leaves state 3.
 */
package unnamed;

import com.brisatra.navio.NavFrameInfo;
import com.brisatra.navio.NavMediaDetails;
import com.brisatra.navio.NavMediaInfo;
import com.brisatra.navio.NavReader;
import com.brisatra.navio.NavReaderException;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class NavMediaDecoder implements OutputSink {
    private int state;

    private NavReader reader;

    private NavFrameInfo frameInfo;

    private NavFrameInfo outFrameInfo;

    @Override
    public final void addTrack(String dataSource, OutputFormat format) {
        // Only a fresh or stopped decoder may open a source; any other state throws
        // EncoderException.
        this.requireState(0);
        try {
            this.reader = new NavReader(dataSource);
            this.frameInfo = new NavFrameInfo();
            this.outFrameInfo = new NavFrameInfo();
            NavMediaInfo mediaInfo = new NavMediaInfo();
            this.reader.open(mediaInfo);
            // Only streams the source has are filled in, so a source without audio leaves
            // format.audio as it was.
            if (mediaInfo.hasVideo()) {
                format.video = VideoFormat.ofCodec(0, mediaInfo.videoWidth,
                        mediaInfo.videoHeight);
            }
            if (mediaInfo.hasAudio()) {
                format.audio = AudioFormat2.ofCodec(1, 0, 0);
            }
        } catch (NavReaderException err) {
            // A failed open leaves the state at 0.
            throw new ReadFailedException(err);
        }
        this.state = 1;
    }

    @Override
    public final void setFormat(OutputFormat format) {
        this.requireState(1);
        try {
            NavMediaInfo mediaInfo = new NavMediaInfo();
            if (format.hasVideo()) {
                mediaInfo.setWantVideo(true);
                // Missing keys become 0 for the size, channels and sample rate, while the pixel
                // format, channel layout and sample format are fixed constants.
                mediaInfo.videoWidth =
                        format.video.hasKey("videoWidth") ?
                                format.video.getInt("videoWidth", 0) :
                                0;
                mediaInfo.videoHeight =
                        format.video.hasKey("videoHeight") ?
                                format.video.getInt("videoHeight", 0) :
                                0;
                mediaInfo.videoPixFormat = 28;
            }
            if (format.hasAudio()) {
                mediaInfo.setWantAudio(true);
                mediaInfo.audioChannels =
                        format.audio.hasKey("audioChannels") ?
                                format.audio.getInt(
                                        "audioChannels", 0) : 0;
                mediaInfo.audioSampleRate =
                        format.audio.hasKey("audioSampleRate") ?
                                format.audio.getInt(
                                        "audioSampleRate", 0) : 0;
                mediaInfo.audioChannelsLayout = 3L;
                mediaInfo.audioSampleFormat = 1;
            }
            this.reader.begin(mediaInfo);
        } catch (NavReaderException err) {
            throw new ReadIOException(err);
        }
        this.state = 2;
    }

    @Override
    public final void writeSampleInfo(SampleInfo trackInfo) {
        this.requireState(2);
        try {
            // Fills frameInfo, whose type decides what the next writeData call reads, so this call
            // must come before each writeData.
            this.reader.getNext(this.frameInfo);
            trackInfo.type = this.frameInfo.type;
            trackInfo.timestamp = this.frameInfo.pts;
            trackInfo.unitSize = this.frameInfo.bps;
            trackInfo.count = this.frameInfo.samples;
        } catch (NavReaderException err) {
            throw new ReadIOException(err);
        }
    }

    @Override
    public final void writeData(ByteBuffer trackBuffer) {
        this.requireState(2);
        ((Buffer) trackBuffer).clear();
        try {
            // Type 1 reads video pixels and type 2 reads audio; any other type throws. Afterwards
            // the position is set to outFrameInfo's samples times bps, so 1024 samples with bps 4
            // leave position 4096.
            switch (this.frameInfo.type) {
            case 1:
                this.reader.readPixels(this.outFrameInfo, trackBuffer);
                break;
            case 2:
                this.reader.readAudio(this.outFrameInfo, trackBuffer);
                break;
            default:
                throw new EncoderException("Nothing to read");
            }
            ((Buffer) trackBuffer).position(outFrameInfo.samples * outFrameInfo.bps);
        } catch (NavReaderException err) {
            throw new ReadIOException(err);
        }
    }

    @Override
    public final void setRange(PlaybackState outTimeRange) {
        this.requireState(2);
        // The range is reset first, so a stream the source lacks, or one whose last timestamp
        // precedes its first, leaves that marker unset.
        outTimeRange.reset();
        try {
            NavMediaDetails details = new NavMediaDetails();
            this.reader.collectMediaDetails(details);
            if (details.hasVideo()) {
                double timestamp = details.videoFirstPts;
                // The third vector component is the span, last minus first; a first of 2.0 and a
                // last of 12.5 give (0, 2.0, 10.5).
                double rate = details.videoLastPts - details.videoFirstPts;
                if (rate >= 0) {
                    outTimeRange.startMarker =
                            new StartMarker(new Vector3(0, timestamp, rate));
                }
            }
            if (details.hasAudio()) {
                double timestamp = details.audioFirstPts;
                double rate = details.audioLastPts - details.audioFirstPts;
                if (rate >= 0) {
                    outTimeRange.endMarker =
                            new EndMarker(new Vector3(0, timestamp, rate));
                }
            }
        } catch (NavReaderException err) {
            throw new ReadIOException(err.toString());
        }
    }

    @Override
    public final void open() {
        try {
            // Unlike stop, this leaves state 3, where every state check fails, so no other method
            // works until stop sets the state back to 0.
            this.teardown();
        } catch (NavReaderException err) {
            throw new ReadIOException(err);
        }
        this.state = 3;
    }

    @Override
    public final void stop() {
        try {
            this.teardown();
        } catch (NavReaderException err) {
            throw new ReadIOException(err);
        }
        this.state = 0;
    }

    /**
     * Walks the state down one step at a time: from state 2 it finishes decoding and then, now in
     * state 1, also closes the source, so both calls run in that order. The reader is disposed
     * whenever it exists; with no reader, nothing happens.
     */
    private void teardown() throws NavReaderException {
        if (this.reader != null) {
            if (this.inState(2)) {
                this.reader.finish();
                this.state = 1;
            }
            if (this.inState(1)) {
                this.reader.close();
                this.state = 0;
            }
            this.reader.dispose();
            this.reader = null;
            this.frameInfo = null;
            this.outFrameInfo = null;
        }
    }

    private boolean inState(int candidateStates) {
        return candidateStates == this.state;
    }

    private void requireState(int expectedState) {
        if (!inState(expectedState)) {
            throw new EncoderException();
        }
    }
}
