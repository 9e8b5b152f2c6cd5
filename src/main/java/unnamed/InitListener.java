package unnamed;

/**
 * Told by ReportFragment when its activity is created, started and resumed.
 */
interface InitListener {
    /**
     * Called in the order onCreate, onStart, onResume as the activity comes up.
     */
    void onCreate();

    void onStart();

    void onResume();
}
