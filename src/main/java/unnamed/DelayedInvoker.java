package unnamed;

/**
 * Runnable that runs the item's pending work when posted later.
 */
final class DelayedInvoker implements Runnable {
    final PageItem owner;

    DelayedInvoker(PageItem item) {
        this.owner = item;
    }

    @Override
    public final void run() {
        PageItem.runPending(this.owner);
    }
}
