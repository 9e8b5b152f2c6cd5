package unnamed;

/**
 * Adds nothing to the support ListFragment.
 */
public class ContentFragment extends android.support.v4.app.ListFragment {

}
