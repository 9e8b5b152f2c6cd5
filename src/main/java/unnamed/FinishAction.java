package unnamed;

/**
 * View action that locks view matrix.
 */
final class FinishAction implements ViewAction {

    @Override
    public final void apply(Matrix4 target) {
        // The target must be a LockableAttribute or the cast throws.
        final LockableAttribute customTarget = (LockableAttribute) target;
        customTarget.lock();
    }

}
