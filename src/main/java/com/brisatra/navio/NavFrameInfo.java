/*
 * Mutable description of a single frame. Native reader calls fill it, and writer calls read it.
 * type tells whether the frame holds video pixels, audio samples or end of stream, pts is its
 * timestamp, and samples times bps gives the payload size in bytes. reset clears only these
 * per-frame fields, so the image and audio format fields keep the values from the previous frame.
 */
package com.brisatra.navio;

public class NavFrameInfo {

	public int type;

	public float pts;
	
	public int bps;
	
	public int samples;

	public static final int FRAME_UNKNOWN = 0;
	public static final int FRAME_VIDEO_PIXELS = 1;
	public static final int FRAME_AUDIO_SAMPLES = 2;
	public static final int FRAME_EOS = 3;

	/**
	 * Marks a frame that has no timestamp; reset restores it.
	 */
	public static final float FRAME_NO_PTS = -1.0f;

	public static final int FRAME_PIX_FMT_ARGB_NB = 4;
	
	public int imageWidth;
	public int imageHeight;
	public int imagePixFormat;

	public int audioChannels;
	public long audioChannelsLayout;

	public int audioSampleRate;
	public int audioSampleFormat;

	/*============================= PUBLIC ==============================*/

	public NavFrameInfo() {
		reset();
	}

	public NavFrameInfo(NavFrameInfo src) {
		this.type = src.type;
		this.pts = src.pts;
		this.bps = src.bps;
		this.samples = src.samples;
		this.imageWidth = src.imageWidth;
		this.imageHeight = src.imageHeight;
		this.imagePixFormat = src.imagePixFormat;
		this.audioChannels = src.audioChannels;
		this.audioChannelsLayout = src.audioChannelsLayout;
		this.audioSampleRate = src.audioSampleRate;
		this.audioSampleFormat = src.audioSampleFormat;
	}
	
	final public void reset() {
		type = FRAME_UNKNOWN;
		pts = FRAME_NO_PTS;
		bps = 0;
		samples = 0;
	}
	
	/**
	 * Gives a short label for logs; any value outside the three known types, FRAME_UNKNOWN
	 * included, returns "?UNKNOWN?".
	 */
	static public String getTypeName(int type) {
		switch (type) {
		case FRAME_VIDEO_PIXELS:
			return "PIX";
		case FRAME_AUDIO_SAMPLES:
			return "AUD";
		case FRAME_EOS:
			return "EOS";
		default:
			break;
		}
		return "?UNKNOWN?";
	}
	
	public static final int FRAME_PIX_FMT_ABGR = 29;
	public static final int FRAME_PIX_FMT_ARGB = 27;
	public static final int FRAME_PIX_FMT_RGBA = 28;

	public static final long FRAME_AUDIO_LAYOUT_STEREO = 0x03;
	public static final int FRAME_AUDIO_FMT_S16_NB = 2;
	public static final int FRAME_AUDIO_FMT_S16 = 1;
}
