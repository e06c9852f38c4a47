package o

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import appupdate.AppUpdateStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.weldaria.softpos.RedirectActivity
import io.weldaria.softpos.ResetDesfireActivity
import io.weldaria.weldaria.sandbox.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The update screen (ResetDesfireActivity) and the redirect screen through their own activities,
 * against the app store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ResetDesfireFlowTest {
    @After
    fun tearDown() {
        AppUpdateStore.published = null
        AppUpdateStore.userAccepts = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun updateScreen(intent: Intent? = null): ActivityController<ResetDesfireActivity> =
        Robolectric.buildActivity(ResetDesfireActivity::class.java, intent).setup().also { idle() }

    @Test
    fun withNoUpdateTheScreenNotesTheCheckAndCloses() {
        val activity = updateScreen().get()
        assertTrue(activity.checkAppUpdateUseCase is io.weldaria.softpos.CheckAppUpdateUseCase)
        assertTrue(activity.viewModel.getSharedPreferences().contains(PreferencesHelper.LAST_UPDATE_CHECK))
        assertFalse(activity.viewModel.open.value)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUpdateIsInstalledOrCancelledThroughTheStore() {
        AppUpdateStore.published = AppUpdateStore.Update(versionCode = 99)
        val controller = updateScreen()
        val activity = controller.get()
        // Installed: the flow is over and, checked again when the screen comes back, nothing newer is left.
        assertFalse(activity.updateFlowLaunched)
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(R.string.reset_desfire_updating), activity.findViewById<TextView>(R.id.reset_desfire_message)!!.text)
        controller.pause().resume()
        idle()
        assertTrue(activity.isFinishing)

        AppUpdateStore.published = AppUpdateStore.Update(versionCode = 99)
        AppUpdateStore.userAccepts = false
        val cancelled = updateScreen().get()
        assertFalse(cancelled.updateFlowLaunched)
        assertTrue(cancelled.isFinishing)
    }

    @Test
    fun cancelAndATapOutsideAnswerTheRequest() {
        // Started, not yet resumed (the update check runs on resume). Opened with no request: the answer is the flag alone.
        val cancel = Robolectric.buildActivity(ResetDesfireActivity::class.java).create().start().get()
        cancel.findViewById<View>(R.id.reset_desfire_cancel_button)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).resultCode)
        assertTrue(shadowOf(cancel).resultIntent.getBooleanExtra("isCancelled", false))

        val dismiss = Robolectric.buildActivity(ResetDesfireActivity::class.java).create().start().get()
        val scrim = dismiss.findViewById<View>(R.id.reset_desfire_scrim)!!
        scrim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        scrim.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(dismiss.isFinishing)
        assertTrue(shadowOf(dismiss).resultIntent.getBooleanExtra("dismissStatus", false))
    }

    @Test
    fun swipingTheSheetAwayOrBackClosesTheScreen() {
        // An update keeps the screen open while it installs.
        AppUpdateStore.published = AppUpdateStore.Update(versionCode = 99)
        val swiped = updateScreen().get()
        assertFalse(swiped.isFinishing)
        BottomSheetBehavior.from(swiped.findViewById<View>(R.id.reset_desfire_sheet)!!).state = BottomSheetBehavior.STATE_HIDDEN
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(swiped.isFinishing)

        val back = Robolectric.buildActivity(ResetDesfireActivity::class.java).create().start().get()
        back.onBackPressedDispatcher.onBackPressed()
        assertTrue(back.isFinishing)
    }

    @Test
    fun redirectOpensTheTargetLaterAtOnceOrNotAtAll() {
        val target = Intent(Intent.ACTION_VIEW).setClassName("io.weldaria.weldaria.sandbox", "io.weldaria.softpos.MainActivity")
        fun redirect() = Robolectric.buildActivity(RedirectActivity::class.java,
            Intent().putExtra(RedirectActivity.EXTRA_TARGET, target)).setup().get()

        val later = redirect()
        assertNull(shadowOf(later).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RedirectActivity.DELAY_MS))
        assertEquals(target.component, shadowOf(later).nextStartedActivity.component)
        assertEquals(Activity.RESULT_OK, shadowOf(later).resultCode)

        val now = redirect()
        now.findViewById<View>(R.id.redirect_button)!!.performClick()
        assertEquals(target.component, shadowOf(now).nextStartedActivity.component)

        val cancelled = redirect()
        cancelled.findViewById<View>(R.id.redirect_cancel_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RedirectActivity.DELAY_MS))
        assertNull(shadowOf(cancelled).nextStartedActivity)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }
}
