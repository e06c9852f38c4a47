/*
 * Runs a two-argument suspend lambda, taking a scope and a completion, through a dispatch
 * function. Dispatch derives a selector from key and mix integers and calls one of four companion
 * implementations. On its first pass the body builds five blocks around the callback and calls
 * TerminalsFailureHandler.handle with them, the failure and this lambda. If handle returns
 * COROUTINE_SUSPENDED the body returns it too, and a later resume validates the result before
 * continuing. Both the direct path and the resumed path then call setGlobalMonitor on the failure
 * through a cached reflective Method and pass the callback and its return value to
 * TerminalsFragment.dispatch. The pingCounter and pongCounter values in the companion are shared
 * by every instance, and their parity chooses branches throughout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package lorvato

import io.weldaria.softpos.ui.terminal.TerminalsFragment
import o.TerminalsReconcilingLambda
import o.TerminalsUpdatingLambda
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda of arity two (scope, completion). It hands a failure of loading the terminals to
 * TerminalsFailureHandler along with five follow-up blocks, then forwards the return value of the
 * failure's setGlobalMonitor method to the callback.
 */
internal class TerminalsFailureCoroutine(
    private val failure: RuntimeException,
    private val callback: TerminalsFragment,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run and 1 while waiting on TerminalsFailureHandler.handle. A resume at any
     * other value is rejected.
     */
    private var label: Int = 0

    /**
     * Because these counters sit in the companion, concurrent runs on different threads interleave
     * their updates, with no synchronization.
     */
    companion object {
        // Counters stepped by the obfuscated arithmetic below
        private var pingCounter: Int = 1
        private var pongCounter: Int = 0

        // Computes an obfuscated selector and routes to one of the implementations below
        @JvmStatic
        fun dispatch(
            mix1: Int,
            mix2: Int,
            key1: Int,
            mix3: Int,
            mix4: Int,
            args: Array<Any?>,
            key2: Int,
        ): Any? {
            // The masks are bitwise mixes of key1, key2 and mix3. Only the selector computed from
            // them below is used.
            val notKey1 = key1.inv()
            val maskA = (notKey1 or key2).inv() or (notKey1 or mix3).inv() or (key2 or mix3).inv()
            val maskB = (key1 or mix3).inv() or key2
            val maskC = (mix3 or (key1 or key2)).inv() or (notKey1 or key2.inv() or mix3.inv()).inv()
            // Int products and squares wrap on overflow. The runtime readings that callers pass,
            // such as uptime, thread priority, random numbers and memory sizes, enter through mix1
            // to mix4.
            val sum = key1 + key2 + mix2 + 862446602 * mix1 + 395103901 * mix4
            val square = sum * sum
            val mixed = key1 * 1384179468 + 550727958 + key2 * 1384180977 + maskA * 503 + maskB * -1006 +
                maskC * 503 + mix2 * 1384179971 + mix1 * 1640285726 + mix4 * 120803543 + square * 2025127936
            val selector = -1892237052 * key1 - 438566912 + -683246085 * key2 + maskA * 402996989 +
                -805993978 * maskB + 402996989 * maskC + -1489240064 * mix2 + -128450560 * mix1 +
                -674496512 * mix4 + -1108934656 * square + mixed * mixed * -275709952
            // Selector 1 starts a run, 2 creates an instance, 3 runs the body, and any other value
            // bridges the untyped invoke. Which one a key set reaches follows only from the
            // formula above.
            return when (selector) {
                1 -> invokeWithCompletion(args)
                2 -> createImpl(args)
                3 -> invokeSuspendImpl(args)
                else -> invokeBridge(args)
            }
        }

        /**
         * The first pass and a resume at state 1 both leave the labelled run block and continue to
         * the reflective call. Only a suspension inside handle returns early.
         */
        private fun invokeSuspendImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsFailureCoroutine
            val result = args[1] as Result<Any?>
            val zero = 2 % 2
            // For example, pingCounter 1 gives entryStep 62, and that becomes pongCounter.
            val entryStep = pingCounter + 61
            pongCounter = entryStep % 128
            val entryParity = entryStep % 2
            val suspended = COROUTINE_SUSPENDED
            val state = lambda.label
            run resumed@{
                // getOrThrow runs first, so a failed Result given to a fresh run is rethrown
                // before any block is built.
                if (state == 0) {
                    result.getOrThrow()
                    val failure = lambda.failure
                    // Each block gets a null completion and is passed to the handler as a value.
                    // Only the error dialog block also captures the failure.
                    val errorDialogBlock = TerminalsErrorDialogLambda(lambda.callback, lambda.failure, null)
                    val reconcilingBlock = TerminalsReconcilingLambda(lambda.callback, null)
                    val updatingBlock = TerminalsUpdatingLambda(lambda.callback, null)
                    val appUpdateBlock = TerminalsAppUpdateLambda(lambda.callback, null)
                    val notAuthorizedBlock = TerminalsNotAuthorizedLambda(lambda.callback, null)
                    val startCounter = pongCounter
                    val startMix = (startCounter and 0x3d.inv()) or (startCounter.inv() and 0x3d)
                    val startShift = -(-((startCounter and 0x3d) shl 1))
                    val startStep = ((startMix or startShift) shl 1) - (startMix xor startShift)
                    pingCounter = startStep % 128
                    val startParity = startStep % 2
                    // The label is set before handle is called. If handle suspends, the next
                    // resume of this lambda therefore takes the state-1 path instead of starting
                    // again.
                    lambda.label = 1
                    val callMask = startCounter and 0x73
                    // Both branches make the same handle call with this lambda as the last
                    // argument. A return other than COROUTINE_SUSPENDED leaves the run block and
                    // continues to the reflective call.
                    val callStep = callMask - (-(-((startCounter xor 0x73) or callMask))).inv() - 1
                    pingCounter = callStep % 128
                    if (callStep % 2 == 0) {
                        val outcome = TerminalsFailureHandler.handle(
                            failure, errorDialogBlock, reconcilingBlock, updatingBlock, appUpdateBlock, notAuthorizedBlock, lambda,
                        )
                        val crash = 72 / 0
                        if (outcome !== suspended) {
                            return@resumed
                        }
                    } else if (TerminalsFailureHandler.handle(
                            failure, errorDialogBlock, reconcilingBlock, updatingBlock, appUpdateBlock, notAuthorizedBlock, lambda,
                        ) !== suspended
                    ) {
                        return@resumed
                    }
                    // Reached only when handle returned COROUTINE_SUSPENDED. The counters are
                    // advanced and the suspension marker goes back to the caller, leaving label at
                    // 1.
                    val suspendCounter = pingCounter
                    val suspendMask = suspendCounter and 0x5d
                    val suspendStep = ((suspendCounter or 0x5d) and suspendMask.inv()) - (suspendMask shl 1).inv() - 1
                    val suspendRemainder = suspendStep % 128
                    pongCounter = suspendRemainder
                    val suspendParity = suspendStep % 2
                    val suspendMix = suspendRemainder xor 0x23
                    val suspendExit = (((suspendRemainder and 0x23) or suspendMix) shl 1) - suspendMix
                    pingCounter = suspendExit % 128
                    val suspendExitParity = suspendExit % 2
                    return suspended
                }
                // Reached only on a resume, because state 0 always either returns or leaves the
                // run block above.
                val resumeCounter = pongCounter
                val resumeMask = resumeCounter and 0x29
                val resumeStep = (((resumeCounter xor 0x29) or resumeMask) shl 1) -
                    (-((resumeCounter or 0x29) and resumeMask.inv())).inv() - 1
                val resumeRemainder = resumeStep % 128
                pingCounter = resumeRemainder
                val resumeParity = resumeStep % 2
                // The counters have already advanced when this check runs, so even a rejected
                // resume changes the shared counter state.
                if (state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val checkMix = (resumeRemainder and 0x79.inv()) or (resumeRemainder.inv() and 0x79)
                val checkShift = (resumeRemainder and 0x79) shl 1
                val checkStep = (checkMix and checkShift) + (checkShift or checkMix)
                pongCounter = checkStep % 128
                val checkParity = checkStep % 2
                // A failure delivered when handle resumes this coroutine is rethrown here and
                // never reaches the reflective call.
                result.getOrThrow()
                val doneCounter = pongCounter
                val doneMask = doneCounter and 0x7d
                val doneStep = ((doneCounter or 0x7d) and doneMask.inv()) + (doneMask shl 1)
                pingCounter = doneStep % 128
                val doneParity = doneStep % 2
            }
            val callback = lambda.callback
            val failure = lambda.failure
            // Looks up "setGlobalMonitor" by reflection and calls it on the failure; an invocation error is unwrapped to its cause
            val monitor = try {
                // The integer key selects a cached Method. When nothing is cached, resolve
                // receives computed arguments, the name and an empty parameter type array, so a
                // no-argument method is looked up.
                val cachedMethod = MethodCache.cached(-587710251)
                ((if (cachedMethod == null) {
                    MethodCache.resolve(
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 10,
                        TextUtils.indexOf("", '0', 0, 0) + 16960,
                        -683210523,
                        false,
                        "setGlobalMonitor",
                        arrayOf<Class<*>>(),
                    )
                } else {
                    cachedMethod
                }) as Method).invoke(failure)
            } catch (error: Throwable) {
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }
            // Method.invoke returns null for a void method, so the monitor slot may hold null.
            val dispatchArgs = arrayOf<Any?>(callback, monitor)
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            TerminalsFragment.dispatch(
                629815728, -629815712, dispatchArgs, Process.myPid(),
                Process.getStartElapsedRealtime().toInt(), Thread.activeCount(), startElapsed,
            )
            val exitCounter = pingCounter
            // exitSum is pingCounter + 110, and ~exitSum + 2 * exitSum is exitSum - 1, so exitStep
            // is pingCounter + 109. Only an even value reaches the Unit return.
            val exitSum = (exitCounter xor 0x6e) + ((exitCounter and 0x6e) shl 1)
            val exitStep = exitSum.inv() + (exitSum shl 1)
            pongCounter = exitStep % 128
            if (exitStep % 2 != 0) {
                val unit = Unit
                throw NullPointerException()
            }
            return Unit
        }

        /**
         * The new coroutine copies the failure and callback and binds them to the given
         * completion. args[1] is read but not passed on, so the instance keeps no scope.
         */
        private fun createImpl(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsFailureCoroutine
            val value = args[1]
            val completion = args[2] as Continuation<Any?>?
            val zero = 2 % 2
            val created = TerminalsFailureCoroutine(lambda.failure, lambda.callback, completion)
            val entryCounter = pongCounter
            val entryMix = (entryCounter and 0x15.inv()) or (entryCounter.inv() and 0x15)
            val entryShift = (entryCounter and 0x15) shl 1
            // entryMix is pongCounter xor 0x15 and entryShift is twice their common bits, so
            // entryStep is pongCounter + 21. For example, 0 gives 21, which is odd, so the branch
            // below is skipped.
            val entryStep = (entryMix and entryShift) + (entryMix or entryShift)
            pingCounter = entryStep % 128
            val entryParity = entryStep % 2
            val continuation: Continuation<Any?> = created
            if (entryParity == 0) {
                val crash = 85 / 0
            }
            val exitShift = ((entryCounter xor 0x13) or (entryCounter and 0x13)) shl 1
            val exitNegated = -((entryCounter.inv() and 0x13) or (entryCounter and 0x13.inv()))
            val exitStep = ((exitShift or exitNegated) shl 1) - (exitNegated xor exitShift)
            pingCounter = exitStep % 128
            val exitParity = exitStep % 2
            return continuation
        }

        /**
         * Starts a run. create binds a fresh instance to the scope and completion, then dispatch
         * is called with the invokeSuspend key set and Result.success(Unit), so the body begins at
         * state 0.
         */
        private fun invokeWithCompletion(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsFailureCoroutine
            val scope = args[1] as CoroutineScope?
            val completion = args[2] as Continuation<*>
            val zero = 2 % 2
            val entryCounter = pongCounter
            val entryStep = (((entryCounter xor 0x1f) or (entryCounter and 0x1f)) shl 1) -
                (-((entryCounter.inv() and 0x1f) or (entryCounter and 0x1f.inv()))).inv() - 1
            pingCounter = entryStep % 128
            val entryParity = entryStep % 2
            // The cast expects create to return an instance of this class, as createImpl does.
            val created = lambda.create(scope, completion) as TerminalsFailureCoroutine
            val forwarded: Any?
            if (entryParity == 0) {
                // Both branches build the same forwarded call. They differ only in what follows
                // it.
                val forwardedArgs = arrayOf<Any?>(created, Result.success(Unit))
                val nextInt = Random().nextInt()
                val priority = Thread.currentThread().priority
                forwarded = dispatch(
                    SystemClock.uptimeMillis().toInt(), priority, 33559694, nextInt, Process.myTid(),
                    forwardedArgs, -33559691,
                )
                val crash = 75 / 0
            } else {
                val forwardedArgs = arrayOf<Any?>(created, Result.success(Unit))
                val nextInt = Random().nextInt()
                val priority = Thread.currentThread().priority
                forwarded = dispatch(
                    SystemClock.uptimeMillis().toInt(), priority, 33559694, nextInt, Process.myTid(),
                    forwardedArgs, -33559691,
                )
            }
            return forwarded
        }

        /**
         * Bridges the untyped invoke(scope, completion). It casts both values and re-enters
         * dispatch with the key set used by the typed invoke.
         */
        private fun invokeBridge(args: Array<Any?>): Any? {
            val lambda = args[0] as TerminalsFailureCoroutine
            val scopeValue = args[1]
            val completionValue = args[2]
            val zero = 2 % 2
            val entryCounter = pongCounter
            // (a and 0x47) + (a or 0x47) equals a + 71. For example, pongCounter 0 gives 71, which
            // is odd, so the result of dispatch is returned directly.
            val entryStep = (entryCounter and 0x47) + (entryCounter or 0x47)
            pingCounter = entryStep % 128
            val entryParity = entryStep % 2
            val scope = scopeValue as CoroutineScope?
            val completion = completionValue as Continuation<*>?
            if (entryParity != 0) {
                val forwardedArgs = arrayOf<Any?>(lambda, scope, completion)
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                return dispatch(
                    Process.getStartUptimeMillis().toInt(), maxMemory, 1941891549, startElapsed,
                    Process.getStartUptimeMillis().toInt(), forwardedArgs, -1941891548,
                )
            }
            val forwardedArgs = arrayOf<Any?>(lambda, scope, completion)
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            dispatch(
                Process.getStartUptimeMillis().toInt(), maxMemory, 1941891549, startElapsed,
                Process.getStartUptimeMillis().toInt(), forwardedArgs, -1941891548,
            )
            throw NullPointerException()
        }
    }

    /**
     * The coroutine machinery calls this on every resume. This lambda and the result are passed
     * on, and the return value is whatever the selected implementation yields.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val args = arrayOf<Any?>(this, result)
        val nextInt = Random().nextInt()
        val priority = Thread.currentThread().priority
        return dispatch(
            SystemClock.uptimeMillis().toInt(), priority, 33559694, nextInt,
            Process.myTid(), args, -33559691,
        )
    }

    /**
     * Typed overload of invoke. It uses the same key set as invokeBridge's forwarded call, with
     * process start times and the maximum memory as mixes.
     */
    private fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val args = arrayOf<Any?>(this, scope, completion)
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(
            Process.getStartUptimeMillis().toInt(), maxMemory, 1941891549, startElapsed,
            Process.getStartUptimeMillis().toInt(), args, -1941891548,
        )
    }

    /**
     * Function2 entry point with its own key pair. The scope and completion arrive untyped and are
     * cast by whichever implementation dispatch picks.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val args = arrayOf<Any?>(this, scope, completion)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val nextInt = Random().nextInt(340810815)
        return dispatch(
            Process.getStartUptimeMillis().toInt(), nextInt, -412940961, totalMemory,
            Runtime.getRuntime().maxMemory().toInt(), args, 412940961,
        )
    }

    /**
     * value carries the scope from invoke. The dispatch result is cast to Continuation<Unit>,
     * which expects the selected implementation to return a continuation, as createImpl does.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val args = arrayOf<Any?>(this, value, completion)
        val nextInt = Random().nextInt(1549937904)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(
            SystemClock.uptimeMillis().toInt(), cpuTime, 925672771, nextInt, Thread.activeCount(),
            args, -925672769,
        ) as Continuation<Unit>
    }
}
