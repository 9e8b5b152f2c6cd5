package unnamed;

/**
 * Adds nothing to ContentFragmentBase.
 */
public class ContentFragment extends ContentFragmentBase {

}
