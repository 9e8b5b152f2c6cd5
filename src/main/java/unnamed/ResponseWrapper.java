/*
 * Pairs a success flag with an accompanying info string.
 */
package unnamed;

final class ResponseWrapper {
    boolean success;
    String responseInfo;

    ResponseWrapper(boolean success, String responseInfo) {
        this.success = success;
        this.responseInfo = responseInfo;
    }
}
