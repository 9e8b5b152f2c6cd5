/*
 * Input filter for a name field. It keeps letters, digits, Unicode space characters, '-', '_', '('
 * and ')', and drops every other character from the inserted text. Input that is entirely allowed
 * is left untouched by returning null; otherwise the filtered text is returned, and it stays
 * Spanned when the source was Spanned.
 */
package unnamed;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.brisatra.slidefx.project.activities.EditStringActivity;

public final class NameInputFilter implements InputFilter {
  final EditStringActivity activity;

  public NameInputFilter(EditStringActivity editStringActivity) {
    this.activity = editStringActivity;
  }

  @Override
  public final CharSequence filter(
    final CharSequence source,
    final int start,
    final int end,
    final Spanned dest,
    final int dstart,
    final int dend
  ) {
    final StringBuilder builder = new StringBuilder(end - start);
    // The flag stays true only when no character was rejected. For "a b" nothing is dropped and
    // null is returned; for "a/b" the '/' clears the flag and "ab" is returned.
    boolean cancel = true;
    for (int i = start; i < end; i++) {
      final char c = source.charAt(i);
      if (Character.isLetterOrDigit(c) ||
          Character.isSpaceChar(c) ||
          c == '-' ||
          c == '_' ||
          c == '(' || c == ')') {
        builder.append(c);
      }
      else {
        cancel = false;
      }
    }
    // every character allowed: keep the input unchanged
    if (cancel) {
      return null;
    }
    // Spans are carried from the source onto the filtered text, so styled input comes back as a
    // SpannableString rather than plain text.
    if (source instanceof Spanned) {
      final SpannableString input = new SpannableString(builder);
      TextUtils.copySpansFrom((Spanned)source, start, builder.length(), null, input, 0);
      return input;
    }
    return builder;
  }
}
