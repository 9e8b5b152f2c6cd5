/*
 * Declares a callback interface whose only method takes no arguments and returns nothing.
 */
package unnamed;

public interface ThemeDecorSelectionListener{
    void onSelectionCleared();
}
