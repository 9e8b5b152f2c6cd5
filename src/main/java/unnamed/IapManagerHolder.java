/*
 * Keeps a single IapManager for the process. initialize must run before getSession; a second
 * initialize without release throws, and release throws if nothing was initialized.
 */
package unnamed;

import android.content.Context;

/*
 * Just as an object haven for premium functionality
 */
public final class IapManagerHolder
{
	private static IapManager instance;

	public static void initialize(Context context)
	{
		if (instance != null)
		{
			throw new RuntimeException("resetup");
		}
		IapManager manager = new IapManager(context, SkuConstants.getAllSkus());
		instance = manager;
	}

	/**
	 * Provides access to the shared IapManager instance.
	 */
	public static IapManager getSession()
	{
		if (instance == null)
		{
			throw new RuntimeException("null");
		}
		return instance;
	}

	public static void release()
	{
		if (instance == null)
		{
			throw new RuntimeException("empty");
		}
		// Clears the manager's references before dropping it, so a new initialize can follow.
		instance.handler = null;
		instance.eventReceiver = null;
		instance.purchaseReceiver = null;
		instance.failureReceiver = null;
		instance.eventFilter = null;
		instance.context = null;
		instance = null;
	}
}
