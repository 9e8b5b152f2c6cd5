/*
 * Abstract filter base that passes its name to the lockable attribute.
 */
package unnamed;

public abstract class NamedFilter extends LockableAttribute {

  public NamedFilter(String n) {
    super(n);
  }
}
