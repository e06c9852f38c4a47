/*
 * Tracks whether MainActivity is alive by acting as an activity lifecycle listener. Each callback
 * packs this tracker, the activity and, where given, the Bundle into an array, then hands it to
 * dispatch along with a fixed key pair and runtime readings. dispatch mixes those integers into a
 * selector that picks one of seven handlers. Each handler updates the shared branchCounter and
 * shadowCounter and throws when a parity check fails. Only the register and unregister handlers
 * touch the map returned by ActivityRegistry.Companion.resolve, and only for MainActivity.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import io.weldaria.softpos.MainActivity
import java.util.Random

// Registra MainActivity en el mapa compartido mientras sigue viva.
object ActivityTracker : Application.ActivityLifecycleCallbacks {
    // Contadores del flujo de control: su paridad decide las ramas.
    private var branchCounter = 1
    /**
     * Read as the seed by each handler. Every write reduces it with % 128, so it stays in 0..127
     * while the sums stay non-negative.
     */
    private var shadowCounter = 0
    private var initOffset = 0
    private var initCounter = 1

    init {
        // initOffset is 0, so seeded is 23 and initCounter becomes 23.
        val seeded = initOffset + 23
        initCounter = seeded % 128
    }

    // Elige el manejador a partir de la mezcla de los argumentos.
    @JvmStatic
    fun dispatch(key: Int, entropy: Int, jitter: Int, spread: Int, args: Array<Any?>, salt: Int, keyComplement: Int): Any? {
        // These masks combine key, entropy and keyComplement using only inv, or and and. All Int
        // arithmetic here wraps on overflow without error.
        val notKey = key.inv()
        val notEntropy = entropy.inv()
        val keyAndEntropy = (notKey or notEntropy).inv()
        val noneMask = (keyComplement or entropy).inv()
        val combinedMask = keyAndEntropy or noneMask
        val notComplement = keyComplement.inv()
        val widerMask = keyAndEntropy or (notComplement or key).inv() or noneMask
        val outerMask = (entropy or (keyComplement or key)).inv() or (notKey or notComplement or notEntropy).inv()
        // The product and sum terms overflow freely. Their wrapped 32-bit values are what feed
        // squared and mixed.
        val linear = keyComplement + key + salt + 1322235619 * jitter + 440487356 * spread
        val squared = linear * linear
        val mixed = keyComplement * 157034417 + 1376579869 + key * 157036385 + combinedMask * -1968 +
                widerMask * 984 + outerMask * 984 + salt * 157035401 +
                jitter * -982187909 + spread * -1869533796 + squared * -899022848
        val selector = -1102165783 * keyComplement - 2100690944 + -281430247 * key + -820735536 * combinedMask +
                widerMask * 410367768 + 410367768 * outerMask +
                -691798016 * salt + -942931968 * jitter + -1410334720 * spread +
                1251606528 * squared + mixed * mixed * -511311872
        // Only values 1 to 6 pick a named handler. Every other value, including negatives, falls
        // to validateActivity.
        return when (selector) {
            1 -> registerActivity(args)
            2 -> verifyActivity(args)
            3 -> unregisterActivity(args)
            4 -> verifySavedState(args)
            5 -> checkActivity(args)
            6 -> unregisterIfFinishing(args)
            else -> validateActivity(args)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerActivity(args: Array<Any?>): Any? {
        // The array must hold the tracker, an Activity and a nullable Bundle in that order. A
        // wrong type throws ClassCastException, and a shorter array throws an index exception.
        val tracker = args[0] as ActivityTracker
        val activity = args[1] as Activity
        val savedState = args[2] as Bundle?
        val seed = shadowCounter
        // (x xor k) + ((x and k) shl 1) equals x + k, so step is shadowCounter + 81. From 0 this
        // gives 81, which is odd, so no throw.
        val step = (seed xor 0x52) + ((seed and 0x52) shl 1) - 1
        branchCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        // Any other activity skips the registry and goes straight to the final counter update.
        if (activity is MainActivity) {
            val current = branchCounter
            // next is branchCounter + 117. Continuing from 81 gives 198 % 128 = 70, which is even,
            // so the check below passes.
            val next = (current xor 0x75) + ((current and 0x75) shl 1)
            shadowCounter = next % 128
            val free = Runtime.getRuntime().freeMemory().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val total = Runtime.getRuntime().totalMemory().toInt()
            // The returned registry must be a MutableMap<String, Any>, or the cast fails.
            val registry = ActivityRegistry.Companion.resolve(Thread.currentThread().id.toInt(), uptime, -196464891,
                    emptyArray<Any?>(), 196464891, free, total) as MutableMap<String, Any>
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            // The value stored is the tracker's hash, not the activity's. Registering again
            // overwrites the same key.
            registry["MainActivity"] = tracker.hashCode()
            val after = shadowCounter
            // The toggle plus carry equals after + 49. From 70 this gives 119, which is odd and
            // passes.
            val check = ((after and 0x31.inv()) or (after.inv() and 0x31)) + ((after and 0x31) shl 1)
            branchCounter = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }
        val last = shadowCounter
        val masked = last and 0x79
        // This reduces to last + 121. From 70 that is 191 % 128 = 63, which is odd, so the method
        // returns null.
        val result = masked - ((last xor 0x79) or masked).inv() - 1
        branchCounter = result % 128
        if (result % 2 == 0) {
            throw NullPointerException()
        }
        return null
    }

    /**
     * Only checks the argument types. Its sole effects are on the counters, with a throw when
     * shadowCounter + 33 is even.
     */
    private fun verifyActivity(args: Array<Any?>): Any? {
        args[0] as ActivityTracker
        args[1] as Activity
        val seed = shadowCounter + 33
        branchCounter = seed % 128
        if (seed % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        val current = shadowCounter
        // This expression equals current + 27.
        branchCounter = (((current or 0x1b) shl 1) - (current xor 0x1b)) % 128
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun unregisterActivity(args: Array<Any?>): Any? {
        args[0] as ActivityTracker
        val activity = args[1] as Activity
        val seed = shadowCounter
        val flipped = seed xor 0x41
        val doubled = ((seed and 0x41) or flipped) shl 1
        val negated = -flipped
        // doubled + negated equals 2 * (seed or 65) - (seed xor 65), which is seed + 65. From 0
        // this gives 65, which is odd.
        val step = (doubled xor negated) + ((doubled and negated) shl 1)
        branchCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        // Map.remove on an absent key returns null and leaves the map unchanged.
        if (activity is MainActivity) {
            val current = shadowCounter
            val toggled = (current and 0x2d.inv()) or (current.inv() and 0x2d)
            val carry = (current and 0x2d) shl 1
            // Equals current + 45.
            branchCounter = ((toggled xor carry) + ((carry and toggled) shl 1)) % 128
            val free = Runtime.getRuntime().freeMemory().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val total = Runtime.getRuntime().totalMemory().toInt()
            (ActivityRegistry.Companion.resolve(Thread.currentThread().id.toInt(), uptime, -196464891,
                    emptyArray<Any?>(), 196464891, free, total) as MutableMap<String, Any>).remove("MainActivity")
            val after = branchCounter
            val flippedAfter = after xor 0x5b
            // Equals after + 91.
            shadowCounter = ((((after and 0x5b) or flippedAfter) shl 1) - flippedAfter) % 128
        }
        val last = branchCounter
        val sum = ((last or 0x7a) shl 1) - (last xor 0x7a)
        // sum is last + 122, and sum.inv() + 2 * sum is sum - 1, so shadowCounter becomes last +
        // 121 modulo 128.
        shadowCounter = (sum.inv() + (sum shl 1)) % 128
        return null
    }

    private fun verifySavedState(args: Array<Any?>): Any? {
        args[0] as ActivityTracker
        args[1] as Activity
        // This cast needs a non-null Bundle, so a null third element fails here.
        args[2] as Bundle
        val seed = shadowCounter
        branchCounter = (((seed and 0x35.inv()) or (seed.inv() and 0x35)) + ((seed and 0x35) shl 1)) % 128
        val current = shadowCounter
        val masked = current and 0x3d
        val merged = (current xor 0x3d) or masked
        // masked + merged equals seed + 61. This overwrites the seed + 53 value set just above.
        branchCounter = ((masked xor merged) + ((merged and masked) shl 1)) % 128
        return null
    }

    private fun checkActivity(args: Array<Any?>): Any? {
        args[0] as ActivityTracker
        args[1] as Activity
        val seed = shadowCounter
        // Equals seed + 55, and step then adds 95. From 0 that gives 150 % 128 = 22, which is
        // even, so there is no throw.
        branchCounter = ((seed and 0x38) + (seed or 0x38) - 1) % 128
        val step = branchCounter + 95
        shadowCounter = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    private fun unregisterIfFinishing(args: Array<Any?>): Any? {
        args[0] as ActivityTracker
        val activity = args[1] as Activity
        // Same seed and parity rule as verifyActivity.
        val seed = shadowCounter + 33
        branchCounter = seed % 128
        if (seed % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        // The entry is cleared only when MainActivity is finishing. Non-finishing activities leave
        // it in place.
        if (activity is MainActivity && activity.isFinishing) {
            val step = branchCounter + 45
            shadowCounter = step % 128
            val free = Runtime.getRuntime().freeMemory().toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val total = Runtime.getRuntime().totalMemory().toInt()
            (ActivityRegistry.Companion.resolve(Thread.currentThread().id.toInt(), uptime, -196464891,
                    emptyArray<Any?>(), 196464891, free, total) as MutableMap<String, Any>).remove("MainActivity")
            // The removal has already happened when this check can throw.
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            val current = branchCounter
            val masked = current and 0x59
            val merged = (current xor 0x59) or masked
            // Equals current + 89.
            shadowCounter = ((masked xor merged) + ((merged and masked) shl 1)) % 128
        }
        val last = shadowCounter
        // Equals last + 31.
        branchCounter = (((last or 0x1f) shl 1) - (last xor 0x1f)) % 128
        return null
    }

    private fun validateActivity(args: Array<Any?>): Any? {
        args[0] as ActivityTracker
        args[1] as Activity
        val seed = shadowCounter
        // Equals seed + 99. From 0 this gives 99, which is odd, and next is then 160 % 128 = 32,
        // which is even, so both checks pass.
        val step = ((seed or 0x63) shl 1) - (seed xor 0x63)
        branchCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val current = branchCounter
        val next = (current xor 0x3d) + ((current and 0x3d) shl 1)
        shadowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return null
    }

    override fun onActivityStopped(activity: Activity) {
        val args = arrayOf<Any?>(this, activity)
        val free = Runtime.getRuntime().freeMemory().toInt()
        val total = Runtime.getRuntime().totalMemory().toInt()
        // The handler chosen is whatever selector dispatch derives from this key pair and these
        // runtime readings.
        dispatch(-492909020, free, Process.getStartUptimeMillis().toInt(), Thread.currentThread().priority,
                args, total, 492909020)
    }

    override fun onActivityStarted(activity: Activity) {
        val args = arrayOf<Any?>(this, activity)
        val uid = Process.myUid()
        val threadId = Thread.currentThread().id.toInt()
        // A new Random is created on each call. nextInt(bound) yields a value from 0 to bound - 1.
        dispatch(-291582386, uid, Thread.activeCount(), Random().nextInt(180554981), args, threadId, 291582388)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // outState is non-null here, so a handler that casts args[2] to Bundle receives it.
        val args = arrayOf<Any?>(this, activity, outState)
        val pid = Process.myPid()
        val uptime = SystemClock.uptimeMillis().toInt()
        dispatch(-1557662580, pid, Random().nextInt(2114265508), Runtime.getRuntime().freeMemory().toInt(), args,
                uptime, 1557662584)
    }

    override fun onActivityResumed(activity: Activity) {
        val args = arrayOf<Any?>(this, activity)
        val activeCount = Thread.activeCount()
        val pid = Process.myPid()
        dispatch(-1694564082, activeCount, Runtime.getRuntime().freeMemory().toInt(), Process.myPid(), args,
                pid, 1694564087)
    }

    override fun onActivityPaused(activity: Activity) {
        val args = arrayOf<Any?>(this, activity)
        val total = Runtime.getRuntime().totalMemory().toInt()
        val startUptime = Process.getStartUptimeMillis().toInt()
        dispatch(-1328393388, total, Process.myUid(), Runtime.getRuntime().totalMemory().toInt(), args,
                startUptime, 1328393394)
    }

    override fun onActivityDestroyed(activity: Activity) {
        val args = arrayOf<Any?>(this, activity)
        val uptime = SystemClock.uptimeMillis().toInt()
        val uid = Process.myUid()
        dispatch(-403103404, uptime, Runtime.getRuntime().freeMemory().toInt(), Process.getElapsedCpuTime().toInt(),
                args, uid, 403103407)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // savedInstanceState may be null. Of the shown handlers, registerActivity accepts a null
        // Bundle and verifySavedState does not.
        val args = arrayOf<Any?>(this, activity, savedInstanceState)
        val uptime = SystemClock.uptimeMillis().toInt()
        val total = Runtime.getRuntime().totalMemory().toInt()
        dispatch(2087357045, uptime, Thread.currentThread().priority, Random().nextInt(180001507), args, total,
                -2087357044)
    }
}
