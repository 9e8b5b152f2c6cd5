/*
 * Ordered list of filters built by chained add calls; null is rejected, and each filter is
 * appended at the end.
 */
package unnamed;

import java.util.LinkedList;

public final class FilterChain {

  public final LinkedList<LockableAttribute> filters;

  public FilterChain() {
    filters = new LinkedList<>();
  }

  public final FilterChain add(LockableAttribute filter) {
    if (null == filter) {
      throw new IllegalArgumentException();
    }

    filters.addLast(filter);

    return this;
  }
}
