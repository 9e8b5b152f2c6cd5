package unnamed;

/**
 * A class to estimate the remaining encoding (rendering) time from the reported progress.
 * ETA estimation uses distance traveled and time elapsed algorithm.
 *
 */
public final class EtaEstimator {
	public final float totalPercent;
	public float elapsedSeconds;
	public long resumeTime;
	public float firstPercent;
	public float lastPercent;
	public float etaSeconds;
	public boolean paused;
	public boolean hasFirstSample;

	public EtaEstimator() {
		// ETA is measured against 100 percent, matching ProgressReport.c.
		this.totalPercent = 100.f; // total percents
		this.elapsedSeconds = 0;   // past elapsed time
		this.resumeTime = -1;      // last recorded timestamp
		this.etaSeconds = -1;      // ETA estimate in seconds
		// Starts paused; the first encoding sample unpauses and sets resumeTime.
		this.paused = true;
		this.hasFirstSample = false;
	}

	public final void pause() {
		if (!this.paused) {
			this.paused = true;
			// Adds the current running span to the total before clearing resumeTime, so a second
			// pause adds nothing.
			this.elapsedSeconds += runningSeconds();
			this.resumeTime = -1;
		}
	}

	/**
	 * @return seconds elapsed since the last recorded timestamp, or 0 if none.
	 */
	public final float runningSeconds() {
		if (this.resumeTime < 0) {
			return 0;
		}
		return (float) ((double) (System.currentTimeMillis() - this.resumeTime) / 1000);
	}
}
