/*
 * Builds an OutputFormat from a MediaProfile. The container comes from the profile's extension,
 * and the video and audio formats come from codec names, size, channels and sample rate. Tuning
 * keys are then written into each format, and the result is limited to video plus optional audio
 * tracks.
 */
package unnamed;

public final class EncoderConfigFactory {
    public static OutputFormat createRecordingConfig(MediaProfile profile, boolean withAudio) {
        OutputFormat format = new OutputFormat();
        format.container = ContainerFormat.fromExtension(profile.container);
        format.video = VideoFormat.ofCodecName(profile.videoOptions, profile.size.width, profile.size.height);
        format.video.putInt("videoBitrate", profile.bitrate);
        // The rate is held in thousandths of a frame per second.
        format.video.putInt("videoFpsNum", profile.frameRate.milliHz);
        // The denominator of 1000 pairs with the milli-hertz numerator, so a numerator of 29970
        // gives 29970 / 1000 = 29.97 fps.
        format.video.putInt("videoFpsDen", 1000);
        format.video.putInt("videoQmin", profile.keyframeInterval);
        format.video.putInt("videoQmax", profile.level);
        // This is a fixed value, independent of the profile.
        format.video.putInt("videoIFrameInterval", 2);
        format.audio = AudioFormat2.ofCodecName(profile.audioOptions, profile.channels, profile.sampleRate);
        format.audio.putInt("audioBitrate", profile.audioBitrate);
        format.audio.putFloat("audioFrameDuration", profile.frameRate.get());
        return format.withTracks(true, withAudio);
    }
}
