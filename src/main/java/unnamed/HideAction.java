/*
 * View action that unlocks the target. It must be cast to LockableAttribute, and it fails if the
 * target is already unlocked.
 */
package unnamed;

/**
 * View action that hides view matrix.
 */
final class HideAction implements ViewAction {

    @Override
    public final void apply(Matrix4 target) {
        final LockableAttribute customTarget = (LockableAttribute) target;
        // Throws rather than unlocking twice, so two hides with no FinishAction lock in between
        // will fail.
        final boolean mustHide = customTarget.isUnlocked();
        if (mustHide) {
            throw new RuntimeException("already hidden");
        }
        customTarget.unlock();
    }

}
