/*
 * Contract for a controllable job: start, pause, resume and cancel, plus state, error and result
 * queries and a frame lookup by millisecond position.
 */
package unnamed;

public interface RenderJob {

    Object getFrame(final long positionMs);

    void start();
    void pause2();
    void resume();
    void cancel2();

    int getState();

    Throwable getError();

    Object getResult();

}
