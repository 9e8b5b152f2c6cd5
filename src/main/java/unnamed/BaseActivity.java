package unnamed;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: the support library's fragment activity.
 */
@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity {
}
