// Stand-in for the string hider that packs the app's hidden strings into long arrays. By the
// project's rules nothing is decoded here and no decoder is written: the value is an opaque
// marker made of the packed numbers, never null and never throwing.
package unnamed;

public final class PackedStringDecoder {
    private final long[] packed;

    public PackedStringDecoder(long[] packed) {
        this.packed = packed;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("packed");
        if (packed != null) {
            for (long value : packed) {
                sb.append('.').append(Long.toHexString(value));
            }
        }
        return sb.toString();
    }
}
