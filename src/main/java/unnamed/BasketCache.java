package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cached basket state kept in shared preferences; tells whether SKUs are owned.
 */
@SuppressWarnings("deprecation")
public final class BasketCache
{
	// Basket data expiration period.
	private static final long PERIOD_BASKET_MILLIS = (1000L * 3600L * 24L * 30L);

	// Period after the last sync before a speculative sync is requested.
	private static final long PERIOD_SYNC_BASKET_MILLIS = (1000L * 3600L * 12L);

	/**
	 * The basket is stored encoded under this key, as JSON mapping each sku to its token plus a
	 * "lut" sync time.
	 */
	private static final String PREFS_BASKET_KEY = "slidefx_basket_key";

	//&&& Lock for multithread.
	final Object lock = new Object();

	//&&& Volatile for update, and write needed only in lock.
	private volatile JSONObject basket;

	//&&& Volatile for update, and write needed only in lock.
	private volatile long lastSync;

	private Context context;

	BasketListener listener;

	/**
	 * Returns false while the basket is stale and asks for a forced sync. So false does not prove
	 * the sku is not owned.
	 */
	public final boolean containsSku(String sku)
	{
		boolean output = false;
		synchronized (lock)
		{
			if (isFresh())
			{
				output = basket.has(sku);
			}
			else if (listener != null)
			{
				listener.onSyncNeeded(true);
			}
		}
		return output;
	}

	/**
	 * Returns null while the basket is stale, after asking for a forced sync.
	 */
	public final boolean[] containsSkus(String[] skus)
	{
		boolean[] output = null;
		synchronized (lock)
		{
			if (isFresh())
			{
				output = new boolean[skus.length];
				for (int i = 0; i < skus.length; ++i)
				{
					String sku = skus[i];
					output[i] = basket.has(sku);
				}
			}
			else if (listener != null)
			{
				listener.onSyncNeeded(true);
			}
		}
		return output;
	}

	/**
	 * Asks the listener for a basket sync. Without a full sync, it only asks when the cached basket is
	 * fresh, older than the sync period and the device is online.
	 *
	 * @param fullsync specifies whether a full sync is needed
	 */
	public final void sync(boolean fullsync)
	{
		synchronized (lock)
		{
			if (!fullsync)
			{
				if (!isFresh())
				{
					return;
				}
				load();
				// Does not sync within 12 hours of the last sync.
				if (System.currentTimeMillis() - lastSync <= PERIOD_SYNC_BASKET_MILLIS)
				{
					return;
				}

				boolean online = false;
				ConnectivityManager connManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (connManager != null)
				{
					NetworkInfo network = connManager.getActiveNetworkInfo();
					online = network != null && network.isConnected();
				}

				if (!online)
				{
					return;
				}
			}
			if (listener != null)
			{
				listener.onSyncNeeded(false);
			}
		}
	}

	/**
	 * Creates an editor that rewrites the basket cache on commit.
	 */
	protected final BasketEditor edit2()
	{
		BasketEditor basketEditor = new BasketEditor(this);
		return basketEditor;
	}

	private boolean isFresh()
	{
		load();

		// Fresh for 30 days. A missing "lut" leaves lastSync at 0, so that basket is always stale.
		if (System.currentTimeMillis() - lastSync < PERIOD_BASKET_MILLIS)
		{
			// If basket data is still fresh, we're fine.
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Loads basket lazily if it has not yet been populated.
	 */
	private void load()
	{
		// Reads storage only when basket is null. write() sets it to null so the next read
		// reloads.
		if (basket == null)
		{
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
			String saved = preferences.getString(PREFS_BASKET_KEY, null);
			saved = StringCodec.decode(saved);
			// Null or empty stored text becomes an empty object, and invalid JSON does too.
			if (saved == null || TextUtils.isEmpty(saved))
			{
				saved = new JSONObject().toString();
			}
			JSONObject output = null;
			try
			{
				output = new JSONObject(saved);
			}
			catch (JSONException ex)
			{
			}
			if (output == null)
			{
				output = new JSONObject();
			}
			basket = output;
			lastSync = 0L;
			if (basket.has("lut"))
			{
				try
				{
					lastSync = basket.getLong("lut");
				}
				catch (JSONException je)
				{
				}
			}
		}
	}

	protected final void saveBasket(String basket)
	{
		synchronized (this.lock)
		{
			write(basket);
		}
	}

	/**
	 * Callers must hold lock. Dropping the in-memory copy makes the next load reread storage.
	 */
	final void write(String basket)
	{
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		preferences.edit().putString(PREFS_BASKET_KEY, StringCodec.encode(basket)).apply();
		this.basket = null;
	}

	protected BasketCache(Context context, BasketListener listener)
	{
		basket = null;
		lastSync = 0L;
		this.context = context;
		this.listener = listener;
	}
}
