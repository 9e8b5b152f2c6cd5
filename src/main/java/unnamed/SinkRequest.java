/*
 * Carries the output path and media description from MuxerSink.start to the handler's setup
 * message.
 */
package unnamed;

import com.brisatra.navio.NavMediaInfo;

public final class SinkRequest {

   public final String path;

   public final NavMediaInfo mediaInfo;


   public SinkRequest(String newPath, final NavMediaInfo mediaInfo) {
      this.path               = newPath;
      this.mediaInfo     = mediaInfo;
   }
}
