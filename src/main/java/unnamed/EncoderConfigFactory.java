package unnamed;

public final class EncoderConfigFactory {
    /**
     * Builds encoder settings from a media profile. Audio settings are always filled, and
     * withAudio is passed to withTracks alongside true for video.
     */
    public static OutputFormat createRecordingConfig(MediaProfile profile, boolean withAudio) {
        OutputFormat format = new OutputFormat();
        format.container = ContainerFormat.fromExtension(profile.container);
        format.video = VideoFormat.ofCodecName(profile.videoCodec, profile.resolution.width, profile.resolution.height);
        format.video.set("videoBitrate", profile.videoBitrate);
        format.video.set("videoFpsNum", profile.frameRate.numerator);
        format.video.set("videoFpsDen", profile.frameRate.denominator);
        format.video.set("videoQmin", profile.videoQmin);
        format.video.set("videoQmax", profile.videoQmax);
        // Keyframe interval is fixed at 2 for every profile.
        format.video.set("videoIFrameInterval", 2);
        format.audio = AudioFormat2.ofCodec(profile.audioCodec, profile.audioSampleRate, profile.audioChannels);
        format.audio.set("audioBitrate", profile.audioBitrate);
        // Audio frame duration comes from the video frame rate, not from any audio setting.
        format.audio.set("audioFrameDuration", profile.frameRate.getFrameDuration().floatValue());
        return format.withTracks(true, withAudio);
    }
}
