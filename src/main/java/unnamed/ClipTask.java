package unnamed;

/**
 * Runs a clip job on the state handler: onRun prepares, each onPause makes one step (advance,
 * draw, audio, progress), onCancel releases. An error is reported; the handler then cancels, which
 * releases.
 */
public abstract class ClipTask implements TaskExecutor, ResultCallback {

    /** What the steps report to; it forwards to the handler's callback and notes the finish. */
    protected final ResultCallback callback = this;
    /**
     * Set at the start of each onRun and onPause, so reports go to that call's callback.
     * onProgress, onError and onFinished may only be called during a step.
     */
    private ResultCallback target;
    /**
     * Set by onFinished and never cleared, so one instance runs one job.
     */
    private boolean finished;

    protected abstract void prepare();

    protected abstract void advance();

    protected abstract void drawFrame();

    protected abstract void renderAudio();

    protected abstract void reportProgress();

    protected abstract void release();

    @Override
    public final void onRun(TaskToken task, ResultCallback callback) {
        this.target = callback;
        try {
            prepare();
        } catch (Throwable error) {
            // Reported instead of thrown. The handler then cancels, so release must cope with a
            // job that was only partly prepared.
            onError(error);
        }
    }

    @Override
    public final void onPause(TaskToken task, ResultCallback callback) {
        this.target = callback;
        try {
            advance();
            // advance released the job when it finished, so this step draws nothing more.
            if (finished) {
                return;
            }
            drawFrame();
            renderAudio();
            reportProgress();
        } catch (Throwable error) {
            onError(error);
        }
    }

    @Override
    public final void onCancel(TaskToken task, ResultCallback callback) {
        // Also runs after an error in prepare or a step. It does not replace the stored callback.
        release();
    }

    @Override
    public final void onProgress(int what, int arg1, int arg2, Object obj) {
        target.onProgress(what, arg1, arg2, obj);
    }

    @Override
    public final void onError(Throwable error) {
        target.onError(error);
    }

    @Override
    public final void onFinished() {
        finished = true;
        target.onFinished();
    }
}
