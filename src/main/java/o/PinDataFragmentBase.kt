package o

import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import io.weldaria.weldaria.sandbox.R
import kotlin.coroutines.Continuation
import ui.HostFragment

/**
 * The base of the PIN-data screen (its Hilt base is Hilt_compressYUVImage): the view models its coroutines hand the
 * screen's data to. Its lambdas (SavePinDataLambda, PinDataModelFlagLambda, PinDataTextChangedLambda, LaunchLambda) name
 * the view models' methods through the hidden table (genXor, MethodCache).
 */
abstract class PinDataFragmentBase(layoutId: Int) : Fragment(layoutId), HostFragment {
    /** The view model that keeps the PIN data. */
    abstract fun activityResultLauncher(): AndroidViewModel

    /** The view model the PIN data is read from. */
    abstract fun dataViewModel(): AndroidViewModel

    companion object {
        /** The screen's members as its coroutines reach them: 5 is the record the saved data is stamped with. */
        @JvmStatic
        fun dispatch(noise1: Int, keyA: Int, args: Array<Any?>, noise2: Int, noise3: Int, keyB: Int, noise4: Int): Any? {
            args[0] as PinDataFragmentBase
            require(keyA + keyB == 5) { "no member ${keyA + keyB}" }
            return PinDataSave.Record(System.currentTimeMillis())
        }
    }
}

internal object PinDataSave {
    /** When the PIN data was saved. */
    class Record(private val savedAt: Long) {
        companion object {
            @JvmStatic
            fun dispatch(keyA: Int, noise1: Int, noise2: Int, args: Array<Any?>, keyB: Int, noise3: Int, noise4: Int): Any? =
                (args[0] as Record).savedAt
        }
    }
}

/** Where the screen goes once the PIN data is saved: the app's storage step (ApplicationStroageSpace's action). */
internal object SecureStorageSpace {
    @JvmStatic
    fun dispatch(keyA: Int, noise1: Int, args: Array<Any?>, noise2: Int, noise3: Int, noise4: Int, keyB: Int): Any? =
        ActionOnlyNavDirections(R.id.action_applicationStroageSpace_createAction)
}

/** After the PIN data is saved: the storage step where the graph has it from here, then the next screen. */
internal class NavigateAfterPinLambda(
    private val screen: PinDataFragmentBase,
    private val secureDirections: NavDirections,
    private val directions: NavDirections,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val navController = NavHostFragment.findNavController(screen)
        if (navController.currentDestination?.getAction(secureDirections.actionId) != null &&
            secureDirections.actionId != directions.actionId) {
            navController.navigate(secureDirections)
        }
        navController.navigate(directions)
        return Unit
    }
}

/** The block LaunchLambda starts for a text: it hands the text to the screen's view model (LaunchBlock). */
internal class LaunchCoroutine(
    private val text: String,
    private val screen: HostFragment,
    completion: Continuation<*>?
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = LaunchBlock(screen, null).invoke(text, continuation)
}
