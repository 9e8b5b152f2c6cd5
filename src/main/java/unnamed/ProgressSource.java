/*
 * Exposes progress and whether the work is finished; ClipExportTask treats progress as valid only
 * within 0..1.
 */
package unnamed;

public interface ProgressSource {

    float getProgress();

    boolean isFinished();

}
