/*
 * Hides the sort options panel on any touch and returns false, so the touch is not consumed and
 * the view still handles it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

public final class SearchTouchListener implements View.OnTouchListener {
  
  private ListFileActivity activity;
  
  public SearchTouchListener(ListFileActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    ListFileActivity.getSortOptionLayout(this.activity).setVisibility(View.GONE);
    return false;
  }
}
