/*
 * Runs a two-argument suspend lambda that, once resumed, collects values from the screen's view
 * models and a record, passes five of them by reflection to a method named setPinData on the pin
 * model, and then launches a navigation lambda on the view lifecycle scope. Each entry point
 * (create, invoke, invokeInScope, invokeSuspend) packs its arguments into an array and calls the
 * companion dispatch, which mixes seven ints into a route number and runs one of four private
 * helpers. invokeWithScope and invokeUntyped call dispatch again rather than calling other helpers
 * directly. The companion counters unknownTagCheck and fieldId are shared by every instance, and
 * each helper advances them to pick parity branches.
 */
@file:Suppress(
    "INVISIBLE_MEMBER",
    "INVISIBLE_REFERENCE",
    "UNCHECKED_CAST",
    "DIVISION_BY_ZERO",
    "UNUSED_VARIABLE",
    "DEPRECATION"
)

package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import java.lang.reflect.Method
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the screen the body works on and the optional description that becomes the last setPinData
 * argument; the arity 2 passed to SuspendLambda matches the Function2 interface.
 */
internal class SavePinDataLambda(
    private val screen: PinDataFragmentBase,
    private val contentDescription: String?,
    completion: Continuation<in SavePinDataLambda>?
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Packs value and completion with this instance for dispatch; the memory and uid readings only
     * feed the route formula next to the two constants, which sum to 1, the number of the
     * createInstance branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val callArgs = arrayOf<Any?>(this, value, completion)
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val uid = Process.myUid()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        return dispatch(uid, Runtime.getRuntime().totalMemory().toInt(), callArgs, freeMemory, 1335756817, -1335756816, totalMemory) as Continuation<Unit>
    }

    /**
     * Packs both untyped arguments with this instance; the two constants here sum to 0, a number
     * that none of the named when branches uses.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val callArgs = arrayOf<Any?>(this, p1, p2)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(startUptime, Process.getElapsedCpuTime().toInt(), callArgs, startElapsed, -1168525913, 1168525913, maxMemory)
    }

    /**
     * Typed counterpart of invoke for a scope and continuation; its constants sum to 2, the number
     * of the invokeWithScope branch, and invokeUntyped makes this same dispatch call.
     */
    private fun invokeInScope(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        val callArgs = arrayOf<Any?>(this, scope, continuation)
        val pid = Process.myPid()
        val activeCount = Thread.activeCount()
        val tid = Process.myTid()
        return dispatch(activeCount, Runtime.getRuntime().totalMemory().toInt(), callArgs, tid, -726229007, 726229009, pid)
    }

    /**
     * Resumes the body with the previous step's result; its constants sum to 3, the number of the
     * runBody branch, and invokeWithScope repeats this exact call with a fresh instance and Unit.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val callArgs = arrayOf<Any?>(this, result)
        val threadId = Thread.currentThread().id.toInt()
        val firstUptime = SystemClock.uptimeMillis().toInt()
        val secondUptime = SystemClock.uptimeMillis().toInt()
        return dispatch(firstUptime, SystemClock.uptimeMillis().toInt(), callArgs, secondUptime, -1279255550, 1279255553, threadId)
    }

    companion object {
        /**
         * Table read by decodeBytes, and read at fixed indexes 4, 12, 26 and 61 by runBody to
         * build the arguments for each decodeBytes call.
         */
        private val encodedBytes: ByteArray = byteArrayOf()
        private const val ENCODED_SEED = 54
        /**
         * Shared counter that stays in 0..127, because every update adds a positive amount to a
         * non-negative value before taking % 128; its parity picks branches in runBody and the
         * helpers.
         */
        private var unknownTagCheck = 0
        /**
         * Second shared counter; each update reads one of the two counters and writes the other,
         * so the order of calls across instances changes later branch choices.
         */
        private var fieldId = 1

        /**
         * Picks the member to run from a mix of the arguments.
         */
        @JvmStatic
        fun dispatch(selector: Int, index: Int, args: Array<Any?>, minLength: Int, magic: Int, key: Int, extra: Int): Any? {
            // All arithmetic here is Int and wraps silently on overflow, so the large products
            // never throw; combined, maskedExtra and maskedKey are bitwise mixes of key, magic and
            // extra that enter both sums with opposite-signed coefficients.
            val combined = key or magic or extra
            val maskedExtra = (extra.inv() or magic).inv() or key
            val maskedKey = (key.inv() or magic).inv()
            val linear = key + magic + selector + 1132004924 * minLength + -2047965933 * index
            val linearSquare = linear * linear
            val partial = key * -767560105 - 1188649921 + magic * -767559017 + combined * -544 + maskedExtra * 544 + maskedKey * 544 + selector * -767559561 +
                minLength * 1544553956 + index * -1468578859 + linearSquare * -2108293120
            val route = 1650805025 * key - 289800192 + -1513965855 * magic + -565098208 * combined + maskedExtra * 565098208 + 565098208 * maskedKey +
                -2079064064 * selector + 1823473664 * minLength + 830210048 * index + -1143341056 * linearSquare + partial * partial * -2075787264
            // Only route values 1, 2 and 3 reach the named helpers; every other Int, including 0
            // and negatives, runs invokeUntyped.
            return when (route) {
                1 -> createInstance(args)
                2 -> invokeWithScope(args)
                3 -> runBody(args)
                else -> invokeUntyped(args)
            }
        }

        @JvmStatic
        private fun runBody(args: Array<Any?>): Any? {
            // Runs the lambda body: args[0] must be a SavePinDataLambda and args[1] the result
            // given to invokeSuspend. The main path builds two navigation targets, reads values
            // from the screen's models, hands five of them to setPinData and launches the
            // navigation step, returning Unit.
            val lambda = args[0] as SavePinDataLambda
            val result = args[1]
            // The expression reduces to unknownTagCheck + 97; with unknownTagCheck at 0, state is
            // 97, fieldId becomes 97, and the odd value takes the main path.
            val state = -2 - (unknownTagCheck + 98).inv()
            fieldId = state % 128
            if (state % 2 != 0) {
                // Rethrows a failed resume result.
                if (result is Result<*>) result.getOrThrow()
                // Built first so it can be handed to NavigateAfterPinLambda together with the
                // second target at the end.
                val directions = ApplicationStroageSpace.createAction()
                val branchState = unknownTagCheck
                // Reduces to unknownTagCheck + 41, since xor plus twice the and equals the sum;
                // both branches build the same three values in the same order.
                val branchNext = (branchState xor 0x29) + ((branchState and 0x29) shl 1)
                fieldId = branchNext % 128
                val secureDirections: NavDirections
                val pinModel: AndroidViewModel
                val record: PinDataSave.Record
                if (branchNext % 2 == 0) {
                    val noArgs = arrayOfNulls<Any>(0)
                    val priority = Thread.currentThread().priority
                    val startElapsed = Process.getStartElapsedRealtime().toInt()
                    val randomValue = Random().nextInt()
                    // The second target comes from SecureStorageSpace.dispatch with an empty
                    // argument array; the cast throws ClassCastException if that call returns
                    // anything other than NavDirections.
                    secureDirections = SecureStorageSpace.dispatch(772662799, startElapsed, noArgs,
                        Thread.activeCount(), priority, randomValue, -772662799) as NavDirections
                    // activityResultLauncher on the screen supplies the AndroidViewModel that
                    // later receives setPinData.
                    pinModel = lambda.screen.activityResultLauncher()
                    val screenArgs = arrayOf<Any?>(lambda.screen)
                    val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                    val pid = Process.myPid()
                    // The record comes from PinDataFragmentBase.dispatch with the screen as its
                    // only argument, and is the sole input for the Long computed below.
                    record = PinDataFragmentBase.dispatch(Thread.currentThread().id.toInt(),
                        -1021834120, screenArgs, totalMemory, pid, 1021834125, Random().nextInt(146595012)) as PinDataSave.Record
                    // Throws ArithmeticException.
                    val trap = 77 / 0
                } else {
                    val noArgs = arrayOfNulls<Any>(0)
                    val priority = Thread.currentThread().priority
                    val startElapsed = Process.getStartElapsedRealtime().toInt()
                    val randomValue = Random().nextInt()
                    secureDirections = SecureStorageSpace.dispatch(772662799, startElapsed, noArgs,
                        Thread.activeCount(), priority, randomValue, -772662799) as NavDirections
                    pinModel = lambda.screen.activityResultLauncher()
                    val screenArgs = arrayOf<Any?>(lambda.screen)
                    val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                    val pid = Process.myPid()
                    record = PinDataFragmentBase.dispatch(Thread.currentThread().id.toInt(),
                        -1021834120, screenArgs, totalMemory, pid, 1021834125, Random().nextInt(146595012)) as PinDataSave.Record
                }
                // Only fieldId changes here, to (unknownTagCheck + 75) % 128, and it is
                // overwritten before any read.
                val afterState = unknownTagCheck + 75
                fieldId = afterState % 128
                val recordArgs = arrayOf<Any?>(record)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                // Turns the record into the Long that becomes the first setPinData argument.
                val longValue = PinDataSave.Record.dispatch(-345463250,
                    Thread.currentThread().id.toInt(), SystemClock.uptimeMillis().toInt(), recordArgs, 345463256,
                    Random().nextInt(), totalMemory) as Long
                val dataModel = lambda.screen.dataViewModel()
                val context = lambda.screen.requireContext()
                val checkState = unknownTagCheck + 1
                fieldId = checkState % 128
                // checkState is unknownTagCheck + 1; with unknownTagCheck at 0 it is 1, which is
                // odd, so the block is skipped and execution reaches firstValue below.
                if (checkState % 2 == 0) {
                    try {
                        val contextArgs = arrayOf<Any?>(context)
                        // The Method comes from genXor's cache by id and is resolved only on a
                        // miss, with a name built by decodeBytes and a single Context parameter.
                        var method = genXor.cachedMethod(-409647476)
                        if (method == null) {
                            // With these inputs the platform calls return 0, so the resolve call
                            // gets a zero char and a name length of 30.
                            val marker = ExpandableListView.getPackedPositionType(0L).toChar()
                            val length = PointF.length(0.0f, 0.0f)
                            val nameLength = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 30
                            val nameKey = 15235 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            val seed = encodedBytes[4]
                            val out = arrayOfNulls<Any>(1)
                            decodeBytes(seed.toShort(), seed.toInt(), (seed.toInt() or 0x25).toByte().toShort(), out)
                            method = genXor.resolveMethod(marker, nameLength, nameKey, -332788036, false, out[0] as String,
                                arrayOf<Class<*>>(Context::class.java))
                        }
                        (method as Method).invoke(dataModel, *contextArgs)
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause shows callers the
                        // original exception, and a throwable with no cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    val secondModel = lambda.screen.dataViewModel()
                    try {
                        var method = genXor.cachedMethod(1365585099)
                        if (method == null) {
                            val marker = View.MeasureSpec.getMode(0).toChar()
                            val nameLength = 30 - TextUtils.indexOf("", "")
                            val nameKey = View.getDefaultSize(0, 0) + 15235
                            val bytes = encodedBytes
                            val first = bytes[4]
                            val second = (-bytes[12]).toByte()
                            val third = (-bytes[61]).toByte()
                            val out = arrayOfNulls<Any>(1)
                            decodeBytes(first.toShort(), second.toInt(), third.toShort(), out)
                            method = genXor.resolveMethod(marker, nameLength, nameKey, 1524262139, false, out[0] as String, arrayOf<Class<*>>())
                        }
                        (method as Method).invoke(secondModel) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    throw NullPointerException()
                }
                // Calls the resolved one-argument method on dataModel with the context and keeps
                // its result, which setPinData later receives in a String parameter.
                val firstValue: Any? = try {
                    val contextArgs = arrayOf<Any?>(context)
                    var method = genXor.cachedMethod(-409647476)
                    if (method == null) {
                        // Color.red(0) and getPackedPositionGroup(0L) both return 0, giving the
                        // same zero char and 15235 key as the lookup above for the same id.
                        val marker = Color.red(0).toChar()
                        val nameLength = (ViewConfiguration.getScrollBarSize() shr 8) + 30
                        val nameKey = 15235 - ExpandableListView.getPackedPositionGroup(0L)
                        val seed = encodedBytes[4]
                        val out = arrayOfNulls<Any>(1)
                        decodeBytes(seed.toShort(), seed.toInt(), (seed.toInt() or 0x25).toByte().toShort(), out)
                        method = genXor.resolveMethod(marker, nameLength, nameKey, -332788036, false, out[0] as String,
                            arrayOf<Class<*>>(Context::class.java))
                    }
                    (method as Method).invoke(dataModel, *contextArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondModel = lambda.screen.dataViewModel()
                // Calls a no-argument method on a freshly fetched data model and casts its return
                // to Int; any other type throws ClassCastException, and the value becomes the
                // third setPinData argument.
                val intValue: Int = try {
                    var method = genXor.cachedMethod(1365585099)
                    if (method == null) {
                        val marker = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        val nameLength = TextUtils.indexOf("", '0') + 31
                        val nameKey = Gravity.getAbsoluteGravity(0, 0) + 15235
                        val bytes = encodedBytes
                        val first = bytes[4]
                        val second = (-bytes[12]).toByte()
                        val third = (-bytes[61]).toByte()
                        val out = arrayOfNulls<Any>(1)
                        decodeBytes(first.toShort(), second.toInt(), third.toShort(), out)
                        method = genXor.resolveMethod(marker, nameLength, nameKey, 1524262139, false, out[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(secondModel) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val modelState = unknownTagCheck
                // Reduces to unknownTagCheck + 81, because subtracting the inverse of x and then 1
                // adds x.
                val modelNext = (modelState xor 0x51) - ((modelState and 0x51) shl 1).inv() - 1
                fieldId = modelNext % 128
                val thirdModel = lambda.screen.dataViewModel()
                // Third lookup, a no-argument method on another fetch of the data model; its
                // decode call passes bytes[4] as both count and add, and the result becomes the
                // fourth setPinData argument.
                val thirdValue: Any? = try {
                    var method = genXor.cachedMethod(-1507969310)
                    if (method == null) {
                        val marker = View.resolveSize(0, 0).toChar()
                        val nameLength = 30 - TextUtils.getOffsetBefore("", 0)
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val nameKey = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 15235
                        val bytes = encodedBytes
                        val first = bytes[4]
                        val second = bytes[26]
                        val out = arrayOfNulls<Any>(1)
                        decodeBytes(first.toShort(), second.toInt(), first.toShort(), out)
                        method = genXor.resolveMethod(marker, nameLength, nameKey, -1381925166, false, out[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(thirdModel)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val description = lambda.contentDescription
                val flowState = fieldId
                // The bit operations reduce to fieldId + 65: the or of the xor and the and is the
                // plain or, and twice the or minus the xor is the sum. This is the only write to
                // unknownTagCheck in the body, and an even value continues below.
                val flowNext = ((((flowState xor 0x41) or (flowState and 0x41)) shl 1) -
                    (-((flowState.inv() and 0x41) or (flowState and 0x41.inv()))).inv()) - 1
                unknownTagCheck = flowNext % 128
                if (flowNext % 2 != 0) {
                    try {
                        val pinArgs = arrayOfNulls<Any>(5)
                        pinArgs[4] = description
                        pinArgs[3] = thirdValue
                        pinArgs[2] = intValue
                        pinArgs[1] = firstValue
                        pinArgs[0] = longValue
                        val cached = genXor.cachedMethod(-1213066677)
                        ((cached ?: genXor.resolveMethod((ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            18 - Drawable.resolveOpacity(0, 0), 15078 - TextUtils.indexOf("", '0'), -1139975557,
                            false, "setPinData",
                            arrayOf<Class<*>>(java.lang.Long.TYPE, String::class.java, Integer.TYPE, String::class.java, String::class.java))) as Method)
                            .invoke(pinModel, *pinArgs)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    lambda.screen.viewLifecycleOwner
                    throw NullPointerException()
                }
                try {
                    // setPinData is looked up by literal name with parameters long, String, int,
                    // String, String, filled from pinArgs in that order, so firstValue and
                    // thirdValue must be Strings or null, or Method.invoke throws
                    // IllegalArgumentException.
                    val pinArgs = arrayOfNulls<Any>(5)
                    pinArgs[4] = description
                    pinArgs[3] = thirdValue
                    pinArgs[2] = intValue
                    pinArgs[1] = firstValue
                    pinArgs[0] = longValue
                    val cached = genXor.cachedMethod(-1213066677)
                    ((cached ?: genXor.resolveMethod((Process.myTid() shr 22).toChar(), 18 - Color.red(0),
                        15078 - TextUtils.lastIndexOf("", '0', 0), -1139975557, false, "setPinData",
                        arrayOf<Class<*>>(java.lang.Long.TYPE, String::class.java, Integer.TYPE, String::class.java, String::class.java))) as Method)
                        .invoke(pinModel, *pinArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The launch is tied to viewLifecycleOwner's lifecycle, so it is cancelled when
                // that lifecycle is destroyed.
                val viewLifecycleOwner = lambda.screen.viewLifecycleOwner
                val lifecycleScope = viewLifecycleOwner.lifecycleScope
                // Passes the screen, the SecureStorageSpace target and the createAction target; a
                // null completion is the usual argument when a suspend lambda instance is built
                // for launching.
                val navigate = NavigateAfterPinLambda(lambda.screen, secureDirections, directions, null)
                val launchState = unknownTagCheck
                val launchLow = launchState and 0x31
                // Reduces to unknownTagCheck + 49: low is the and, high works out to the or, and
                // the and plus the or of two values is their sum.
                val launchHigh = -(-((launchState xor 0x31) or launchLow))
                val launchNext = (launchLow and launchHigh) + (launchHigh or launchLow)
                fieldId = launchNext % 128
                // launchWhenResumed starts the block once the lifecycle is at least RESUMED and
                // suspends it while the lifecycle is below that state, so navigation does not run
                // while the view is paused.
                lifecycleScope.launchWhenResumed(navigate as suspend CoroutineScope.() -> Unit)
                val unit = Unit
                val endState = unknownTagCheck
                // Reduces to unknownTagCheck + 97: endDoubled is twice the or, endNegated is the
                // negative xor, and their and plus or is their sum.
                val endMixed = endState xor 0x61
                val endDoubled = ((endState and 0x61) or endMixed) shl 1
                val endNegated = -endMixed
                val endNext = (endDoubled and endNegated) + (endDoubled or endNegated)
                fieldId = endNext % 128
                if (endNext % 2 == 0) {
                    // Throws ArithmeticException.
                    val trap = 33 / 0
                }
                // Unit is the completed result, which dispatch hands back to invokeSuspend's
                // caller.
                return unit
            }
            if (result is Result<*>) result.getOrThrow()
            ApplicationStroageSpace.createAction()
            throw NullPointerException()
        }

        @JvmStatic
        private fun invokeWithScope(args: Array<Any?>): Any? {
            // Follows the usual suspend lambda invoke pattern: create a fresh instance for the
            // scope and continuation, then resume it with Unit; args[2] must be a Continuation.
            val callArgs = arrayOfNulls<Any>(2)
            val lambda = args[0] as SavePinDataLambda
            val scope = args[1] as CoroutineScope
            val continuation = args[2] as Continuation<*>
            val startState = unknownTagCheck
            // Reduces to unknownTagCheck + 103, because the and plus the or of two values is their
            // sum.
            val startNext = (startState and 0x67) + (startState or 0x67)
            fieldId = startNext % 128
            // The body runs on the new instance, not on args[0], so each invocation has its own
            // coroutine state.
            callArgs[0] = lambda.create(scope, continuation) as SavePinDataLambda
            callArgs[1] = Unit
            val midState = unknownTagCheck
            val midLow = midState and 0xd
            val midHigh = -(-((midState xor 0xd) or midLow))
            val midNext = (midLow and midHigh) + (midHigh or midLow)
            fieldId = midNext % 128
            val threadId = Thread.currentThread().id.toInt()
            val firstUptime = SystemClock.uptimeMillis().toInt()
            val secondUptime = SystemClock.uptimeMillis().toInt()
            // Same dispatch call as invokeSuspend, here with the fresh instance and Unit as the
            // result, so it returns whatever the body returns.
            val result = dispatch(firstUptime, SystemClock.uptimeMillis().toInt(), callArgs, secondUptime, -1279255550, 1279255553, threadId)
            val endState = fieldId
            val endLow = endState and 0x4b
            // Reduces to fieldId + 75, and the result is written back to unknownTagCheck.
            val endNext = endLow + ((endState xor 0x4b) or endLow)
            unknownTagCheck = endNext % 128
            if (endNext % 2 != 0) {
                // Throws ArithmeticException.
                val trap = 57 / 0
            }
            return result
        }

        @JvmStatic
        private fun createInstance(args: Array<Any?>): Any? {
            // Copies screen and contentDescription into a new instance bound to args[2]; args[1]
            // is never read.
            val lambda = args[0] as SavePinDataLambda
            val completion = args[2] as Continuation<in SavePinDataLambda>
            val created = SavePinDataLambda(lambda.screen, lambda.contentDescription, completion)
            val state = fieldId
            val next = state + 105
            unknownTagCheck = next % 128
            val result: Continuation<Any?> = created
            // Both writes go to unknownTagCheck, so only this one survives: with fieldId 0 the
            // first gives 105 and this one gives (0 xor 37) + 0 = 37.
            val secondNext = (state xor 0x25) + ((state and 0x25) shl 1)
            unknownTagCheck = secondNext % 128
            return result
        }

        @JvmStatic
        private fun invokeUntyped(args: Array<Any?>): Any? {
            // Casts args[1] and args[2] to CoroutineScope and Continuation, which throws
            // ClassCastException for other types, then makes the same dispatch call as
            // invokeInScope.
            val lambda = args[0] as SavePinDataLambda
            val first = args[1]
            val second = args[2]
            val state = fieldId
            val low = state and 0x6b
            // Reduces to fieldId + 107, which is stored in unknownTagCheck; its parity picks the
            // branch.
            val next = low + ((state xor 0x6b) or low)
            unknownTagCheck = next % 128
            val parity = next % 2
            val scope = first as CoroutineScope
            val continuation = second as Continuation<*>
            val result: Any?
            if (parity != 0) {
                val callArgs = arrayOf<Any?>(lambda, scope, continuation)
                val pid = Process.myPid()
                val activeCount = Thread.activeCount()
                val tid = Process.myTid()
                result = dispatch(activeCount, Runtime.getRuntime().totalMemory().toInt(), callArgs, tid, -726229007, 726229009, pid)
                // Throws ArithmeticException.
                val trap = 74 / 0
            } else {
                val callArgs = arrayOf<Any?>(lambda, scope, continuation)
                val pid = Process.myPid()
                val activeCount = Thread.activeCount()
                val tid = Process.myTid()
                result = dispatch(activeCount, Runtime.getRuntime().totalMemory().toInt(), callArgs, tid, -726229007, 726229009, pid)
            }
            return result
        }

        /**
         * Rebuilds a method name from [encodedBytes] and stores it in out[0].
         */
        @JvmStatic
        private fun decodeBytes(count: Short, shift: Int, add: Short, out: Array<Any?>) {
            // The first output byte is count * 3 + 103, the output length is shift + 15, and the
            // table is read upward from index 41 - add; each further byte is the previous value
            // plus the next table byte minus 2. With count 0 the first byte is 103, and a table
            // byte of 2 repeats the previous byte.
            val encoded: ByteArray? = encodedBytes
            var value = count * 3 + 103
            val length = shift + 15
            var index = 41 - add
            val decoded = ByteArray(length)
            run decode@{
                var step: Int
                var position: Int
                if (encoded == null) {
                    step = value
                    value = length
                    position = 0
                } else {
                    position = 1
                    decoded[0] = value.toByte()
                    // A length of 1 stops after the first byte without reading the table; a length
                    // of 0 fails at decoded[0], and a negative length fails at the array
                    // allocation.
                    if (position == length) {
                        return@decode
                    }
                    step = encoded[index].toInt()
                }
                while (true) {
                    // value is kept as a full Int, so it is truncated to a byte only when stored,
                    // and later steps build on the untruncated sum.
                    value = value + step - 2
                    index++
                    decoded[position++] = value.toByte()
                    if (position == length) {
                        break
                    }
                    step = encoded!![index].toInt()
                }
            }
            // The String(byte[], hibyte) constructor with hibyte 0 turns each byte into the char
            // with the same low 8 bits, so bytes above 127 map to chars 128 to 255 rather than to
            // negative values.
            out[0] = java.lang.String(decoded, 0)
        }
    }
}
