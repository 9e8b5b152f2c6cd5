/*
 * Mutable list of ordered entries; the list field itself can also be replaced.
 */
package unnamed;

import java.util.ArrayList;

public final class TransformList {

  public ArrayList<OrderedEntry> items;

  public TransformList() {
    this.items = new ArrayList<>();
  }
}
