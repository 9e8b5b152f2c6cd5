package unnamed;

/**
 * The fragment as the back stack state sees it: its index among the active fragments and how
 * many back stack entries hold it.
 */
class bb {
    int f;
    /**
     * Changed by av.a(int) by the amount it is given.
     */
    int backStackNesting;
}
