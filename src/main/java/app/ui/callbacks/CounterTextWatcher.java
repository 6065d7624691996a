/*
 * Updates one TextView after each edit of a watched field. In mode 0 the view is shown or hidden,
 * and in other modes it shows a character counter.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import kotlin.text.StringsKt;

public final class CounterTextWatcher implements TextWatcher {
  public final int mode;

  public final TextView view;

  public CounterTextWatcher(TextView view, int mode) {
    this.mode = mode;
    this.view = view;
  }

  private void reactToChangeA(int start, int before, int count, CharSequence text) {}

  private void reactToChangeB(int start, int before, int count, CharSequence text) {}

  private void reactToChangeC(int start, int before, int count, CharSequence text) {}

  private void reactToChangeD(int start, int before, int count, CharSequence text) {}

  @Override
  public final void afterTextChanged(Editable s) {
    switch (mode) {
      case 0: {
        // visible only while there is non-blank text
        int visibility = s != null && !StringsKt.isBlank(s) ? 0 : 8;
        // 0 is View.VISIBLE and 8 is View.GONE. Text made only of spaces counts as blank, so the
        // view is hidden for it.
        view.setVisibility(visibility);
        return;
      }
      default: {
        // Counts characters in the text without limiting it. For example, "hello" gives "5/160",
        // null gives "0/160", and 200 characters give "200/160".
        String counter = new StringBuilder().append(s != null ? s.length() : 0).append("/160").toString();
        view.setText(counter);
        return;
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    int mode = this.mode;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    int mode = this.mode;
  }
}
