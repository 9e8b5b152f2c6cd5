/*
 * Reply the handler thread passes back to complete a synchronous message.
 */
package unnamed;

final class SyncResponse {
   public final int code;
   public SyncResponse(int code) {
      this.code = code;
   }
}
