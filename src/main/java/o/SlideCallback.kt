/*
 * Bottom-sheet listener for the reset screen that finishes the activity once the sheet reaches the
 * hidden state and logs each slide offset.
 */
package o

import io.weldaria.softpos.ResetDesfireActivity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import timber.log.Timber

class SlideCallback internal constructor(private val activity: ResetDesfireActivity) :
    BottomSheetBehavior.BottomSheetCallback() {
  override fun onStateChanged(bottomSheet: View, newState: Int) {
    // Close the screen once the sheet has been swiped away
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
      activity.finish()
    }
  }

  override fun onSlide(bottomSheet: View, slideOffset: Float) {
    // Runs on every drag frame, so one gesture writes many log lines.
    Timber.i("onSlide: $slideOffset")
  }
}
