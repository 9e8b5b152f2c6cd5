package unnamed;

import android.annotation.SuppressLint;

/**
 * A class to print average FPS stats on the fly.
 * An instance is not intended to be reused for multiple FPS meterings.
 *
 */
public final class FpsCounter {
	private long lapStart; // fps lap time
	public long frames = 0; // frames encoded since the lap started
	private float fps = 0; // average encoding FPS

	public FpsCounter() {
		this.lapStart = System.currentTimeMillis();
	}

	/**
	 * This method only returns an updated value every 2000ms.
	 */
	@Override
	@SuppressLint("DefaultLocale")
	public final String toString() {
		final long now = System.currentTimeMillis();
		final long lap = (now - this.lapStart);
		// Recomputes only after 2 s; 90 frames over 3000 ms gives 30 FPS. Between laps the cached
		// value is returned.
		if (lap > 2000) {
			this.fps = (float) this.frames / (float) ((double) lap / 1000);
			this.lapStart = now;
			this.frames = 0;
		}
		return String.valueOf(Math.round(this.fps));
	}
}
