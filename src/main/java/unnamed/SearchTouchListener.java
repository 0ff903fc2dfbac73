package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.selvovio.voicerecorder.audiorecorder.free.ListFileActivity;

/**
 * Hides the sort options when the search field is touched.
 */
public final class SearchTouchListener implements View.OnTouchListener {
  
  private ListFileActivity activity;
  
  public SearchTouchListener(ListFileActivity paramListFileActivity)
  {
    this.activity = paramListFileActivity;
  }
  
  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    ListFileActivity.getSortOptionLayout(this.activity).setVisibility(8);
    // Returning false lets the field still handle the touch for focus and cursor.
    return false;
  }
}
