package unnamed;

import java.util.ArrayList;

/**
 * A back stack entry: its operations, their animations and transition, and its name and
 * bread crumb titles. ax saves and restores it.
 */
final class av {
    final br a;
    final ArrayList<aw> b = new ArrayList<>();
    int c;
    int d;
    int e;
    int f;
    int g;
    int h;
    boolean i;
    String k;
    int m;
    int n;
    CharSequence o;
    int p;
    CharSequence q;
    ArrayList<String> r;
    ArrayList<String> s;
    boolean t;

    av(br manager) {
        this.a = manager;
    }

    /**
     * Adds an operation, which takes the entry's current animations.
     */
    final void a(aw op) {
        // Each op copies the entry's animations when it is added, so later changes to c to f reach
        // only later ops.
        b.add(op);
        op.c = c;
        op.d = d;
        op.e = e;
        op.f = f;
    }

    /**
     * Changes the back stack nesting of every fragment this entry holds; only for entries on the
     * back stack.
     */
    final void a(int amount) {
        // Entries not on the back stack leave every nesting count unchanged.
        if (!i) {
            return;
        }
        for (aw op : b) {
            // Ops whose b is null are skipped.
            if (op.b != null) {
                op.b.backStackNesting += amount;
            }
        }
    }
}
