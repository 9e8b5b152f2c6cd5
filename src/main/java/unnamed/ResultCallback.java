/*
 * Receives progress reports, a failure, or completion from a running task.
 */
package unnamed;

public interface ResultCallback {

    void onProgress(final int what, final int arg1,
                    final int arg2, final Object obj);

    void onError(final Throwable error);

    void onFinished();

}
