// Stand-in for the basket's stored-text encoding: its algorithms and key are hidden strings
// (PackedStringDecoder) that are not decoded here, so the text is stored as it is. Null stays null.
package unnamed;

public final class StringCodec {
    public static String encode(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }

    private StringCodec() {
    }
}
