/*
 * Handles a terminal chosen on the TerminalsFragment screen. invoke and notifyListener pack the
 * listener and the terminal into a two-element array and call dispatch with a key pair plus
 * runtime readings such as memory, thread and clock values. The arithmetic check in dispatch then
 * routes the array either to handleSelection or to invokeForUnit, which calls dispatch again with
 * the key pair 13933879 and -13933879 and returns Unit. handleSelection asks the terminal, through
 * reflectively resolved Boolean methods, whether it is unavailable. If so, it stores a value on
 * the fragment and disables its button; otherwise it hands the terminal to the fragment's
 * TerminalSelector and enables the button. predicateCounter and predicateState are shared by every
 * call, and most steps read one and write the other, so the order of calls changes the parities
 * read later.
 */
package app

import io.weldaria.softpos.ui.terminal.TerminalsFragment
import o.FragmentTerminalsBinding
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatButton
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/**
 * Takes a terminal, passes it to the selector of [TerminalsFragment] and updates the fragment's button.
 */
internal class OnTerminalSelected(private val callback: TerminalsFragment) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Sends the listener and the terminal through dispatch with keys 13933879 and -13933879, the
     * same pair invokeForUnit forwards with. The memory, thread id and tid readings only feed the
     * arithmetic check, and the result is discarded.
     */
    private fun notifyListener(terminal: Any?) {
        val args = arrayOf<Any?>(this, terminal)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val freeMemoryAgain = Runtime.getRuntime().freeMemory().toInt()
        val myTid = Process.myTid()
        dispatch(13933879, args, -13933879, freeMemoryAgain, Thread.currentThread().id.toInt(), myTid, freeMemory)
    }

    /**
     * Function1 entry point: dispatch receives [this, terminal] with keys 1037961060 and
     * -1037961059, and whatever it returns is passed back as is.
     */
    override fun invoke(terminal: Any?): Any? {
        val args = arrayOf<Any?>(this, terminal)
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        return dispatch(1037961060, args, -1037961059, totalMemory, SystemClock.elapsedRealtime().toInt(), uptime, startElapsed)
    }

    companion object {
        /**
         * Both start at 1 and 0. Each step adds a constant to one of them, stores the result
         * modulo 128 in the other and branches on its parity.
         */
        private var predicateCounter = 1
        private var predicateState = 0

        // Arithmetic check over the key arguments picks the selection handler or the Unit-returning wrapper.
        @JvmStatic
        fun dispatch(key: Int, args: Array<Any?>, keyOffset: Int, noise1: Int, noise2: Int, noise3: Int, noise4: Int): Any? {
            // The branch depends only on the six integers, and args is passed on unchanged. All
            // sums and products wrap on Int overflow, so the final comparison is made on the
            // wrapped value.
            val notNoise4 = noise4.inv()
            val mixed = (notNoise4 or keyOffset).inv()
            val keyGuard = (key or noise4).inv() or mixed
            val mixedGuard = (noise4 or keyOffset.inv()).inv() or (key.inv() or notNoise4).inv() or mixed
            val combined = notNoise4 or (key or keyOffset)
            val sum = key + keyOffset + noise1 + 1050315579 * noise3 + 2086215248 * noise2
            val square = sum * sum
            // primaryChecksum is squared in the final expression, so its wrapped Int value, not
            // its mathematical value, feeds the comparison.
            val primaryChecksum = (key * -961373039 - 1316831794 + keyOffset * -961373039 + keyGuard * -990 + mixedGuard * 990 +
                    combined * 990 + noise1 * -961372049 + noise3 * 755842709 + noise2 * -1858722640 +
                    square * -2040987648)
            return if (key * -1156115713 + 1671168000 + -1156115713 * keyOffset + -1856302338 * keyGuard +
                mixedGuard * 1856302338 + 1856302338 * combined + 700186624 * noise1 + -1303117824 * noise3 +
                314572800 * noise2 + 431423488 * square + primaryChecksum * primaryChecksum * 1361641472 != 1
            ) handleSelection(args) else invokeForUnit(args)
        }

        private fun handleSelection(args: Array<Any?>): Any? {
            // args is expected as [listener, terminal]; any other type at index 0 makes this cast
            // throw ClassCastException.
            val listener = args[0] as OnTerminalSelected?
            val terminal = args[1]
            val unusedRemainder = 2 % 2
            val entryState = predicateState
            val entryShifted = (entryState or 0x31) shl 1
            val entryNegated = -(entryState xor 0x31)
            // Equals predicateState + 0x31, because twice (s or 0x31) minus (s xor 0x31) is s +
            // 0x31. With state 0, entryNext is 49, which is odd, so control continues past this
            // if.
            val entryNext = ((entryShifted or entryNegated) shl 1) - (entryNegated xor entryShifted)
            predicateCounter = entryNext % 128
            if (entryNext % 2 == 0) {
                Intrinsics.checkNotNullParameter(terminal, "")
                try {
                    // The method is taken from ReflectionCache by id 1693417423 when present,
                    // otherwise resolved under that id. It is invoked on the terminal with no
                    // arguments and its result is cast to Boolean.
                    val cached = ReflectionCache.cached(1693417423)
                    ((cached ?: ReflectionCache.resolve(
                        (TextUtils.indexOf("", '0', 0) + 28424).toChar(),
                        41 - View.MeasureSpec.makeMeasureSpec(0, 0), 5702 - TextUtils.indexOf("", "", 0, 0),
                        1867528191, false, "fw_write_4442", arrayOf<Class<*>>()
                    )) as Method).invoke(terminal) as Boolean
                } catch (e: Throwable) {
                    // InvocationTargetException wraps whatever the target method threw, so its
                    // cause is rethrown; a throwable with no cause is rethrown itself.
                    throw e.cause ?: e
                }
                throw NullPointerException()
            }
            Intrinsics.checkNotNullParameter(terminal, "")
            // unavailable is true only when both reflected Boolean methods return true. If the
            // first returns false, the second is never looked up or invoked.
            val unavailable = try {
                val firstMethod = (ReflectionCache.cached(1693417423) ?: ReflectionCache.resolve(
                    (-16748793 - Color.rgb(0, 0, 0)).toChar(), KeyEvent.getDeadChar(0, 0) + 41,
                    5701 - KeyEvent.getModifierMetaStateMask().toByte(), 1867528191, false, "fw_write_4442",
                    arrayOf<Class<*>>()
                )) as Method
                if (!(firstMethod.invoke(terminal) as Boolean)) {
                    false
                } else {
                    val secondMethod = (ReflectionCache.cached(733538485) ?: ReflectionCache.resolve(
                        (28423 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                        41 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 5702, 537370757, false, "isLocked",
                        arrayOf<Class<*>>()
                    )) as Method
                    secondMethod.invoke(terminal) as Boolean
                }
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (unavailable) {
                val lockState = predicateState
                val lockCommon = lockState and 0x37
                // Equals predicateState + 0x37, for example 55 when the state is 0; only
                // predicateCounter is written here.
                val lockNext = (((lockState xor 0x37) or lockCommon) shl 1) -
                        (-((lockState or 0x37) and lockCommon.inv())).inv() - 1
                predicateCounter = lockNext % 128
                val lockParity = lockNext % 2
                // The !! throws NullPointerException when the listener slot of args was null.
                val fragment = listener!!.callback
                val field = (ReflectionCache.cached(706863911) ?: ReflectionCache.resolve(
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    Process.getGidForName("") + 9,
                    17087 - (ViewConfiguration.getFadingEdgeLength() shr 16), 564046615, false,
                    "onPrepareListView", null
                )) as Field
                // A null receiver reads a static field, and the value read becomes the receiver of
                // the next reflected method.
                val holder = field.get(null)
                val value = try {
                    ((ReflectionCache.cached(-93733674) ?: ReflectionCache.resolve(
                        (AndroidCharacter.getMirror('0').code - 48).toChar(),
                        8 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        17086 - MotionEvent.axisFromString(""), -237570842, false, "BluetoothEscCommandManager",
                        arrayOf<Class<*>>()
                    )) as Method).invoke(holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val fetchState = predicateState
                val fetchCommon = fetchState and 0x6f
                val fetchRest = (fetchState or 0x6f) and fetchCommon.inv()
                val fetchDoubled = -(-(fetchCommon shl 1))
                // Equals predicateState + 0x6f, since (s xor m) + 2(s and m) is s + m. State 0
                // gives 111, which is odd, so the else branch runs.
                val fetchNext = (fetchRest and fetchDoubled) + (fetchDoubled or fetchRest)
                predicateCounter = fetchNext % 128
                val button: AppCompatButton
                if (fetchNext % 2 == 0) {
                    val setArgs = arrayOf<Any?>(fragment, value)
                    val myTid = Process.myTid()
                    TerminalsFragment.invokeMember(1507865654, -1507865633, setArgs, Process.myPid(),
                        Thread.currentThread().priority, SystemClock.elapsedRealtime().toInt(), myTid)
                    val getArgs = arrayOf<Any?>(listener.callback)
                    val myPid = Process.myPid()
                    button = (TerminalsFragment.invokeMember(-133736566, 133736573, getArgs,
                        Runtime.getRuntime().maxMemory().toInt(), Process.getStartUptimeMillis().toInt(),
                        Process.getStartUptimeMillis().toInt(), myPid) as FragmentTerminalsBinding).button
                    val trap = 92 / 0
                } else {
                    // The value is stored on the fragment first. A second invokeMember call then
                    // fetches the view binding to reach its select button.
                    val setArgs = arrayOf<Any?>(fragment, value)
                    val myTid = Process.myTid()
                    TerminalsFragment.invokeMember(1507865654, -1507865633, setArgs, Process.myPid(),
                        Thread.currentThread().priority, SystemClock.elapsedRealtime().toInt(), myTid)
                    val getArgs = arrayOf<Any?>(listener.callback)
                    val myPid = Process.myPid()
                    // The invokeMember result is cast to FragmentTerminalsBinding, so any other
                    // return type fails with ClassCastException before the button is reached.
                    button = (TerminalsFragment.invokeMember(-133736566, 133736573, getArgs,
                        Runtime.getRuntime().maxMemory().toInt(), Process.getStartUptimeMillis().toInt(),
                        Process.getStartUptimeMillis().toInt(), myPid) as FragmentTerminalsBinding).button
                }
                // On the unavailable path, the terminal is never passed to the selector; the
                // stored value and the disabled button are its only effects.
                button.isEnabled = false
                val finishState = predicateState
                val finishCommon = finishState and 0x6d
                // Equals predicateState + 0x6d, because (s and m) + ((s xor m) or (s and m)) is (s
                // and m) + (s or m). State 0 gives 109, which is odd, so null is returned.
                val finishNext = finishCommon + ((finishState xor 0x6d) or finishCommon)
                predicateCounter = finishNext % 128
                if (finishNext % 2 == 0) {
                    throw NullPointerException()
                }
                return null
            }
            // Reached only when unavailable is false. The selector is fetched from the fragment
            // with key 173655533, given the terminal, and only afterwards is the button enabled.
            val selectorArgs = arrayOf<Any?>(listener!!.callback)
            val uptime = SystemClock.uptimeMillis().toInt()
            (TerminalsFragment.invokeMember(173655533, -173655524, selectorArgs, Thread.activeCount(),
                Process.getStartElapsedRealtime().toInt(), Process.myPid(), uptime) as TerminalSelector)
                .setSelectedTerminal(terminal)
            val bindingArgs = arrayOf<Any?>(listener.callback)
            val enableState = predicateState
            // Equals predicateState + 7: the double negation and inv cancel to add 2(s and 7) to
            // (s xor 7).
            val enableNext = ((enableState and 7.inv()) or (enableState.inv() and 7)) -
                    (-(-((enableState and 7) shl 1))).inv() - 1
            predicateCounter = enableNext % 128
            val enableParity = enableNext % 2
            val myPid = Process.myPid()
            (TerminalsFragment.invokeMember(-133736566, 133736573, bindingArgs,
                Runtime.getRuntime().maxMemory().toInt(), Process.getStartUptimeMillis().toInt(),
                Process.getStartUptimeMillis().toInt(), myPid) as FragmentTerminalsBinding).button.isEnabled = true
            val exitCounter = predicateCounter
            val exitOred = exitCounter or 0x3b
            val exitShifted = exitOred shl 1
            val exitNegated = -((exitCounter and 0x3b).inv() and exitOred)
            // Equals predicateCounter + 0x3b and is written into predicateState, so the next call
            // starts from it. With state 0 on entry, the counter here is 7, giving 66, which is
            // even, and the state becomes 66.
            val exitNext = (exitShifted xor exitNegated) + ((exitNegated and exitShifted) shl 1)
            predicateState = exitNext % 128
            if (exitNext % 2 != 0) {
                val trap = 47 / 0
            }
            return null
        }

        /**
         * Forwards [listener, terminal] through dispatch with keys 13933879 and -13933879. Always
         * returns Unit, discarding whatever that call returned.
         */
        private fun invokeForUnit(args: Array<Any?>): Any? {
            // Copies the listener and the terminal into a fresh array, so the cast on index 0
            // fails here if args holds another type.
            val forwarded = arrayOf<Any?>(args[0] as OnTerminalSelected?, args[1])
            val unusedRemainder = 2 % 2
            val entryCounter = predicateCounter
            // Equals predicateCounter + 0x17 and is stored in predicateState, for example 24 when
            // the counter is 1.
            val entryNext = ((entryCounter and 0x17.inv()) or (entryCounter.inv() and 0x17)) -
                    (-(-((entryCounter and 0x17) shl 1))).inv() - 1
            predicateState = entryNext % 128
            val entryParity = entryNext % 2
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val freeMemoryAgain = Runtime.getRuntime().freeMemory().toInt()
            val myTid = Process.myTid()
            // The nested dispatch can update both shared fields before the exit step below reads
            // predicateCounter.
            dispatch(13933879, forwarded, -13933879, freeMemoryAgain, Thread.currentThread().id.toInt(), myTid, freeMemory)
            val unit = Unit
            val exitCounter = predicateCounter
            val exitOred = exitCounter or 0x41
            val exitShifted = exitOred shl 1
            val exitNegated = -((exitCounter and 0x41).inv() and exitOred)
            // Equals predicateCounter + 0x41, read after the nested call, so the stored state
            // depends on what that call did.
            val exitNext = (exitShifted xor exitNegated) + ((exitNegated and exitShifted) shl 1)
            predicateState = exitNext % 128
            val exitParity = exitNext % 2
            return unit
        }
    }
}
