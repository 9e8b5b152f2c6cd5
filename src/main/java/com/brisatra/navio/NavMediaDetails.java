/*
 * Stream indexes and first and last timestamps of a media file, filled by
 * NavReader.collectMediaDetails after reset sets every field to -1. A stream counts as present
 * only when its index and both of its timestamps are non-negative.
 */
package com.brisatra.navio;

public class NavMediaDetails {
	
	public int audioIdx;
	public int videoIdx;

	public float videoLastPts;
	public float videoFirstPts;
	public float audioLastPts;
	public float audioFirstPts;

	/*============================= PUBLIC ==============================*/

	public NavMediaDetails() {
		reset();
	}

	final public void reset() {
		audioIdx = -1;
		videoIdx = -1;
		audioLastPts = videoLastPts = audioFirstPts = videoFirstPts = -1.0f;
	}
	
	final public boolean hasVideo() {
		return(videoIdx >= 0 && videoFirstPts >= 0 && videoLastPts >= 0);
	}
	
	final public boolean hasAudio() {
		return(audioIdx >= 0 && audioFirstPts >= 0 && audioLastPts >= 0);
	}
}
