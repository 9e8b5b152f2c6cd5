package unnamed;

/**
 * Handles asynchronous, in-band callback notification for initialization succes/failure.
 * <p/>
 * Informs scheduler when setup callback has occurred.
 */
final class SetupListener implements SetupFinishedListener
{
	final BillingHandler handler;

	SetupListener(BillingHandler handler)
	{
		this.handler = handler;
	}

	@Override
	public final void onSetupFinished(SetupResult result)
	{
		// notify() must be called while holding the lock that ensureSetup waits on.
		synchronized (handler.lock)
		{
			handler.setupResult = result;
			handler.lock.notify();
		}
	}
}
