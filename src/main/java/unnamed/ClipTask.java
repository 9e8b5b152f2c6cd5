package unnamed;

/**
 * Runs a clip job on the state handler: onRun prepares, each onPause makes one step (advance,
 * draw, audio, progress), onCancel releases. Any error releases the job and is reported once.
 */
public abstract class ClipTask implements TaskExecutor, ResultCallback {

    /** What the steps report to; it forwards to the handler's callback and notes the end. */
    protected final ResultCallback callback = this;
    private ResultCallback target;
    private boolean done;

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
            fail(error);
        }
    }

    @Override
    public final void onPause(TaskToken task, ResultCallback callback) {
        this.target = callback;
        if (done) {
            return;
        }
        try {
            advance();
            if (done) {
                return;
            }
            drawFrame();
            renderAudio();
            reportProgress();
        } catch (Throwable error) {
            fail(error);
        }
    }

    @Override
    public final void onCancel(TaskToken task, ResultCallback callback) {
        done = true;
        release();
    }

    private void fail(Throwable error) {
        try {
            release();
        } catch (Throwable ignored) {
            CrashReporter.recordException(ignored);
        }
        onError(error);
    }

    @Override
    public final void onProgress(int what, int arg1, int arg2, Object obj) {
        target.onProgress(what, arg1, arg2, obj);
    }

    @Override
    public final void onError(Throwable error) {
        done = true;
        target.onError(error);
    }

    @Override
    public final void onFinished() {
        done = true;
        target.onFinished();
    }
}
