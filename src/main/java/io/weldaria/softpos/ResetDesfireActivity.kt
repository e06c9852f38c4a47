package io.weldaria.softpos

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import appupdate.AppUpdateStore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import io.weldaria.weldaria.sandbox.R
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o.CancelFlowAction
import o.CancelledCallback
import o.DesfireResetBackCallback
import o.ResetDesfireInsetsLambda
import o.ResetDesfirePreferencesCoroutine
import o.ResetDesfireExtrasLambda
import o.DismissStatusAction
import o.InjectedEntryPoint
import o.InstalledCallback
import o.ResetDesfireIdFetch
import o.ResetDesfireUpdateCheck
import o.SlideCallback
import o.ResetDesfireScreenCaptureCallback
import o.ResetDesfireTouchListener
import o.ResetDesfireActivity_MembersInjector
import o.ResetDesfireActivity_GeneratedInjector
import timber.log.Timber

/**
 * The app's update screen, a bottom sheet: it looks for a newer version of the app in the app
 * store once it is shown, and runs the store's update when there is one; with none it closes.
 * Cancel, a tap outside the sheet and swiping the sheet away close it too; the first two answer
 * the request it was opened for (isCancelled, dismissStatus).
 */
class ResetDesfireActivity : InjectedEntryPoint() {
    /** The update check (a CheckAppUpdateUseCase), set by ResetDesfireActivity_MembersInjector. */
    @JvmField
    var checkAppUpdateUseCase: Any? = null

    /** Whether an update flow is running; the update callbacks clear it. */
    @JvmField
    var updateFlowLaunched = false

    @Suppress("UNCHECKED_CAST")
    val viewModel: ResetDesfireViewModel by ViewModelLazy(
        ResetDesfireViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, ResetDesfireExtrasLambda(this)
    )

    private val screenCapture = ResetDesfireScreenCaptureCallback()

    /** The component injects the update check through the tree's members injector. */
    @Inject
    fun injectUpdateCheck(checkAppUpdateUseCase: Provider<CheckAppUpdateUseCase>) {
        ResetDesfireActivity_MembersInjector(checkAppUpdateUseCase).injectMembers(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (generatedComponent() as ResetDesfireActivity_GeneratedInjector).injectResetDesfireActivity(this)
        setContentView(R.layout.activity_reset_desfire)
        val sheetView = findViewById<View>(R.id.reset_desfire_sheet)!!
        sheetView.applyInsetter(ResetDesfireInsetsLambda(this) as InsetterDsl.() -> Unit)
        findViewById<View>(R.id.reset_desfire_scrim)!!.setOnTouchListener(ResetDesfireTouchListener(this))
        val sheet = BottomSheetBehavior.from(sheetView)
        sheet.skipCollapsed = true
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        sheet.addBottomSheetCallback(SlideCallback(this))
        findViewById<View>(R.id.reset_desfire_cancel_button)!!.setOnClickListener { CancelFlowAction(this).invoke() }
        onBackPressedDispatcher.addCallback(this, DesfireResetBackCallback(this))
        lifecycleScope.launch(block = ResetDesfirePreferencesCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        lifecycleScope.launch(block = ResetDesfireIdFetch(this))
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= 34) registerScreenCaptureCallback(mainExecutor, screenCapture)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { ResetDesfireUpdateCheck(this@ResetDesfireActivity)(this) }
    }

    override fun onStop() {
        if (Build.VERSION.SDK_INT >= 34) unregisterScreenCaptureCallback(screenCapture)
        super.onStop()
    }

    /** Runs the store's update when it has one for the app; with none, the screen closes. */
    fun checkIfAppUpdateAvailable() {
        val update = (checkAppUpdateUseCase as CheckAppUpdateUseCase).invoke()
        if (update == null) {
            Timber.i("No app update")
            viewModel.onNoUpdate()
            return
        }
        findViewById<TextView>(R.id.reset_desfire_message)!!.setText(R.string.reset_desfire_updating)
        AppUpdateStore.startUpdate(this, update, InstalledCallback(this), CancelledCallback(this))
    }

    companion object {
        /** ResetDesfireTouchListener: a tap outside the sheet dismisses the screen (DismissStatusAction). */
        @JvmStatic
        fun onScrimTouch(activity: ResetDesfireActivity, view: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_UP) DismissStatusAction(activity).invoke()
            return true
        }

        /** ResetDesfireScreenCaptureCallback: the screen was captured while the update screen showed. */
        @JvmStatic
        fun onScreenCaptured() {
            Timber.w("The update screen was captured")
        }
    }
}
