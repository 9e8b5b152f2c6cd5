/*
 * Callback that receives a new item count, such as the number of albums after a load.
 */
package unnamed;

public interface OnCountChangedListener {
    public void onCountChanged(int NewCount);
}
