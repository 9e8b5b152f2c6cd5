package unnamed;

/**
 * Commands sent from the extra media screen to its owner.
 */
public interface ExtraMediaActions {

    void onShow();

    void onHide();

    void onStart();

    void onStop();

    void onRefresh();
}
