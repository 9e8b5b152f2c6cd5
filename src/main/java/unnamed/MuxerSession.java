/*
 * Pairs the media description with the writer, both fixed at construction, for the tracks and
 * handler of one run.
 */
package unnamed;

import com.brisatra.navio.NavMediaInfo;
import com.brisatra.navio.NavWriter;

final class MuxerSession {


    public final NavMediaInfo mediaInfo;
    public final NavWriter writer;

    public MuxerSession(final NavMediaInfo mediaInfo, final NavWriter writer) {
        this.mediaInfo  = mediaInfo;
        this.writer     = writer;
    }
}
