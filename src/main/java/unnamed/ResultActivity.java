package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;

/**
 * Activity that finishes with a result.
 */
@SuppressLint("Registered")
public class ResultActivity extends BaseActivity {
  /**
   * Finish the activity with a result intent.
   */
  public final void finishWithResult(Intent data) {
    // Sets the result before finishing, since a result set after finish is not delivered.
    setResult(RESULT_OK, data);
    finish();
  }

  public void cancel() {
    // Sets RESULT_CANCELED with no data intent.
    setResult(RESULT_CANCELED);
    finish();
  }

}
