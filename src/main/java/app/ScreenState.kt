/*
 * Keeps a process-wide screen mode and three integers (a uid, a tab and a right value) in one
 * Kotlin object, along with two counters, stateA and stateB, that every private entry advances.
 * Each public method packs its argument, if it has one, into an array. It then calls dispatch with
 * two selector constants and four values read from the clock, memory, thread or process. Dispatch
 * folds all seven integers into one number with wrapping Int arithmetic and runs the matching
 * private read, write or uid-match entry. The caller casts that entry's Any? result back to its
 * own return type.
 */
package app

import android.os.Process
import android.os.SystemClock
import java.util.Random

/**
 * Holds the current screen mode and a few integer settings.
 * Every public accessor goes through [dispatch].
 */
object ScreenState {
    /**
     * Each entry advances stateA and stateB in turn and reduces them with % 128, so after any
     * entry they lie in -127..127; Kotlin's % keeps the sign of a negative left side.
     */
    private var stateA: Int = 1
    private var stateB: Int = 0
    private var initSeed: Int = 0
    private var uid: Int = 0
    /**
     * Starts as SECONDARY_SCREEN and changes only through writeMode.
     */
    private var mode: ScreenType = ScreenType.SECONDARY_SCREEN
    private var initCounter: Int = 0
    private var tab: Int = 0
    private var right: Int = 0

    /**
     * Runs once, on first access to the object, after the field initializers above; it leaves tab
     * and right at 1 instead of 0.
     */
    init {
        initCounter = 1
        val seed = initSeed
        // With initSeed at 0, this gives (0 xor 0x38) + 0 - 1 = 55, so initCounter ends at 55.
        val next = (seed xor 0x38) + ((seed and 0x38) shl 1) - 1
        initCounter = next % 128
        val parity = next % 2
        tab = 1
        right = 1
        Process.myUid()
        Runtime.getRuntime().totalMemory()
    }

    /** Selects and runs one of the entries below from a value mixed from all arguments. */
    @JvmStatic
    fun dispatch(selectorA: Int, noise1: Int, args: Array<Any?>, selectorB: Int, noise2: Int, noise3: Int, noise4: Int): Any? {
        // The masks combine both selectors and noise1 bitwise, so every argument, including the
        // ones callers read from the clock or memory, enters the branch value.
        val notA = selectorA.inv()
        val maskB = (selectorB.inv() or notA).inv()
        val mixA = (noise1.inv() or notA).inv() or maskB
        val unionAB = selectorB or selectorA
        val mixB = (noise1 or notA).inv() or maskB
        // Products here overflow and wrap silently; the branch value depends on that 32-bit
        // wraparound, so widening any term to Long would change which entry runs.
        val seed = selectorB + selectorA + noise4 + 1258674323 * noise3 + -126594725 * noise2
        val seedSquared = seed * seed
        val offset = selectorB * -1656160718 - 817430035 + selectorA * -1656161339 + mixA * 621 + unionAB * 621 + mixB * 621 +
            noise4 * -1656160097 + noise3 * -2121497779 + noise2 * 1378977669 + seedSquared * -275906560
        // Values 1 to 8 pick their entry, and any other value falls to writeRight. writeRight
        // reads args[0] as a Number, so an empty args array there throws
        // ArrayIndexOutOfBoundsException.
        val result: Any?
        when (-1449289074 * selectorB + 1954676736 + -212912869 * selectorA + mixA * -1236376205 + unionAB * -1236376205 +
            -1236376205 * mixB + 1609302016 * noise4 + 881065984 * noise3 + -991690752 * noise2 + -541982720 * seedSquared +
            offset * offset * -372375552) {
            1 -> result = writeUid(args)
            2 -> result = readUid(args)
            3 -> result = readMode(args)
            4 -> result = readTab(args)
            5 -> result = matchUid(args)
            6 -> result = readRight(args)
            7 -> result = writeTab(args)
            8 -> result = writeMode(args)
            else -> result = writeRight(args)
        }
        return result
    }

    /**
     * Returns the stored uid without reading args. The step before it sets stateA to stateB plus
     * 73 (0x4a - 1), so stateB 0 gives 73.
     */
    private fun readUid(args: Array<Any?>): Any? {
        val pad = 2 % 2
        val current = stateB
        val next = (current xor 0x4a) + ((current and 0x4a) shl 1) - 1
        stateA = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return uid
    }

    /**
     * Stores args[0] as the new uid; a non-Number there throws ClassCastException before any state
     * changes.
     */
    private fun writeUid(args: Array<Any?>): Any? {
        val value = (args[0] as Number).toInt()
        val pad = 2 % 2
        val current = stateA
        val next = current + 71
        stateB = next % 128
        val parity = next % 2
        uid = value
        // masked, carry and sum add 5 to the old stateA without the + operator. For stateA 1,
        // masked is 4, carry is 2 and sum is 6, so stateB ends at 6 and the earlier 72 is
        // overwritten.
        val masked = (current and 5.inv()) or (current.inv() and 5)
        val carry = (current and 5) shl 1
        val sum = (masked xor carry) + ((masked and carry) shl 1)
        stateB = sum % 128
        if (sum % 2 != 0) {
            val trap = 11 / 0
        }
        return null
    }

    /**
     * Returns the current mode. stateB becomes stateA plus 3, and stateA then becomes that plus
     * 55. From stateA 1: 2*(1 or 3) - (1 xor 3) = 6 - 2 = 4, then (4 and 56) + (4 or 56) - 1 = 59.
     */
    private fun readMode(args: Array<Any?>): Any? {
        val pad = 2 % 2
        val current = stateA
        val next = ((current or 3) shl 1) - (current xor 3)
        val reduced = next % 128
        stateB = reduced
        val parity = next % 2
        val currentMode = mode
        val after = (reduced and 0x38) + (reduced or 0x38) - 1
        stateA = after % 128
        val afterParity = after % 2
        return currentMode
    }

    /**
     * Expects a ScreenType in args[0]; both branches below assign mode, so the new mode is stored
     * whichever way the parity test goes.
     */
    private fun writeMode(args: Array<Any?>): Any? {
        val newMode = args[0] as ScreenType
        val pad = 2 % 2
        val current = stateA
        val low = current and 0x4f
        val high = -(-((current xor 0x4f) or low))
        // low and high reduce to (stateA and 0x4f) and (stateA or 0x4f), so next is stateA + 79 by
        // the identity a + b = 2*(a or b) - (a xor b).
        val next = ((low or high) shl 1) - (high xor low)
        stateB = next % 128
        if (next % 2 != 0) {
            mode = newMode
            throw NullPointerException()
        }
        mode = newMode
        val after = stateB
        // doubled is 2*(stateB or 7) and negated is -(stateB xor 7), so sum works out to stateB +
        // 7.
        val doubled = ((after xor 7) or (after and 7)) shl 1
        val negated = -((after.inv() and 7) or (after and 7.inv()))
        val sum = (doubled xor negated) + ((negated and doubled) shl 1)
        stateA = sum % 128
        val parity = sum % 2
        return null
    }

    /**
     * Returns tab without reading args. stateA becomes stateB + 9, because -(x.inv()) - 1 equals
     * x, and stateB then becomes that plus 3.
     */
    private fun readTab(args: Array<Any?>): Any? {
        val pad = 2 % 2
        val current = stateB
        val low = current and 9
        val next = ((current or 9) and low.inv()) - (low shl 1).inv() - 1
        val reduced = next % 128
        stateA = reduced
        val parity = next % 2
        val currentTab = tab
        val after = (reduced xor 3) + ((reduced and 3) shl 1)
        stateB = after % 128
        if (after % 2 != 0) {
            val trap = 2 / 0
            return currentTab
        }
        return currentTab
    }

    /**
     * Stores args[0] as tab. next equals stateA + 105 (0x69), and stateA finally moves a further
     * 45 (0x2d).
     */
    private fun writeTab(args: Array<Any?>): Any? {
        val value = (args[0] as Number).toInt()
        val pad = 2 % 2
        val current = stateA
        val low = current and 0x69
        val next = (((current xor 0x69) or low) shl 1) - ((current or 0x69) and low.inv())
        val reduced = next % 128
        stateB = reduced
        val parity = next % 2
        tab = value
        if (parity != 0) {
            throw NullPointerException()
        }
        val after = (reduced xor 0x2d) + ((reduced and 0x2d) shl 1)
        stateA = after % 128
        val afterParity = after % 2
        return null
    }

    /**
     * Stores args[0] as right and sets stateA to stateB + 67; unlike the other writers, it leaves
     * stateB unchanged.
     */
    private fun writeRight(args: Array<Any?>): Any? {
        val value = (args[0] as Number).toInt()
        val pad = 2 % 2
        val current = stateB
        val low = current and 0x43
        val next = (((current xor 0x43) or low) shl 1) - ((current or 0x43) and low.inv())
        stateA = next % 128
        val parity = next % 2
        right = value
        if (parity == 0) {
            throw NullPointerException()
        }
        return null
    }

    /**
     * Returns right. stateA becomes stateB + 107, and stateB then becomes that plus 105, each sum
     * built from and, or and inv.
     */
    private fun readRight(args: Array<Any?>): Any? {
        val pad = 2 % 2
        val current = stateB
        val next = (current and 0x6b) - (-(-(current or 0x6b))).inv() - 1
        val reduced = next % 128
        stateA = reduced
        val parity = next % 2
        val currentRight = right
        val mixed = reduced xor 0x69
        val after = (((reduced and 0x69) or mixed) shl 1) - (-mixed).inv() - 1
        stateB = after % 128
        val afterParity = after % 2
        return currentRight
    }

    /**
     * Reports whether the stored uid equals the one UidProvider.instance returns now; with stateA
     * 1, stateB first becomes 108.
     */
    private fun matchUid(args: Array<Any?>): Any? {
        val pad = 2 % 2
        val current = stateA
        val low = current and 0x6b
        val high = -(-((current xor 0x6b) or low))
        val next = ((low or high) shl 1) - (high xor low)
        stateB = next % 128
        val parity = next % 2
        val matches: Boolean
        // On a match, stateA becomes stateB + 57 and stateB becomes that plus 77; otherwise stateA
        // becomes stateB + 37. Either way, the Boolean depends only on the uid comparison, not on
        // these counters.
        if (uid == UidProvider.instance.currentUid()) {
            val step = stateB + 57
            val reduced = step % 128
            stateA = reduced
            val stepParity = step % 2
            val sum = (reduced and 0x4e) + (reduced or 0x4e)
            val after = sum.inv() + (sum shl 1)
            stateB = after % 128
            if (after % 2 != 0) {
                val filler = 3 % 3
            }
            matches = true
        } else {
            val step = stateB
            val lowBits = step and 0x25
            val rest = (step or 0x25) and lowBits.inv()
            val carry = -(-(lowBits shl 1))
            val after = ((rest or carry) shl 1) - (rest xor carry)
            stateA = after % 128
            val afterParity = after % 2
            matches = false
        }
        // Shared tail for both branches: stateA ends at stateB + 53.
        val tail = stateB
        val last = (tail xor 0x35) + ((tail and 0x35) shl 1)
        stateA = last % 128
        val lastParity = last % 2
        return matches
    }

    /**
     * Each public wrapper below passes its value, or an empty array, with its own selector pair.
     * Long readings such as memory sizes and clock times are cut to Int with toInt, keeping only
     * their low 32 bits.
     */
    @JvmStatic
    fun updateTab(value: Int) {
        val args = arrayOf<Any?>(value)
        val activeCount = Thread.activeCount()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val pid = Process.myPid()
        dispatch(1563943420, activeCount, args, -1563943413, SystemClock.uptimeMillis().toInt(), pid, freeMemory)
    }

    @JvmStatic
    fun updateUid(value: Int) {
        val args = arrayOf<Any?>(value)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        val activeCount = Thread.activeCount()
        dispatch(1042788179, elapsed, args, -1042788178, Process.myTid(), activeCount, totalMemory)
    }

    @JvmStatic
    fun updateMode(newMode: ScreenType) {
        val args = arrayOf<Any?>(newMode)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val pid = Process.myPid()
        val elapsedAgain = SystemClock.elapsedRealtime().toInt()
        dispatch(783351619, elapsed, args, -783351611, Thread.currentThread().priority, elapsedAgain, pid)
    }

    @JvmStatic
    fun updateRight(value: Int) {
        val args = arrayOf<Any?>(value)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val threadId = Thread.currentThread().id.toInt()
        // A fresh java.util.Random supplies one noise value, so this call's arguments differ
        // between calls and runs.
        dispatch(-152876063, freeMemory, args, 152876063, Random().nextInt(), threadId, maxMemory)
    }

    /**
     * Casts dispatch's result to Boolean, so dispatch must reach matchUid; a null or Int from any
     * other entry makes the cast throw.
     */
    @JvmStatic
    fun isCurrentUid(): Boolean {
        val args = arrayOf<Any?>()
        val cpuTime = Process.getElapsedCpuTime().toInt()
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        return dispatch(-648466716, cpuTime, args, 648466721, Process.myUid(), startUptime, maxMemory) as Boolean
    }

    /**
     * This getter and the ones after it cast dispatch's result to Int or ScreenType, so a null
     * from a writer entry would throw rather than yield a default.
     */
    @JvmStatic
    fun currentTab(): Int {
        val args = arrayOf<Any?>()
        val randomValue = Random().nextInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        val startUptimeAgain = Process.getStartUptimeMillis().toInt()
        return dispatch(51096618, randomValue, args, -51096614, Process.getStartUptimeMillis().toInt(),
            startUptimeAgain, startUptime) as Int
    }

    @JvmStatic
    fun currentUid(): Int {
        val args = arrayOf<Any?>()
        // nextInt with a bound draws from 0 up to but not including that bound, so this noise
        // value is never negative.
        val randomValue = Random().nextInt(443591061)
        val uptime = SystemClock.uptimeMillis().toInt()
        val priority = Thread.currentThread().priority
        return dispatch(511018284, randomValue, args, -511018282, Process.myUid(), priority, uptime) as Int
    }

    @JvmStatic
    fun currentMode(): ScreenType {
        val args = arrayOf<Any?>()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        val uptime = SystemClock.uptimeMillis().toInt()
        val totalMemory = Runtime.getRuntime().totalMemory().toInt()
        return dispatch(561798028, startElapsed, args, -561798025, Process.myTid(), totalMemory, uptime) as ScreenType
    }

    /**
     * Reads right; its noise values come from uptime, free and total memory and a fresh Random, so
     * they change on every call.
     */
    @JvmStatic
    fun currentRight(): Int {
        val args = arrayOf<Any?>()
        val uptime = SystemClock.uptimeMillis().toInt()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val randomValue = Random().nextInt()
        return dispatch(-1698166272, uptime, args, 1698166278, Runtime.getRuntime().totalMemory().toInt(),
            randomValue, freeMemory) as Int
    }
}
