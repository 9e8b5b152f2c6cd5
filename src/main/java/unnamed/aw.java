/*
 * Plain holder of an int, a bb reference and four more ints, with an empty constructor and one
 * that sets only the first two.
 */
package unnamed;

final class aw {
    int a;
    bb b;
    int c;
    int d;
    int e;
    int f;

    aw() {
    }

    aw(int a, bb b) {
        this.a = a;
        this.b = b;
    }
}
