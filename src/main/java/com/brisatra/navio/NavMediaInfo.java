/*
 * Stream layout and codec parameters passed to the native open and begin calls. A stream index of
 * NO_STREAM (-1) means that stream is absent or not wanted.
 */
package com.brisatra.navio;

public class NavMediaInfo {
	
	public static final int NO_STREAM = -1;
	
	public int videoIdx;
	public int videoFpsNum;
	public int videoFpsDen;
	public int videoWidth;
	public int videoHeight;
	public int videoPixFormat;
	public int videoCodecId;
	public int videoBitRate;
	public int videoQMin;
	public int videoQMax;
	public String videoCodec;
	
	public int audioIdx;
	public int audioSampleFormat;
	public long audioChannelsLayout;
	public int audioChannels;
	public int audioSampleRate;
	public int audioCodecId;
	public int audioBitRate;
	public int audioFrameSamples;
	public String audioCodec;
	
	public String container;

	/*============================= PUBLIC ==============================*/

	public NavMediaInfo() {
		audioIdx = videoIdx = NO_STREAM;
	}

	final public boolean hasVideo() {
		return(videoIdx >= 0);
	}
	
	final public boolean hasAudio() {
		return(audioIdx >= 0);
	}
	
	/**
	 * Marks video as wanted with index 0 or as unwanted with NO_STREAM; hasVideo decides presence
	 * from the sign of the index alone.
	 */
	public void setWantVideo(boolean wantIt) {
		videoIdx = (wantIt ? 0 : NO_STREAM);
	}
	
	public void setWantAudio(boolean wantIt) {
		audioIdx = (wantIt ? 0 : NO_STREAM);
	}
}
