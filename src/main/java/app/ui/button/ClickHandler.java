/*
 * Click listener whose onClick ignores the clicked view and does nothing.
 */
package app.ui.button;

import android.view.View;

public class ClickHandler implements View.OnClickListener {

  @Override
  public void onClick(View v) {
  }
}
