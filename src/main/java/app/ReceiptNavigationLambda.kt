/*
 * A two-argument suspend lambda waits one second and stores the two transaction receipts in the
 * fragment's ReceiptStore. It shows reader directions on the ReaderHostActivity presentation when
 * a second display is reported and the reader setting is on, then navigates from the fragment
 * through a static method resolved by reflection. Each override (invoke, create, invokeSuspend)
 * packs this instance and its arguments into an array and passes them to the companion's dispatch,
 * which picks one of four private implementations from an arithmetic mix of its keys.
 * invokeTypedImpl gets a new instance from create and resumes it through dispatch, and
 * invokeSuspendImpl holds the state machine. Two static counters shared by all instances are
 * advanced modulo 128 throughout, and their parity decides some branches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import java.lang.reflect.Method
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import o.ReceiptFragmentDirections
import runtime.MethodResolver

// Espera un segundo, guarda los recibos y navega a la pantalla del recibo
internal class ReceiptNavigationLambda(
    private val firstReceipt: TransactionReceipt?,
    private val secondReceipt: TransactionReceipt?,
    private val fragment: ReceiptFragment,
    continuation: Continuation<*>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Coroutine state: 0 means the one-second delay has not started yet. invokeSuspendImpl sets it
     * to 1 before starting the delay, so the resumed call goes straight to the receipt and
     * navigation work.
     */
    private var label = 0

    /**
     * Resume entry point used by the coroutine machinery. It passes the same key pair (-231468985,
     * 231468988) that invokeTypedImpl passes when it resumes a newly created instance. The other
     * arguments are read from the clock, memory, thread count and a random number at call time.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(Random().nextInt(), Thread.activeCount(), args, totalMemory, -231468985,
            SystemClock.uptimeMillis().toInt(), 231468988)
    }

    /**
     * Typed form of invoke that takes a scope and a continuation. It uses the same key pair as the
     * second dispatch in invokeUntypedImpl, which first casts the untyped arguments to these
     * types.
     */
    private fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, continuation)
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(Process.getStartElapsedRealtime().toInt(), Process.myUid(), args, startElapsed,
            -984951965, SystemClock.elapsedRealtime().toInt(), 984951965)
    }

    /**
     * Function2 entry point that receives the scope and completion as Any?. Both are placed after
     * this instance in the array without any cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val args = arrayOf<Any?>(this, p1, p2)
        val nextInt = Random().nextInt()
        return dispatch(Process.getStartUptimeMillis().toInt(), Runtime.getRuntime().totalMemory().toInt(),
            args, nextInt, 1227161833, Runtime.getRuntime().freeMemory().toInt(), -1227161831)
    }

    /**
     * dispatch returns Any?, and this method casts it back to Continuation<Unit>. The
     * implementation that gets picked must therefore return a continuation, such as the new
     * instance that createImpl builds.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(SystemClock.elapsedRealtime().toInt(), Process.myPid(), args, freeMemory,
            618366597, SystemClock.elapsedRealtime().toInt(), -618366596) as Continuation<Unit>
    }

    /**
     * Every entry point packs its arguments into an array and passes them to dispatch along with
     * a key pair. The implementation that gets picked casts the array elements back.
     */
    companion object {
        /**
         * Static counters kept in 0..127 and shared by every instance and every call, so the
         * parity a branch sees depends on earlier calls. Each update adds a small constant through
         * bitwise identities and then reduces modulo 128. Both counters start non-negative and
         * every sum stays below 256, so no value overflows or goes negative.
         */
        private var primaryCounter = 1
        private var secondaryCounter = 0

        // Selecciona la implementación según las claves recibidas
        @JvmStatic
        fun dispatch(
            entropy: Int,
            entropyFactor: Int,
            args: Array<Any?>,
            entropyMask: Int,
            selector: Int,
            entropyWeight: Int,
            selectorOffset: Int
        ): Any? {
            val notOffset = selectorOffset.inv()
            val notOffsetOrSelector = notOffset or selector
            val notMask = entropyMask.inv()
            // lowTerm, midTerm and highTerm are bitwise combinations of selector, selectorOffset
            // and entropyMask. They enter hashed and choice only as multiples.
            val lowTerm = notOffsetOrSelector.inv() or (notMask or selector).inv()
            val midTerm = notOffsetOrSelector or notMask
            val highTerm = (entropyMask or selector).inv() or (notOffset or selector.inv()).inv()
            val linear = selector + selectorOffset + entropy + -1311665080 * entropyFactor + 1761575915 * entropyWeight
            val square = linear * linear
            // hashed and choice are plain Int polynomials over the inputs and the bitwise terms.
            // Every multiplication wraps silently on overflow, and only choice is used afterwards.
            val hashed = selector * 1226044109 - 1701849991 + selectorOffset * 1226043089 + lowTerm * 510 +
                midTerm * -510 + highTerm * 510 + entropy * 1226043599 + entropyFactor * -858626504 +
                entropyWeight * 1069087493 + square * 1627848704
            val choice = -2073022045 * selector + 412680192 + 1917570655 * selectorOffset +
                lowTerm * -1995296350 + 1995296350 * midTerm + -1995296350 * highTerm + -77725696 * entropy +
                175112192 * entropyFactor + -649461760 * entropyWeight + 1783169024 * square +
                hashed * hashed * 739704832
            // A choice of 1 selects createImpl, 2 selects invokeUntypedImpl and 3 selects
            // invokeSuspendImpl; any other value falls through to invokeTypedImpl.
            return if (choice != 1) {
                if (choice != 2) {
                    if (choice != 3) invokeTypedImpl(args) else invokeSuspendImpl(args)
                } else {
                    invokeUntypedImpl(args)
                }
            } else {
                createImpl(args)
            }
        }

        /**
         * Coroutine body. On the first pass (label 0) it rethrows a failed result, sets label to 1
         * and starts delay(1000) with this lambda as the completion. If the delay suspends, it
         * returns COROUTINE_SUSPENDED and the later resume re-enters here with label 1. From then
         * on it builds the directions, stores the receipts, may show the reader presentation, then
         * navigates and returns Unit.
         */
        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as ReceiptNavigationLambda
            val result = args[1] as Result<*>
            var current = primaryCounter
            // (c or 0x1e) shl 1 minus (c xor 0x1e) equals c + 0x1e, so next is c + 29. With
            // primaryCounter at its initial 1 this gives 62 - 31 - 1 = 30 for secondaryCounter.
            var next = ((current or 0x1e) shl 1) - (current xor 0x1e) - 1
            var low: Int
            var high: Int
            secondaryCounter = next % 128
            val suspended = COROUTINE_SUSPENDED
            val label = lambda.label
            if (label != 0) {
                current = secondaryCounter
                // Same pattern: (c xor 9) plus twice (c and 9) equals c + 9.
                next = (current xor 9) + ((current and 9) shl 1)
                var step = next % 128
                primaryCounter = step
                if (label != 1) {
                    // Label 1 is the only state this method can be resumed in; any other value
                    // means the lambda was resumed before it was started.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                step += 71
                secondaryCounter = step % 128
                if (step % 2 != 0) {
                    // getOrThrow rethrows a failure delivered by delay, such as a cancellation,
                    // before any receipt work happens.
                    result.getOrThrow()
                    throw ArithmeticException("/ by zero")
                } else {
                    result.getOrThrow()
                }
            } else {
                result.getOrThrow()
                current = secondaryCounter
                // next is c + 0x53 (83). Starting from the traced secondaryCounter of 30 this
                // gives 113, which is odd, so the normal path below is taken.
                next = ((current or 0x53) shl 1) - (current xor 0x53)
                primaryCounter = next % 128
                if (next % 2 == 0) {
                    // label must already be 1 when the delay starts, because a suspended delay
                    // resumes this lambda through invokeSuspend, and that call has to land in the
                    // label 1 branch.
                    lambda.label = 1
                    (suspend { delay(1000L) }).startCoroutineUninterceptedOrReturn(lambda)
                    throw NullPointerException()
                }
                lambda.label = 1
                // Ejecuta delay(1000) con esta lambda como continuación
                if ((suspend { delay(1000L) }).startCoroutineUninterceptedOrReturn(lambda) === suspended) {
                    // Reached only when the delay actually suspended. Continuing the trace, 113 +
                    // 0x15 = 134 gives 6, and 113 + 95 = 208 gives 80. Both are even, so
                    // COROUTINE_SUSPENDED is returned.
                    var step = primaryCounter
                    low = step and 0x15
                    high = -(-((step xor 0x15) or low))
                    next = (low and high) + (low or high)
                    secondaryCounter = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                    step += 95
                    secondaryCounter = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    return suspended
                }
            }
            // Either receipt may be null. The directions builder takes its inputs packed in an
            // array, next to key and clock values.
            val receiptArgs = arrayOf<Any?>(lambda.firstReceipt, lambda.secondReceipt)
            current = secondaryCounter
            low = current and 0x1d
            next = low + ((current xor 0x1d) or low)
            primaryCounter = next % 128
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val myUid = Process.myUid()
            val activeCount = Thread.activeCount()
            // These directions are the ones later passed to the reflective navigation call.
            val directions = ReceiptFragmentDirections.CardOption(-532308205, myUid, receiptArgs,
                Process.myTid(), freeMemory, activeCount, 532308206) as NavDirections
            current = secondaryCounter
            low = current and 0x6f
            // (~low and (c or 0x6f)) equals c xor 0x6f, and adding twice (c and 0x6f) gives c +
            // 0x6f.
            next = (low.inv() and (current or 0x6f)) + (low shl 1)
            primaryCounter = next % 128
            val readerArgs = arrayOf<Any?>(lambda.firstReceipt, lambda.secondReceipt)
            // This reuses the same current as above, so primaryCounter becomes that value + 5 and
            // overwrites the result just stored.
            next = (current xor 5) + ((current and 5) shl 1)
            primaryCounter = next % 128
            val readerFreeMemory = Runtime.getRuntime().freeMemory().toInt()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            // A second set of directions built from the same receipts. It is only handed to the
            // reader presentation below.
            val readerDirections = StartDestinationPresentationFragmentDirections.dispatch(
                SystemClock.elapsedRealtime().toInt(), readerFreeMemory, readerArgs, 2846826, -2846825,
                Random().nextInt(678930543), startElapsed) as NavDirections
            val fragmentArgs = arrayOf<Any?>(lambda.fragment)
            val priority = Thread.currentThread().priority
            val myTid = Process.myTid()
            // The fragment is packed alone and the result is cast to ReceiptStore. A result of any
            // other type fails here with ClassCastException, before any receipt is stored.
            val store = ReceiptFragment.CardOption(Runtime.getRuntime().totalMemory().toInt(), 668852723,
                fragmentArgs, priority, myTid, -668852716, Random().nextInt()) as ReceiptStore
            current = primaryCounter
            low = current and 0x75
            val mixed = (current or 0x75) and low.inv()
            val shifted = low shl 1
            next = ((mixed or shifted) shl 1) - (mixed xor shifted)
            val counter = next % 128
            secondaryCounter = counter
            val firstReceipt = lambda.firstReceipt
            val secondReceipt = lambda.secondReceipt
            next = (counter xor 0x5d) + ((counter and 0x5d) shl 1)
            primaryCounter = next % 128
            if (next % 2 == 0) {
                store.setReceipt(firstReceipt, secondReceipt)
                throw NullPointerException()
            }
            // setReceipt runs before any navigation step, so the receipts stay stored even if a
            // later step throws.
            store.setReceipt(firstReceipt, secondReceipt)
            val fragment: Fragment = lambda.fragment
            next = secondaryCounter + 13
            primaryCounter = next % 128
            if (next % 2 == 0) {
                fragment.requireActivity()
                throw NullPointerException()
            }
            // requireActivity throws IllegalStateException when the fragment is not attached. That
            // exception ends the coroutine after the receipts have already been stored.
            val activity: FragmentActivity = fragment.requireActivity()
            val contextArgs = arrayOf<Any?>(activity)
            val cpuTime = Process.getElapsedCpuTime().toInt()
            val myPid = Process.myPid()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            // Muestra el recibo en la pantalla del lector si está disponible
            if (SecondaryDisplayCheck.dispatch(-685731839, cpuTime, contextArgs, myPid, Process.myUid(),
                    maxMemory, 685731867) as Boolean) {
                // Labelled run block: when the setting is off, return@presentation leaves the
                // block and execution still falls through to navigation.
                run presentation@{
                    current = secondaryCounter
                    next = ((current or 0x34) shl 1) - (current xor 0x34) - 1
                    primaryCounter = next % 128
                    if (next % 2 == 0) {
                        val settingsCpuTime = Process.getElapsedCpuTime().toInt()
                        val settingsMaxMemory = Runtime.getRuntime().maxMemory().toInt()
                        val startUptime = Process.getStartUptimeMillis().toInt()
                        ReaderDisplaySettings.dispatch(-648466716, settingsCpuTime, arrayOfNulls<Any>(0),
                            648466721, Process.myUid(), startUptime, settingsMaxMemory) as Boolean
                        throw ArithmeticException("/ by zero")
                    } else {
                        val settingsCpuTime = Process.getElapsedCpuTime().toInt()
                        val settingsMaxMemory = Runtime.getRuntime().maxMemory().toInt()
                        val startUptime = Process.getStartUptimeMillis().toInt()
                        // The reader display setting is read with no arguments. When it is false
                        // the presentation is skipped, but navigation still happens.
                        if (!(ReaderDisplaySettings.dispatch(-648466716, settingsCpuTime, arrayOfNulls<Any>(0),
                                648466721, Process.myUid(), startUptime, settingsMaxMemory) as Boolean)) {
                            return@presentation
                        }
                    }
                    current = primaryCounter
                    low = current and 0x73
                    high = (current xor 0x73) or low
                    next = (low and high) + (high or low)
                    secondaryCounter = next % 128
                    val hostActivity = lambda.fragment.requireActivity()
                    current = secondaryCounter
                    low = current and 0x7d
                    high = -(-((current xor 0x7d) or low))
                    next = (low and high) + (high or low)
                    primaryCounter = next % 128
                    // The host activity must be a ReaderHostActivity. When a second display is
                    // reported, any other activity type throws ClassCastException here.
                    val readerPresentation = (hostActivity as ReaderHostActivity).readerPresentation
                    current = secondaryCounter
                    low = current and 0x3f
                    next = low + ((current xor 0x3f) or low)
                    val presentationCounter = next % 128
                    primaryCounter = presentationCounter
                    // A null readerPresentation skips showing the directions without any error.
                    if (readerPresentation != null) {
                        // doubled is twice (c or 0x11) and negated is -(c xor 0x11), so next
                        // equals c + 0x11.
                        val doubled = ((presentationCounter xor 0x11) or (presentationCounter and 0x11)) shl 1
                        val negated = -((presentationCounter.inv() and 0x11) or (presentationCounter and 0x11.inv()))
                        next = (doubled xor negated) + ((negated and doubled) shl 1)
                        secondaryCounter = next % 128
                        if (next % 2 != 0) {
                            val presentationArgs = arrayOf<Any?>(readerPresentation, readerDirections)
                            val elapsed = SystemClock.elapsedRealtime().toInt()
                            val bound = Random().nextInt(1152187514)
                            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                            ReaderPresentation.dispatch(-1518886779, Random().nextInt(1163835913), bound,
                                presentationArgs, 1518886781, elapsed, totalMemory)
                            throw ArithmeticException("/ by zero")
                        } else {
                            // The presentation and the reader directions are passed together, and
                            // the return value of this call is not used.
                            val presentationArgs = arrayOf<Any?>(readerPresentation, readerDirections)
                            val elapsed = SystemClock.elapsedRealtime().toInt()
                            val bound = Random().nextInt(1152187514)
                            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                            ReaderPresentation.dispatch(-1518886779, Random().nextInt(1163835913), bound,
                                presentationArgs, 1518886781, elapsed, totalMemory)
                        }
                    }
                }
            }
            // findNavController throws IllegalStateException when the fragment has no
            // NavController; by then the receipts are already stored.
            val controller = lambda.fragment.findNavController()
            next = secondaryCounter + 21
            primaryCounter = next % 128
            // Navega mediante el método resuelto por reflexión
            try {
                // The arguments line up with the resolved signature (NavController, NavDirections,
                // Fragment, int, Object): the controller, the card directions, a null Fragment,
                // the int 2 and a null last argument.
                val navigateArgs = arrayOfNulls<Any>(5)
                navigateArgs[4] = null
                navigateArgs[3] = 2
                navigateArgs[2] = null
                navigateArgs[1] = directions
                navigateArgs[0] = controller
                // The method is taken from the cache first and resolved only when the cache has no
                // entry. invoke(null, ...) calls it as a static method.
                val cached = MethodResolver.cached(-600265972)
                ((cached ?: MethodResolver.resolve((TextUtils.getTrimmedLength("") + 61439).toChar(),
                    9 - (KeyEvent.getMaxKeyCode() shr 16),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 16950, -678960324, false, "CardOption",
                    arrayOf(NavController::class.java, NavDirections::class.java, Fragment::class.java,
                        Int::class.javaPrimitiveType, Any::class.java))) as Method).invoke(null, *navigateArgs)
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the cause is rethrown to surface the original
                // error. An exception with no cause is rethrown as it is.
                throw e.cause ?: e
            }
            current = primaryCounter
            // (c and 9) plus (c or 9) equals c + 9.
            low = current and 9
            high = -(-((current xor 9) or low))
            next = (low and high) + (high or low)
            secondaryCounter = next % 128
            // Unit is the result of the completed coroutine.
            return Unit
        }

        /**
         * Casts the untyped Function2 arguments to CoroutineScope and Continuation, which throws
         * ClassCastException for any other type. It then dispatches again with the typed invoke's
         * key pair and returns that result.
         */
        private fun invokeUntypedImpl(args: Array<Any?>): Any? {
            val typedArgs = arrayOfNulls<Any>(3)
            typedArgs[0] = args[0] as ReceiptNavigationLambda
            val scope = args[1]
            val continuation = args[2]
            var next = secondaryCounter + 91
            primaryCounter = next % 128
            typedArgs[1] = scope as CoroutineScope
            typedArgs[2] = continuation as Continuation<*>
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val invoked = dispatch(Process.getStartElapsedRealtime().toInt(), Process.myUid(), typedArgs,
                startElapsed, -984951965, SystemClock.elapsedRealtime().toInt(), 984951965)
            val current = secondaryCounter
            val low = current and 7
            // low minus (c or 7).inv() minus 1 equals (c and 7) + (c or 7), which is c + 7.
            next = low - ((current xor 7) or low).inv() - 1
            primaryCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return invoked
        }

        /**
         * Builds a new instance that carries the same receipts and fragment and is bound to the
         * given completion.
         */
        private fun createImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as ReceiptNavigationLambda
            val continuation = args[2] as Continuation<*>
            val createdLambda = ReceiptNavigationLambda(lambda.firstReceipt, lambda.secondReceipt,
                lambda.fragment, continuation)
            val current = secondaryCounter
            // flipped + doubled equals c + 0x79. The c + 0x77 computed next from the same current
            // overwrites this result.
            val flipped = current xor 0x79
            val doubled = -(-((current and 0x79) shl 1))
            var next = ((flipped or doubled) shl 1) - (flipped xor doubled)
            primaryCounter = next % 128
            val created: Continuation<Any?> = createdLambda
            val toggled = current xor 0x77
            val merged = ((current and 0x77) or toggled) shl 1
            val negated = -toggled
            next = ((merged or negated) shl 1) - (merged xor negated)
            primaryCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return created
        }

        /**
         * Start path for invoke. It gets a new instance from create, then runs its first step by
         * dispatching with the key pair that invokeSuspend uses and Result.success(Unit) as input.
         * The result is therefore either COROUTINE_SUSPENDED or Unit.
         */
        private fun invokeTypedImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as ReceiptNavigationLambda
            val scope = args[1] as CoroutineScope
            val continuation = args[2] as Continuation<*>
            var current = secondaryCounter
            val low = current and 0x7d
            var next = low + ((current xor 0x7d) or low)
            primaryCounter = next % 128
            var parity = next % 2
            // parity is taken before create runs, from next = secondaryCounter + 0x7d.
            val created = lambda.create(scope, continuation) as ReceiptNavigationLambda
            if (parity == 0) {
                throw NullPointerException()
            }
            // The first resume is given a successful Unit result, which the label 0 branch lets
            // through getOrThrow.
            val resumeArgs = arrayOf<Any?>(created, Result.success(Unit))
            current = secondaryCounter
            val flipped = current xor 0x3f
            // (c and 0x3f) or (c xor 0x3f) equals c or 0x3f; doubling that and subtracting c xor
            // 0x3f gives c + 0x3f.
            next = (((current and 0x3f) or flipped) shl 1) - flipped
            primaryCounter = next % 128
            parity = next % 2
            val runtime = Runtime.getRuntime()
            if (parity == 0) {
                val totalMemory = runtime.totalMemory().toInt()
                dispatch(Random().nextInt(), Thread.activeCount(), resumeArgs, totalMemory, -231468985,
                    SystemClock.uptimeMillis().toInt(), 231468988)
                throw NullPointerException()
            }
            val totalMemory = runtime.totalMemory().toInt()
            val resumed = dispatch(Random().nextInt(), Thread.activeCount(), resumeArgs, totalMemory, -231468985,
                SystemClock.uptimeMillis().toInt(), 231468988)
            current = secondaryCounter
            // next equals c + 0x7e - 1, which is c + 125.
            next = ((current or 0x7e) shl 1) - (current xor 0x7e) - 1
            primaryCounter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return resumed
        }
    }
}
