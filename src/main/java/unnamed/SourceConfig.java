/*
 * Image loader configuration carrying an optional Outcome, which bitmap sources read for size and
 * quality.
 */
package unnamed;

public class SourceConfig extends ImageLoader {
    public final Outcome config;

    public SourceConfig(Outcome o) {
        this.config = o;
    }
}
