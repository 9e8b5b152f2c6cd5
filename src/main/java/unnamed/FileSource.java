/*
 * Source configuration that names an image file by path and passes the outcome to SourceConfig.
 */
package unnamed;

public final class FileSource extends SourceConfig {

    public final String path;

    FileSource(String path, Outcome outcome) {
        super(outcome);
        this.path = path;
    }
}
