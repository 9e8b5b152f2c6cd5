/*
 * Named filter chain with a sort key. Entries sort by ascending key, but equality compares only
 * names, so two equal entries can sort apart.
 */
package unnamed;

public final class OrderedEntry
    implements Comparable {

    public final String name;
    public final float order;
    public final FilterChain chain;

  @Override
    public final int compareTo(Object o) {
        // The cast means comparing against any other type throws ClassCastException.
        OrderedEntry e = ((OrderedEntry) o);
        if (this.order == e.order) {
            return 0;
        } else if (this.order > e.order) {
            return 1;
        } else {
            return -1;
        }
    }

  public OrderedEntry(String name, float order, FilterChain chain) {
    this.name = name;
    this.order = order;
    this.chain = chain;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof OrderedEntry) {
      return this.name.equals(((OrderedEntry) o).name);
    } else {
      return false;
    }
  }
}
