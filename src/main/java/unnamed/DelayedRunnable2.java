/*
 * Runs the wrapped task, swallowing any exception it throws, and then posts itself again on the
 * owner's handler after the owner's delay, so one failing run does not end the loop.
 */
package unnamed;

final class DelayedRunnable2 implements Runnable
{
    final DelayedRunner owner;
    final Runnable target;

    DelayedRunnable2( final DelayedRunner owner, final Runnable target )
    {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run()
    {
        try
        {
            this.target.run();
        }
        catch ( final Exception e )
        {
            // ignore
        }
        this.owner.handler.postDelayed( this, this.owner.delayMillis );
    }
}
