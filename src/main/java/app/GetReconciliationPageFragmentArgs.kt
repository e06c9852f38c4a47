/*
 * Holds four navigation arguments: page and limit as Ints, and optional start and end date
 * strings. Every accessor, and the equals, hashCode and toString overrides, packs its receiver
 * into an array and calls dispatch with a selector pair plus readings from clocks, memory, threads
 * or Random. dispatch turns the pair into a route number and runs one private companion function,
 * which reads fields or builds the result. Those private functions share the companion counters
 * guardState and guardMirror, rewriting them modulo 128. fromBundle goes through dispatchStatic to
 * readFromBundle, and applyToContext goes through dispatchStatic to a reflective call that
 * receives a Context.
 */
package app

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.navigation.NavArgs
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Random

/**
 * The four properties are private; the public accessors never read them directly and always go
 * through dispatch, so any new accessor needs a selector pair that dispatch maps to a reader.
 */
class GetReconciliationPageFragmentArgs(
    private val page: Int,
    private val limit: Int,
    private val startDate: String?,
    private val endDate: String?
) : NavArgs {

    /**
     * 926861867 plus -926861864 is 3, which dispatch routes to describe; the clock, random and
     * memory arguments differ on every call.
     */
    override fun toString(): String {
        val args = arrayOf<Any?>(this)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val nextInt = Random().nextInt(1083486276)
        val memory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(elapsed, 926861867, args, SystemClock.uptimeMillis().toInt(), -926861864, memory, nextInt) as String
    }

    /**
     * 941316747 plus -941316742 is 5, the computeHash case of dispatch.
     */
    override fun hashCode(): Int {
        val args = arrayOf<Any?>(this)
        val startUptime = Process.getStartUptimeMillis().toInt()
        val memory = Runtime.getRuntime().maxMemory().toInt()
        val startElapsed = Process.getStartElapsedRealtime().toInt()
        return dispatch(startUptime, 941316747, args, Process.myPid(), -941316742, startElapsed, memory) as Int
    }

    /**
     * The pair sums to 1, which routes to readStartDate; the result is null when the bundle held a
     * null startDate.
     */
    fun getStartDate(): String? {
        val args = arrayOf<Any?>(this)
        val total = Runtime.getRuntime().totalMemory().toInt()
        val totalAgain = Runtime.getRuntime().totalMemory().toInt()
        val memory = Runtime.getRuntime().maxMemory().toInt()
        return dispatch(total, 1326279324, args, Process.getElapsedCpuTime().toInt(), -1326279323, memory, totalAgain) as String?
    }

    /**
     * The pair sums to 2, which routes to readPage.
     */
    fun getPage(): Int {
        val args = arrayOf<Any?>(this)
        val uptime = SystemClock.uptimeMillis().toInt()
        val activeCount = Thread.activeCount()
        val priority = Thread.currentThread().priority
        return dispatch(uptime, 533846475, args, Random().nextInt(1769767276), -533846473, priority, activeCount) as Int
    }

    /**
     * The pair sums to 4, which routes to readLimit.
     */
    fun getLimit(): Int {
        val args = arrayOf<Any?>(this)
        val priority = Thread.currentThread().priority
        val myPid = Process.myPid()
        val elapsed = SystemClock.elapsedRealtime().toInt()
        return dispatch(priority, 2010764240, args, Runtime.getRuntime().maxMemory().toInt(), -2010764236, elapsed, myPid) as Int
    }

    /**
     * The pair sums to 6, which routes to readEndDate; the result may be null like getStartDate.
     */
    fun getEndDate(): String? {
        val args = arrayOf<Any?>(this)
        val nextInt = Random().nextInt(148597509)
        val elapsed = SystemClock.elapsedRealtime().toInt()
        val myUid = Process.myUid()
        return dispatch(nextInt, 1286251472, args, Random().nextInt(), -1286251466, myUid, elapsed) as String?
    }

    /**
     * The pair sums to 0, which matches no numbered case in dispatch and falls through to
     * compareWith; args carries the receiver first and other second.
     */
    override fun equals(other: Any?): Boolean {
        val args = arrayOf<Any?>(this, other)
        val myPid = Process.myPid()
        val activeCount = Thread.activeCount()
        val threadId = Thread.currentThread().id.toInt()
        return dispatch(myPid, 1635514925, args, Thread.activeCount(), -1635514925, threadId, activeCount) as Boolean
    }

    companion object {
        /**
         * guardMirror and guardState stay in 0..127 and are read and rewritten by each private
         * reader and by fromBundle; no lock guards them, so concurrent calls can interleave their
         * updates.
         */
        private var guardMirror = 1
        private var guardState = 0
        private var initSeed = 1
        private var initState = 0

        private val encodedNames = byteArrayOf()
        private val nameKey = 58
        /**
         * bundleGuardState and bundleGuardMirror are used only by readFromBundle and
         * invokeContextHook, apart from the instance readers' counters.
         */
        private var bundleGuardState = 0
        private var bundleGuardMirror = 1

        /**
         * With initSeed at 1, initState starts at (1 + 0x51) % 128 = 82.
         */
        init {
            initState = (initSeed + 0x51) % 128
        }

        // Routes to a member by the sum of selector and selectorOffset; the other values only add noise.
        @JvmStatic
        fun dispatch(
            noise1: Int,
            selector: Int,
            args: Array<Any?>,
            noise2: Int,
            selectorOffset: Int,
            noise3: Int,
            noise4: Int
        ): Any? {
            // lowMix, highMix and crossMix are bitwise mixes of selector, selectorOffset and
            // noise1 that feed the weighted sums below.
            val notSelector = selector.inv()
            val notNoise1 = noise1.inv()
            val notOffset = selectorOffset.inv()
            val lowMix = (notSelector or notNoise1).inv() or (notOffset or noise1).inv()
            val joined = notNoise1 or selector
            val highMix = (joined or selectorOffset).inv()
            val crossMix = (noise1 or notSelector).inv() or (notNoise1 or notOffset).inv() or joined.inv()
            // Kotlin Int arithmetic wraps on overflow, so base, square, spread and route are all
            // computed modulo 2^32.
            val base = selector + selectorOffset + noise4 + 1650861130 * noise3 + -924421097 * noise2
            val square = base * base
            val spread = selector * -959335331 - 587927435 + selectorOffset * -959335331 + lowMix * 462 +
                highMix * -462 + crossMix * 462 + noise4 * -959334869 +
                noise3 * 22983790 + noise2 * 637852125 + square * -1124859904
            val route = selector * -405912681 + 1474035712 + -405912681 * selectorOffset + lowMix * -1619411862 +
                1619411862 * highMix + -1619411862 * crossMix +
                -2025324544 * noise4 + 986710016 * noise3 + -948436992 * noise2 +
                -1864630272 * square + spread * spread * -1807482880
            // Route numbers map to readers as follows: 1 startDate, 2 page, 3 describe, 4 limit, 5
            // computeHash, 6 endDate; every other value, including 0, goes to compareWith.
            return when (route) {
                1 -> readStartDate(args)
                2 -> readPage(args)
                3 -> describe(args)
                4 -> readLimit(args)
                5 -> computeHash(args)
                6 -> readEndDate(args)
                else -> compareWith(args)
            }
        }

        /**
         * Moves the counters on each call; with guardState 0, entry is 59, guardMirror becomes 59
         * and guardState becomes (59 + 0x7d) % 128 = 56.
         */
        private fun readPage(args: Array<Any?>): Any? {
            val self = args[0] as GetReconciliationPageFragmentArgs
            val entry = guardState + 0x3b
            val low = entry % 128
            guardMirror = low
            val value = self.page
            if (entry % 2 == 0) {
                val trap = 61 / 0
            }
            guardState = (low + 0x7d) % 128
            return value
        }

        /**
         * Updates only guardMirror, from guardState + 81, and leaves guardState unchanged.
         */
        private fun readLimit(args: Array<Any?>): Any? {
            val self = args[0] as GetReconciliationPageFragmentArgs
            val entry = guardState + 81
            guardMirror = entry % 128
            val value = self.limit
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * guardState advances twice, first by 0x27 into guardMirror and then by 0x15; with
         * guardState 0 that gives guardMirror 39 and guardState 60.
         */
        private fun readStartDate(args: Array<Any?>): Any? {
            val self = args[0] as GetReconciliationPageFragmentArgs
            val entry = guardState + 0x27
            val low = entry % 128
            guardMirror = low
            val value = self.startDate
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val exit = low + 0x15
            guardState = exit % 128
            if (exit % 2 != 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * Like readLimit, this sets guardMirror from guardState + 0x4f and leaves guardState as it
         * was.
         */
        private fun readEndDate(args: Array<Any?>): Any? {
            val self = args[0] as GetReconciliationPageFragmentArgs
            val entry = guardState + 0x4f
            guardMirror = entry % 128
            val value = self.endDate
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

        /**
         * Starts with the 31-multiplier fold used by data classes over page, limit and startDate,
         * then mixes in endDate, the instance identity hash, the maximum heap size and the thread
         * priority.
         */
        private fun computeHash(args: Array<Any?>): Any? {
            var endHash = 0
            val self = args[0] as GetReconciliationPageFragmentArgs
            val entry = guardState + 0x1b
            guardMirror = entry % 128
            // An Int's hashCode is the value itself, so pageHash and limitHash equal page and
            // limit.
            val pageHash = self.page.hashCode()
            val limitHash = self.limit.hashCode()
            val mirror = guardMirror
            guardState = (mirror + 25) % 128
            val startHash: Int
            val start = self.startDate
            // A null startDate contributes 0 to the fold, and a null endDate leaves endHash at 0.
            if (start == null) {
                guardState = (mirror + 0x2b) % 128
                guardState = (mirror + 0x41) % 128
                startHash = 0
            } else {
                startHash = start.hashCode()
                guardState = (guardMirror + 0x45) % 128
            }
            val end = self.endDate
            if (end != null) {
                val check = guardMirror + 0x37
                guardState = check % 128
                endHash = end.hashCode()
                if (check % 2 != 0) {
                    val trap = 61 / 0
                }
                guardState = (guardMirror + 0x45) % 128
            }
            // For page 2, limit 10 and a null startDate, partial is (2*31 + 10)*31 + 0 = 2232 and
            // shifted is 69192.
            val partial = (pageHash * 31 + limitHash) * 31 + startHash
            val shifted = partial * 31
            guardState = (guardMirror + 0x31) % 128
            // System.identityHashCode depends on the object, not its fields, so it enters every
            // result below.
            val identity = System.identityHashCode(self)
            guardState = (guardMirror + 53) % 128
            val weighted = endHash * 522 + partial * -16120

            // memoryScore comes from Runtime.maxMemory and priorityScore from the current thread's
            // priority; their comparison picks the branch that forms blended.
            val memory = Runtime.getRuntime().maxMemory().toInt()
            val memoryLow = (memory or 0xbfff94e6.toInt()).inv()
            val memoryHigh = memory.inv() or 0xb3f184a2.toInt()
            val memoryScore = (memoryLow or 0x803100a0.toInt()) * 501 + 0x888a110c.toInt() + 789293608 +
                (memoryHigh or 0x8c3f10e4.toInt()).inv() * 501

            val priority = Thread.currentThread().priority
            val priorityLow = (priority.inv() or 0x9d88b71a.toInt()).inv()
            val priorityScore = (priorityLow or 0x60760061) * 184 + 0xa8e51bdd.toInt() +
                (priority or 0x8408a500.toInt()) * -184 +
                (priority.inv() or 0x8609ed84.toInt()).inv() * 184

            val notIdentity = identity.inv()
            // When memoryScore is larger, weighted is divided by a value derived from endHash,
            // identity and shifted; otherwise a multiple of a similar mix is added.
            val blended = if (memoryScore > priorityScore) {
                val divisor = -(endHash or (notIdentity or shifted).inv()) + 0xfffffbee.toInt()
                weighted / divisor
            } else {
                weighted + ((notIdentity or shifted).inv() or endHash) * -1042
            }
            // 521 times shifted OR identity is added to blended before the final step.
            val combined = blended + (shifted or identity) * 521
            val check = guardState + 0x21
            val checkLow = check % 128
            guardMirror = checkLow
            if (check % 2 == 0) {
                throw NullPointerException()
            }
            val mask = (endHash and shifted) or (endHash and identity.inv())
            val exit = checkLow + 0x73
            guardState = exit % 128
            val outside = ((notIdentity or endHash) or shifted).inv()
            // The parity of exit picks the last step: an odd value divides combined by 521 shifted
            // left, and an even value adds 521 times the same mask.
            return if (exit % 2 != 0) {
                combined / (521 shl (mask or outside))
            } else {
                combined + (mask or outside) * 521
            }
        }

        /**
         * For page 2, limit 10 and both dates null, the result is
         * GetReconciliationPageFragmentArgs(page=2, limit=10, startDate=null, endDate=null), since
         * StringBuilder appends a null String as the text null.
         */
        private fun describe(args: Array<Any?>): Any? {
            val self = args[0] as GetReconciliationPageFragmentArgs
            val entry = guardState + 0x17
            guardMirror = entry % 128
            val page = self.page
            val limit = self.limit
            val startDate = self.startDate
            if (entry % 2 == 0) {
                val trap = 26 / 0
            }
            val endDate = self.endDate
            // Fields are read into locals before the builder starts, and counters are updated
            // between appends, so a change here must keep that order.
            val builder = StringBuilder("GetReconciliationPageFragmentArgs(page=")
            val middle = guardMirror + 101
            guardState = middle % 128
            builder.append(page)
            builder.append(", limit=")
            builder.append(limit)
            if (middle % 2 != 0) {
                val trap = 11 / 0
            }
            builder.append(", startDate=")
            builder.append(startDate)
            builder.append(", endDate=")
            val exit = guardState + 0x23
            guardMirror = exit % 128
            builder.append(endDate)
            builder.append(")")
            if (exit % 2 == 0) {
                builder.toString()
                throw NullPointerException()
            }
            return builder.toString()
        }

        /**
         * Compares two instances field by field, stepping guardMirror and guardState along each
         * exit path.
         */
        private fun compareWith(args: Array<Any?>): Any? {
            val self = args[0] as GetReconciliationPageFragmentArgs
            val other = args[1]
            val entry = guardState
            val mirror = (entry + 0x6d) % 128
            guardMirror = mirror
            // The same reference returns true without reading any field.
            if (self === other) {
                guardMirror = (entry + 3) % 128
                val exit = entry + 0x21
                guardMirror = exit % 128
                if (exit % 2 == 0) {
                    throw NullPointerException()
                }
                return true
            }
            // Fields are compared in the order page, limit, startDate, endDate, and the first
            // difference decides the result.
            if (other is GetReconciliationPageFragmentArgs) {
                if (self.page != other.page) {
                    val check = mirror + 0x55
                    guardState = check % 128
                    val result = check % 2 != 0
                    guardState = (mirror + 0x51) % 128
                    return result
                }
                if (self.limit != other.limit) {
                    val low = (mirror + 0x5d) % 128
                    guardState = low
                    val exit = low + 73
                    guardMirror = exit % 128
                    if (exit % 2 == 0) {
                        throw NullPointerException()
                    }
                    return false
                }
                // Kotlin's != on String? compares contents and treats null as equal only to null.
                if (self.startDate != other.startDate) {
                    guardState = (guardMirror + 0x27) % 128
                    return false
                }
                if (self.endDate == other.endDate) {
                    guardMirror = (guardState + 0x31) % 128
                    return true
                }
                guardMirror = (guardState + 0x63) % 128
                return false
            }
            // A null other or another type gives false after the counter updates.
            guardMirror = (entry + 0x25) % 128
            val exit = entry + 0x7d
            guardMirror = exit % 128
            if (exit % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }

        /**
         * -1849521619 plus 1849521619 is 0, which is not 1, so dispatchStatic routes to
         * readFromBundle; guardState is moved by 0x3b from guardMirror first.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GetReconciliationPageFragmentArgs {
            val entry = guardMirror + 0x3b
            guardState = entry % 128
            val args = arrayOf<Any?>(bundle)
            val uptime = SystemClock.uptimeMillis().toInt()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val activeCount = Thread.activeCount()
            val result = dispatchStatic(Process.getStartUptimeMillis().toInt(), -1849521619, args, activeCount,
                uptime, startElapsed, 1849521619) as GetReconciliationPageFragmentArgs
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        // Selector plus selectorOffset equal to 1 runs the context hook, anything else parses a bundle.
        fun dispatchStatic(
            noise1: Int,
            selector: Int,
            args: Array<Any?>,
            noise2: Int,
            noise3: Int,
            noise4: Int,
            selectorOffset: Int
        ): Any? {
            // Mixes selector, selectorOffset and noise3 the way dispatch does, with its own
            // constants, into a route number.
            val notOffset = selectorOffset.inv()
            val notSelector = selector.inv()
            val offsetMix = (notOffset or notSelector or noise3).inv() or (selectorOffset or selector or noise3).inv()
            val notNoise3 = noise3.inv()
            val selectorMix = (notSelector or selectorOffset).inv() or (notSelector or notNoise3).inv()
            val crossMix = (noise3 or selector).inv() or (notOffset or notNoise3).inv()
            val base = selectorOffset + selector + noise4 + -564018846 * noise2 + 483938512 * noise1
            val square = base * base
            val spread = selectorOffset * 1456092922 - 824780772 + selector * 1456095553 + offsetMix * -877 +
                selectorMix * -1754 + crossMix * 877 + noise4 * 1456093799 +
                noise2 * 578355822 + noise1 * 1098359728 + square * 1868693504
            val route = 1473915126 * selectorOffset + 752877568 + -1516524009 * selector + 996813045 * offsetMix +
                1993626090 * selectorMix + -996813045 * crossMix + 477102080 * noise4 +
                1390411776 * noise2 + 452984832 * noise1 + -1135738880 * square +
                spread * spread * 2110914560
            // Only route 1 reaches invokeContextHook, and every other value, including 0, parses a
            // bundle.
            return if (route != 1) readFromBundle(args) else invokeContextHook(args)
        }

        /**
         * Rebuilds an instance from a Bundle, requiring each of the four keys to be present.
         */
        private fun readFromBundle(args: Array<Any?>): Any? {
            val bundle = args[0] as Bundle
            val entry = bundleGuardState + 0x3f
            bundleGuardMirror = entry % 128
            if (entry % 2 == 0) {
                GetReconciliationPageFragmentArgs::class.java.classLoader
                throw NullPointerException()
            }
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = GetReconciliationPageFragmentArgs::class.java.classLoader
            // Keys are checked in the order page, limit, startDate, endDate, so the message names
            // the first missing one.
            if (!bundle.containsKey("page")) {
                throw IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue")
            }
            bundleGuardState = (bundleGuardMirror + 0x23) % 128
            val page = bundle.getInt("page")
            if (!bundle.containsKey("limit")) {
                throw IllegalArgumentException("Required argument \"limit\" is missing and does not have an android:defaultValue")
            }
            bundleGuardMirror = (bundleGuardState + 0x3d) % 128
            val limit = bundle.getInt("limit")
            if (!bundle.containsKey("startDate")) {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            bundleGuardState = (bundleGuardMirror + 0x19) % 128
            // A startDate key stored with a null value passes the containsKey check, and getString
            // then returns null.
            val startDate = bundle.getString("startDate")
            if (!bundle.containsKey("endDate")) {
                throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
            }
            val endDate = bundle.getString("endDate")
            // Counters are moved after the instance is built, so a failed key check leaves the
            // latest counter write in place.
            val result = GetReconciliationPageFragmentArgs(page, limit, startDate, endDate)
            bundleGuardMirror = (bundleGuardState + 0x6b) % 128
            return result
        }

        /**
         * Expects args as a Context and two Numbers, which applyToContext supplies as Longs.
         */
        private fun invokeContextHook(args: Array<Any?>): Any? {
            val context = args[0] as Context
            val low = (args[1] as Number).toLong()
            val high = (args[2] as Number).toLong()
            val entry = bundleGuardMirror + 0x51
            bundleGuardState = entry % 128
            // low and high form one Long; low 5 and high 1 give 5 xor 2^32 = 4294967301, and a
            // negative low also flips the upper bits taken from high.
            val combined = low xor (high shl 32)
            // Uses the cached Field when lookup finds one and resolves it otherwise; get(null)
            // reads it as a static field, whose value is the receiver of the call below.
            val cachedField = ReflectionCache.lookup(-1504166879)
            val target = ((cachedField ?: ReflectionCache.resolve(
                (23503 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                KeyEvent.getModifierMetaStateMask().toByte() + 17,
                (ViewConfiguration.getEdgeSlop() shr 16) + 16740,
                -1377340399, false, "ActionBarDrawerToggleDelegateProvider", null
            )) as Field).get(null)
            // The parity of the new bundleGuardMirror chooses between two copies of the same
            // reflective call.
            val check = bundleGuardState + 0x5b
            bundleGuardMirror = check % 128
            if (check % 2 == 0) {
                try {
                    val callArgs = arrayOfNulls<Any>(2)
                    callArgs[1] = combined
                    callArgs[0] = context
                    var method = ReflectionCache.lookup(1539906717)
                    if (method == null) {
                        val seed = ((ViewConfiguration.getLongPressTimeout() shr 16) + 23503).toChar()
                        val length = 16 - View.resolveSizeAndState(0, 0, 0)
                        val offset = 16740 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val key = encodedNames[11]
                        val decoded = arrayOfNulls<Any>(1)
                        decodeName(key.toShort(), key.toShort(), key.toShort(), decoded)
                        method = ReflectionCache.resolve(seed, length, offset, 1349932205, false, decoded[0] as String,
                            arrayOf<Class<*>>(Context::class.java, java.lang.Long.TYPE))
                    }
                    (method as Method).invoke(target, *callArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                throw NullPointerException()
            }
            // The array holds context at index 0 and the combined Long at index 1, matching the
            // (Context, long) parameter types used to resolve the method.
            try {
                val callArgs = arrayOfNulls<Any>(2)
                callArgs[1] = combined
                callArgs[0] = context
                // A cached Method is reused; otherwise one is resolved from a name built by
                // decodeName.
                var method = ReflectionCache.lookup(1539906717)
                if (method == null) {
                    val seed = (TextUtils.indexOf("", "", 0, 0) + 23503).toChar()
                    val length = TextUtils.indexOf("", "", 0, 0) + 16
                    val offset = 16740 - Color.argb(0, 0, 0, 0)
                    val key = encodedNames[11]
                    val decoded = arrayOfNulls<Any>(1)
                    decodeName(key.toShort(), key.toShort(), key.toShort(), decoded)
                    method = ReflectionCache.resolve(seed, length, offset, 1349932205, false, decoded[0] as String,
                        arrayOf<Class<*>>(Context::class.java, java.lang.Long.TYPE))
                }
                (method as Method).invoke(target, *callArgs)
                // Nothing is returned to callers, and applyToContext ignores the result.
                return null
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions from the target in InvocationTargetException, so
                // rethrowing the cause surfaces the original exception to the caller.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        /**
         * 851561250 plus -851561249 is 1, the only route of dispatchStatic that reaches
         * invokeContextHook.
         */
        fun applyToContext(context: Context, low: Long, high: Long) {
            val args = arrayOf<Any?>(context, low, high)
            val nextInt = Random().nextInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            val activeCount = Thread.activeCount()
            dispatchStatic(Process.getElapsedCpuTime().toInt(), 851561250, args, activeCount, nextInt, uptime, -851561249)
        }

        // Builds a string from the encoded table; each byte becomes one char, as with String(bytes, 0).
        private fun decodeName(first: Short, second: Short, third: Short, out: Array<Any?>) {
            // The output holds first*2 + 10 bytes; each byte after the first is the previous value
            // plus the next table byte plus 6, read from index third*4 + 4 onward.
            var value = second * 4 + 67
            val table = encodedNames
            val length = first * 2
            var index = third * 4 + 4
            val bytes = ByteArray(length + 10)
            val last = length + 9
            var position: Int
            if (table == null) {
                position = 0
                value = value + last + 6
                index++
            } else {
                position = 0
            }
            // The loop writes one byte per pass and stops after writing position last, which is
            // the final slot of bytes.
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // Masking with 0xff maps each byte to a char from 0 to 255, so negative bytes
                    // become chars from 128 upward.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                position++
                value = value + table[index] + 6
                index++
            }
        }
    }
}
