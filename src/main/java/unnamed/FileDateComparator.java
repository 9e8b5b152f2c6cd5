/*
 * Sorts files newest first by last-modified time. Right is compared against left, so left at 200
 * and right at 100 gives -1 and left comes first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class FileDateComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        File left = (File) lhs;
        File right = (File) rhs;
        long leftDate = left.lastModified();
        long rightDate = right.lastModified();
        Long leftValue = leftDate;
        Long rightValue = rightDate;
        return rightValue.compareTo(leftValue);
    }
}
