/*
 * Actions that the extra-media home view's click listeners forward taps to.
 */
package unnamed;

public interface ExtraMediaActions {

    void onShow();

    void onHide();

    void onPlaySelected();

    void onShowItemMenu();

    void onRefresh();
}
