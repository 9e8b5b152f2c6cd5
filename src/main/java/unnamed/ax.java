/*
 * Parcelable snapshot of an av that can be written to a Parcel and rebuilt later. The constructor
 * from av packs each aw in bse.b into six ints and copies the remaining fields. The Parcel
 * constructor and writeToParcel read and write the fields in the same order. a(br) rebuilds a new
 * av from the packed ints and those fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

final class ax implements Parcelable {
    final int[] a;
    final int b;
    final int c;
    final String d;
    final int e;
    final int f;
    final CharSequence g;
    final int h;
    final CharSequence i;
    final ArrayList<String> j;
    final ArrayList<String> k;
    final boolean l;

    /**
     * The array is sized before the check, but the constructor still throws when bse.i is false.
     */
    public ax(av bse) {
        final int numFrags = bse.b.size();
        a = new int[numFrags * 6];

        if (!bse.i) {
            throw new IllegalStateException("Not on back stack");
        }

        // Each entry takes six ints: a, then the b reference's f value (-1 when b is null), then
        // c, d, e and f. Example: two entries give 12 ints, with the second one at positions 6–11.
        int pos = 0;
        for (final aw op : bse.b) {
            a[pos++] = op.a;
            a[pos++] = op.b != null ? op.b.f : -1;
            a[pos++] = op.c;
            a[pos++] = op.d;
            a[pos++] = op.e;
            a[pos++] = op.f;
        }
        b = bse.g;
        c = bse.h;
        d = bse.k;
        e = bse.m;
        f = bse.n;
        g = bse.o;
        h = bse.p;
        i = bse.q;
        j = bse.r;
        k = bse.s;
        l = bse.t;
    }

    /**
     * Must read in exactly the order writeToParcel writes, or the fields shift.
     */
    public ax(Parcel in) {
        a = in.createIntArray();
        b = in.readInt();
        c = in.readInt();
        d = in.readString();
        e = in.readInt();
        f = in.readInt();
        g = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        h = in.readInt();
        i = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        j = in.createStringArrayList();
        k = in.createStringArrayList();
        l = in.readInt() != 0;
    }

    /**
     * Reads six ints per step. A negative second int gives a null b; otherwise it looks up that
     * index in fm.f.
     */
    public final av a(br fm) {
        final av bse = new av(fm);
        int pos = 0;
        while (pos < a.length) {
            final aw op = new aw();
            boolean assertsEnabled = br.a;
            op.a = a[pos++];
            int findex = a[pos++];
            if (findex >= 0) {
                op.b = fm.f.get(findex);
            } else {
                op.b = null;
            }
            op.c = a[pos++];
            op.d = a[pos++];
            op.e = a[pos++];
            op.f = a[pos++];
            // Copied onto bse before each bse.a(op) call, so after the loop they hold the last
            // entry's values.
            bse.c = op.c;
            bse.d = op.d;
            bse.e = op.e;
            bse.f = op.f;
            bse.a(op);
        }
        bse.g = b;
        bse.h = c;
        bse.k = d;
        bse.m = e;
        // Sets bse.i to true, the same flag the av constructor requires.
        bse.i = true;
        bse.n = f;
        bse.o = g;
        bse.p = h;
        bse.q = i;
        bse.r = j;
        bse.s = k;
        bse.t = l;
        bse.a(1);
        return bse;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The field order must mirror the Parcel constructor. The boolean is written as 1 or 0,
        // and the CharSequences go through TextUtils so the Parcel constructor can read them back.
        dest.writeIntArray(a);
        dest.writeInt(b);
        dest.writeInt(c);
        dest.writeString(d);
        dest.writeInt(e);
        dest.writeInt(f);
        TextUtils.writeToParcel(g, dest, 0);
        dest.writeInt(h);
        TextUtils.writeToParcel(i, dest, 0);
        dest.writeStringList(j);
        dest.writeStringList(k);
        dest.writeInt(l ? 1 : 0);
    }

    /**
     * The static CREATOR field the Android Parcelable contract looks up when reading this type
     * from a Parcel.
     */
    public static final Creator<ax> CREATOR = new ParcelableCreator();
}
