/*
 * Builds the Navigation Component directions that leave the initialize screen: one NavDirections
 * class per outgoing action, each turning its payload into an action id and a Bundle, plus the
 * pl_javacall companion whose public factories create them. In the action classes that have a
 * companion dispatch, every member (actionId, arguments, equals, hashCode, toString) puts its
 * receiver into an array, reads values that vary at runtime (ids, memory sizes, clocks, random
 * draws) and passes them with a fixed constant pair to dispatch, which mixes them into a selector
 * and runs one private implementation whose result the caller casts to its own return type. Each
 * of those companions, pl_javacall included, keeps two static counters that the implementations
 * step modulo 128 and test for parity. The JwtLogin action and the data classes at the end do the
 * same work directly. Where the payload type is checked at runtime, Parcelable is tried before
 * Serializable and the value is stored under the key "data".
 */
package o

import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Random
import io.weldaria.weldaria.sandbox.R
import app.NavArguments.AuthArguments.JwtLoginData as Payload
import app.NavigationData
import app.ReconciliationModels
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import navargs.TransactionsList
import refund.RefundModels

/**
 * Container only: the nested action classes and the pl_javacall factories do the work, and the
 * outer companion's two counters are set once when the class initializes.
 */
class InitializeFragmentDirections {

    /**
     * Action toward the admin PIN screen with an optional InitializeArgs payload. None of its
     * overridden members computes anything itself: each hands the instance to the companion's
     * dispatch, and the chosen private implementation reads actionResId or data from it, so the
     * companion's counters change on every call to any member of any instance.
     */
    internal class ActionInitializeFragmentToAdminPinFragment(
        private val data: InitializeArgs?
    ) : NavDirections {
        /**
         * The only value actionIdImpl returns; it is never put into the Bundle.
         */
        private val actionResId: Int = 2131296328

        /**
         * The marker byte is ignored; this constructor only reaches the primary constructor with a
         * null payload.
         */
        private constructor(marker: Byte) : this(null)

        /**
         * No-argument form: goes through the private Byte constructor, so data ends up null, which
         * argumentsImpl stores as a null "data" entry when InitializeArgs is Parcelable or
         * Serializable, and which hashCodeImpl hashes to 0.
         */
        constructor() : this(0.toByte())

        /**
         * The uid, memory size and random draw are read fresh on each call and passed to dispatch
         * beside the fixed constant pair; the cast to String succeeds only when dispatch selects
         * toStringImpl, the one branch that returns a String.
         */
        override fun toString(): String {
            val os = arrayOf<Any?>(this)
            val myUid = android.os.Process.myUid()
            val i = Runtime.getRuntime().maxMemory().toInt()
            val nextInt = Random().nextInt(1325340404)
            // maxMemory is read again rather than reusing i; every Long reading here is narrowed
            // with toInt, which keeps only its low 32 bits.
            return dispatch(Runtime.getRuntime().maxMemory().toInt(), -417368150, 417368153, os, myUid, i,
                nextInt) as String
        }

        /**
         * Two branches return an Int, actionIdImpl and hashCodeImpl, so the cast alone cannot tell
         * them apart; the constant pair passed here has to steer dispatch to hashCodeImpl.
         */
        override fun hashCode(): Int {
            val os = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            val i = android.os.Process.getStartElapsedRealtime().toInt()
            val i1 = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(Thread.currentThread().priority, 1593847381, -1593847381, os, priority,
                i, i1) as Int
        }

        /**
         * A new Bundle is built on every read, so two reads never return the same object.
         */
        override val arguments: Bundle
            get() {
                val os = arrayOf<Any?>(this)
                val i = Thread.currentThread().id.toInt()
                val i1 = Thread.currentThread().id.toInt()
                val priority = Thread.currentThread().priority
                return dispatch(Random().nextInt(), -170556468, 170556469, os, i, i1, priority) as Bundle
            }

        /**
         * Same Int cast as hashCode; here the constant pair must lead dispatch to actionIdImpl for
         * the fixed id to come back.
         */
        override val actionId: Int
            get() {
                val os = arrayOf<Any?>(this)
                val i = SystemClock.uptimeMillis().toInt()
                val i1 = android.os.Process.getStartUptimeMillis().toInt()
                val i2 = Runtime.getRuntime().freeMemory().toInt()
                return dispatch(android.os.Process.getStartElapsedRealtime().toInt(), -1319676479, 1319676481,
                    os, i, i1, i2) as Int
            }

        /**
         * other travels as os[1], where equalsImpl reads it; a null other simply fails the type
         * test there and gives false.
         */
        override fun equals(other: Any?): Boolean {
            val os = arrayOf<Any?>(this, other)
            val nextInt = Random().nextInt(2069788902)
            val nextInt1 = Random().nextInt()
            val i = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(android.os.Process.getStartUptimeMillis().toInt(), -408579108, 408579112, os,
                nextInt, nextInt1, i) as Boolean
        }

        /**
         * Companion state is static: one pair of counters serves every instance and every thread,
         * and each private implementation reads and rewrites it.
         */
        companion object {
            // Counters driving the opaque branches below.
            private var opaqueCounter: Int = 1
            /**
             * Every write sets opaqueCounter to opaqueState plus an odd constant, or opaqueState
             * to opaqueCounter plus an odd constant, both mod 128, so from the start values 1 and
             * 0 the counter stays odd and the state even; the parity tests below are traced with
             * that rule, e.g. equalsImpl adds 103 to the even state and gets an odd number.
             */
            private var opaqueState: Int = 0

            // Selects the implementation from a value derived from the arguments.
            @JvmStatic
            fun dispatch(i: Int, i1: Int, i2: Int, os: Array<Any?>, i3: Int, i4: Int, i5: Int): Any? {
                // i6 to i10 are bit masks over i1, i2 and i3 only; i11 and its square i12 add i,
                // i4 and i5. All products wrap as 32-bit Int arithmetic, so changing the type or
                // any coefficient can change which branch each member reaches.
                val i6 = i1.inv()
                val i7 = (i6 or i2).inv()
                val i8 = (i6 or i3).inv() or i7 or (i2 or i3).inv()
                val i9 = (i6 or i3.inv()).inv() or i7
                val i10 = (i3 or i1).inv() or (i2.inv() or i1).inv()
                val i11 = i1 + i2 + i4 + 929125522 * i5 + 1849324972 * i
                val i12 = i11 * i11
                val i13 = i1 * -2058557531 - 518432259 + i2 * -2058559676 + i8 * -715 + i9 * -715 + i10 * 715 +
                        i4 * -2058558961 + i5 * 548722830 + i * 1549712660 + i12 * -2087387136
                val i14 = 1419820811 * i1 + 1146290176 + -1462591364 * i2 + i8 * 470851707 + 470851707 * i9 +
                        -470851707 * i10 + -1933443072 * i4 + -291241984 * i5 + 1012400128 * i + -1810169856 * i12 +
                        i13 * i13 * -343605248
                // Selectors 1 to 4 pick arguments, actionId, toString and equals; any other value,
                // negatives included, runs hashCodeImpl, whose Int result suits only callers that
                // cast to Int.
                return when (i14) {
                    1 -> argumentsImpl(os)
                    2 -> actionIdImpl(os)
                    3 -> toStringImpl(os)
                    4 -> equalsImpl(os)
                    else -> hashCodeImpl(os)
                }
            }

            /**
             * Returns actionResId unchanged; the counter steps around the read never alter the
             * value returned.
             */
            private fun actionIdImpl(os: Array<Any?>): Any? {
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val i = 2 % 2
                val i1 = opaqueCounter
                // (x xor 65) - ((x and 65) shl 1).inv() - 1 equals x + 65, because -(y.inv()) - 1
                // is y and xor plus doubled and is plain addition; with opaqueCounter at 1,
                // opaqueState becomes 66.
                val i2 = (i1 xor 0x41) - ((i1 and 0x41) shl 1).inv() - 1
                opaqueState = i2 % 128
                val i3 = i2 % 2
                val actionResId = option.actionResId
                val i4 = (i1 xor 0x3d) + ((i1 and 0x3d) shl 1)
                opaqueState = i4 % 128
                // i4 is opaqueCounter + 61, even for the odd counter (1 + 61 = 62), so the branch
                // holding the division by zero is passed over.
                if (i4 % 2 != 0) {
                    val i5 = 60 / 0
                    return actionResId
                }
                return actionResId
            }

            /**
             * The Parcelable test comes first; only a non-Parcelable InitializeArgs reaches the
             * Serializable test, and a type that is neither leaves the Bundle empty without
             * throwing, unlike the sibling actions. A null data passes both paths because the
             * casts are to nullable types.
             */
            private fun argumentsImpl(os: Array<Any?>): Any? {
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val i = 2 % 2
                val bundle = Bundle()
                if (!Parcelable::class.java.isAssignableFrom(InitializeArgs::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(InitializeArgs::class.java)) {
                        val i1 = opaqueCounter
                        // i4 is opaqueCounter + 21: (a xor b) plus twice (a and b), written as (i2
                        // and i3) + (i3 or i2), is a + b.
                        val i2 = i1 xor 0x15
                        val i3 = (i1 and 0x15) shl 1
                        val i4 = (i2 and i3) + (i3 or i2)
                        opaqueState = i4 % 128
                        val i5 = i4 % 2
                        bundle.putSerializable("data", option.data as Serializable?)
                        // i9 works out to opaqueState + 27: i7 is twice (state or 27), i8 is minus
                        // (state xor 27), and their sum is state + 27. The even state gives an odd
                        // counter, so the i9 % 2 == 0 test is false.
                        val i6 = opaqueState
                        val i7 = ((i6 xor 0x1b) or (i6 and 0x1b)) shl 1
                        val i8 = -((i6.inv() and 0x1b) or (i6 and 0x1b.inv()))
                        val i9 = (i7 xor i8) + ((i8 and i7) shl 1)
                        opaqueCounter = i9 % 128
                        if (i9 % 2 == 0) {
                            val i10 = 3 / 4
                        }
                    }
                } else {
                    // Parcelable path: i2 is state + 32 and i3 = i2.inv() + 2·i2 = i2 - 1, so
                    // opaqueCounter becomes state + 31; from state 0 that is 31, odd, so i4 is 1
                    // and the plain putParcelable branch runs.
                    val i1 = opaqueState
                    val i2 = (i1 and 0x20) + (i1 or 0x20)
                    val i3 = i2.inv() + (i2 shl 1)
                    opaqueCounter = i3 % 128
                    val i4 = i3 % 2
                    val parcelable = option.data as Parcelable?
                    if (i4 == 0) {
                        bundle.putParcelable("data", parcelable)
                        val i5 = 17 / 0
                    } else {
                        bundle.putParcelable("data", parcelable)
                    }
                    // The block below sets opaqueCounter to state + 83; with state 0: i7 = 166, i8
                    // = -83, i9 = 83.
                    val i5 = opaqueState
                    val i6 = i5 and 0x53
                    val i7 = ((i5 xor 0x53) or i6) shl 1
                    val i8 = -((i5 or 0x53) and i6.inv())
                    val i9 = (i7 xor i8) + ((i8 and i7) shl 1)
                    opaqueCounter = i9 % 128
                    val i10 = i9 % 2
                }
                // The exit check adds 87 to the odd counter and gets an even value (83 + 87 =
                // 170), so the NullPointerException branch is not taken and the bundle is
                // returned.
                val i1 = opaqueCounter + 87
                opaqueState = i1 % 128
                if (i1 % 2 != 0) {
                    throw NullPointerException()
                }
                return bundle
            }

            /**
             * Checks in order: a counter parity gate, identity, type, then payload equality. b and
             * b1 are just false and true.
             */
            private fun equalsImpl(os: Array<Any?>): Any? {
                val b = false
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val b1 = true
                val other = os[1]
                val i = 2 % 2
                // i2 is opaqueState + 103, since (a and b) + (a or b) is a + b; with state 0 it is
                // 103, odd, so the first throw is skipped and opaqueCounter becomes odd.
                val i1 = opaqueState
                val i2 = (i1 and 0x67) + (i1 or 0x67)
                opaqueCounter = i2 % 128
                if (i2 % 2 == 0) {
                    throw NullPointerException()
                }
                if (option === other) {
                    val i3 = ((i1 xor 0x39) or (i1 and 0x39)) shl 1
                    val i4 = -((i1 and 0x39.inv()) or (i1.inv() and 0x39))
                    val i5 = ((i3 or i4) shl 1) - (i3 xor i4)
                    opaqueCounter = i5 % 128
                    val i6 = i5 % 2
                    return b1
                }
                // Covers a null other too. The tid and memory reads are discarded; counter + 33 is
                // even for the odd counter (103 + 33 = 136), so false is returned.
                if (other !is ActionInitializeFragmentToAdminPinFragment) {
                    android.os.Process.myTid()
                    Runtime.getRuntime().totalMemory()
                    val i3 = opaqueCounter + 33
                    opaqueState = i3 % 128
                    if (i3 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return b
                }
                val option1 = other
                // Payload equality uses ==, so two null payloads compare equal and null against
                // non-null does not; state + 55 is odd, so true is returned.
                if (option.data == option1.data) {
                    val i3 = opaqueState
                    val i4 = (i3 xor 0x37) + ((i3 and 0x37) shl 1)
                    opaqueCounter = i4 % 128
                    if (i4 % 2 == 0) {
                        throw NullPointerException()
                    }
                    return b1
                }
                // Unequal payloads: both counter writes keep it odd (state + 113, then state + 25
                // via xor plus twice and), so the final parity test does not throw and false comes
                // back.
                val i3 = opaqueState
                val i4 = i3 + 113
                opaqueCounter = i4 % 128
                val i5 = i4 % 2
                val i6 = i3 and 0x19
                val i7 = (i3 or 0x19) and i6.inv()
                val i8 = -(-(i6 shl 1))
                val i9 = (i7 and i8) + (i7 or i8)
                opaqueCounter = i9 % 128
                if (i9 % 2 == 0) {
                    throw NullPointerException()
                }
                return b
            }

            /**
             * Text is the class name with the payload in parentheses, e.g.
             * ActionInitializeFragmentToAdminPinFragment(data=null) for the no-argument
             * constructor.
             */
            private fun toStringImpl(os: Array<Any?>): Any? {
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val i = 2 % 2
                val data = option.data
                val builder = StringBuilder("ActionInitializeFragmentToAdminPinFragment(data=")
                val i1 = opaqueCounter
                val i2 = (i1 xor 0x25) + ((i1 and 0x25) shl 1)
                opaqueState = i2 % 128
                val i3 = i2 % 2
                val s = builder.append(data).append(")").toString()
                val i4 = opaqueState
                val i5 = ((i4 xor 0x61) or (i4 and 0x61)) shl 1
                val i6 = -((i4.inv() and 0x61) or (i4 and 0x61.inv()))
                val i7 = (i5 and i6) + (i6 or i5)
                opaqueCounter = i7 % 128
                // i7 is opaqueState + 97 (i5 is twice (state or 97), i6 is minus (state xor 97));
                // the even state makes it odd, so the string is returned.
                if (i7 % 2 == 0) {
                    throw NullPointerException()
                }
                return s
            }

            /**
             * Hash of the payload alone, 0 when it is null; no branch in this method throws, it
             * only steps the counters.
             */
            private fun hashCodeImpl(os: Array<Any?>): Any? {
                var i = 0
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val i1 = 2 % 2
                val i2 = opaqueCounter
                val i3 = i2 + 53
                opaqueState = i3 % 128
                val i4 = i3 % 2
                val data = option.data
                // Null branch sets opaqueState to counter + 47; the other branch sets
                // opaqueCounter to state + 99.
                if (data == null) {
                    val i5 = (i2 and 0x2f) + (i2 or 0x2f)
                    opaqueState = i5 % 128
                    val i6 = i5 % 2
                } else {
                    i = data.hashCode()
                    val i5 = opaqueState
                    val i6 = (i5 and 0x63) + (i5 or 0x63)
                    opaqueCounter = i6 % 128
                    val i7 = i6 % 2
                }
                // i6 is counter + 8 and i7 = i6.inv() + 2·i6 = i6 - 1, so opaqueState ends at
                // counter + 7, e.g. 1 + 7 = 8.
                val i5 = opaqueCounter
                val i6 = ((i5 or 8) shl 1) - (i5 xor 8)
                val i7 = i6.inv() + (i6 shl 1)
                opaqueState = i7 % 128
                val i8 = i7 % 2
                return i
            }
        }
    }

    /**
     * Navigation action carrying a non-null EnterLoginArgs.Request.Data. As in the sibling class,
     * only the payload takes part in equality, hash and text form.
     */
    internal class ActionInitializeFragmentToEnterLoginFragment(
        private val data: EnterLoginArgs.Request.Data
    ) : NavDirections {
        /**
         * Fixed id returned by actionIdImpl; unlike the admin PIN action, the payload here is
         * non-null.
         */
        private val actionResId: Int = 2131296329

        /**
         * This class's dispatch takes os third and the constant pair fourth and fifth; the thread
         * id, active count and uid fill the other slots, and the String cast needs toStringImpl to
         * be chosen.
         */
        override fun toString(): String {
            val os = arrayOf<Any?>(this)
            val i = Thread.currentThread().id.toInt()
            val activeCount = Thread.activeCount()
            val myUid = android.os.Process.myUid()
            return dispatch(Thread.activeCount(), myUid, os, -1944003608, 1944003612, i, activeCount) as String
        }

        /**
         * getElapsedCpuTime and the other Long readings are narrowed with toInt before mixing; the
         * constant pair has to select hashCodeImpl rather than actionIdImpl.
         */
        override fun hashCode(): Int {
            val os = arrayOf<Any?>(this)
            val i = android.os.Process.getStartUptimeMillis().toInt()
            val myPid = android.os.Process.myPid()
            val i1 = Thread.currentThread().id.toInt()
            return dispatch(android.os.Process.getElapsedCpuTime().toInt(), i1, os, -457610892, 457610893, i,
                myPid) as Int
        }

        /**
         * Building the Bundle can throw UnsupportedOperationException when
         * EnterLoginArgs.Request.Data is neither Parcelable nor Serializable.
         */
        override val arguments: Bundle
            get() {
                val os = arrayOf<Any?>(this)
                val i = Runtime.getRuntime().freeMemory().toInt()
                val i1 = SystemClock.elapsedRealtime().toInt()
                val myTid = android.os.Process.myTid()
                return dispatch(android.os.Process.myPid(), myTid, os, 1584820983, -1584820983, i, i1) as Bundle
            }

        /**
         * Int result shared with hashCodeImpl; the constant pair decides that actionIdImpl runs.
         */
        override val actionId: Int
            get() {
                val os = arrayOf<Any?>(this)
                val nextInt = Random().nextInt(969951405)
                val i = Runtime.getRuntime().totalMemory().toInt()
                val myPid = android.os.Process.myPid()
                return dispatch(Runtime.getRuntime().totalMemory().toInt(), myPid, os, 1833195848, -1833195846,
                    nextInt, i) as Int
            }

        /**
         * Receiver and other both go into os for equalsImpl.
         */
        override fun equals(other: Any?): Boolean {
            val os = arrayOf<Any?>(this, other)
            val myTid = android.os.Process.myTid()
            val i = android.os.Process.getElapsedCpuTime().toInt()
            val i1 = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(Random().nextInt(), i1, os, -1728092091, 1728092094, myTid, i) as Boolean
        }

        companion object {
            // Counters driving the opaque branches below.
            private var opaqueCounter: Int = 1
            /**
             * Every write sets opaqueState from opaqueCounter plus an odd constant, or the
             * reverse, so from 1 and 0 the counter stays odd and the state even; the parity checks
             * below are traced with that rule.
             */
            private var opaqueState: Int = 0

            // Selects the implementation from a value derived from the arguments.
            @JvmStatic
            fun dispatch(i: Int, i1: Int, os: Array<Any?>, i2: Int, i3: Int, i4: Int, i5: Int): Any? {
                // Masks i9 to i11 come from i2, i3 and i4; i12 and its square i13 fold in i, i1
                // and i5, all in wrapping Int arithmetic.
                val i6 = i3.inv()
                val i7 = i2.inv()
                val i8 = i4.inv()
                val i9 = (i7 or i8).inv() or i6
                val i10 = (i7 or i3 or i4).inv()
                val i11 = (i4 or i3).inv() or ((i6 or i8).inv() or i7)
                val i12 = i2 + i3 + i5 + 62936680 * i1 + -2032430997 * i
                val i13 = i12 * i12
                val i14 = i2 * 1175661207 - 43826732 + i3 * 1175659659 + i9 * -774 + i10 * -774 + i11 * 774 +
                        i5 * 1175660433 + i1 * 1188219112 + i * -816965221 + i13 * 1798373376
                val i15 = -476632153 * i2 + 797966336 + 1756943451 * i3 + i9 * -1030695846 + -1030695846 * i10 +
                        1030695846 * i11 + -1507328000 * i5 + -264241152 * i1 + -222822400 * i + 2040594432 * i13 +
                        i14 * i14 * 914292736
                // 1 hash, 2 actionId, 3 equals, 4 toString; every other selector builds the
                // Bundle.
                return when (i15) {
                    1 -> hashCodeImpl(os)
                    2 -> actionIdImpl(os)
                    3 -> equalsImpl(os)
                    4 -> toStringImpl(os)
                    else -> argumentsImpl(os)
                }
            }

            /**
             * i5 works out to opaqueCounter + 13 (twice (c or 13) minus (c xor 13)); from 1 that
             * is 14, even, so the NullPointerException test passes and opaqueState becomes 14.
             */
            private fun actionIdImpl(os: Array<Any?>): Any? {
                val copy1 = os[0] as ActionInitializeFragmentToEnterLoginFragment
                val i = 2 % 2
                val i1 = opaqueCounter
                val i2 = i1 and 0xd
                val i3 = ((i1 xor 0xd) or i2) shl 1
                val i4 = -((i1 or 0xd) and i2.inv())
                val i5 = (i3 and i4) + (i4 or i3)
                val i6 = i5 % 128
                opaqueState = i6
                val i7 = i5 % 2
                val actionResId = copy1.actionResId
                if (i7 != 0) {
                    throw NullPointerException()
                }
                // i10 is opaqueState + 25 via (a and b) + (a or b); 14 + 25 = 39 is odd, so the
                // division branch is skipped and the id is returned.
                val i8 = i6 and 0x19
                val i9 = i6 or 0x19
                val i10 = (i8 and i9) + (i9 or i8)
                opaqueCounter = i10 % 128
                if (i10 % 2 == 0) {
                    val i11 = 13 / 0
                    return actionResId
                }
                return actionResId
            }

            /**
             * Stores the payload under "data": Parcelable is tested first, then Serializable, and
             * a type that is neither throws UnsupportedOperationException naming the class.
             */
            private fun argumentsImpl(os: Array<Any?>): Any? {
                val copy1 = os[0] as ActionInitializeFragmentToEnterLoginFragment
                val i = 2 % 2
                val bundle = Bundle()
                // Parcelable path: state = counter + 113 (even), counter = state + 71, then
                // counter = state + 115; none of these parities is tested.
                if (Parcelable::class.java.isAssignableFrom(EnterLoginArgs.Request.Data::class.java)) {
                    val i1 = opaqueCounter + 113
                    opaqueState = i1 % 128
                    val i2 = i1 % 2
                    val data = copy1.data
                    val i3 = opaqueState
                    val i4 = (i3 and 0x47) + (i3 or 0x47)
                    opaqueCounter = i4 % 128
                    val i5 = i4 % 2
                    bundle.putParcelable("data", data as Parcelable)
                    val i6 = opaqueState + 115
                    opaqueCounter = i6 % 128
                    val i7 = i6 % 2
                } else {
                    if (!Serializable::class.java.isAssignableFrom(EnterLoginArgs.Request.Data::class.java)) {
                        val name = EnterLoginArgs.Request.Data::class.java.name
                        throw UnsupportedOperationException(StringBuilder().append(name)
                            .append(" must implement Parcelable or Serializable or must be an Enum.").toString())
                    }
                    // i3 is opaqueCounter + 21 (twice (c or 21) minus (c xor 21)); the odd counter
                    // gives an even i3, so the else branch reads data without the division.
                    val i1 = opaqueCounter
                    val i2 = i1 xor 0x15
                    val i3 = (((i1 and 0x15) or i2) shl 1) - i2
                    opaqueState = i3 % 128
                    val data: EnterLoginArgs.Request.Data
                    if (i3 % 2 != 0) {
                        data = copy1.data
                        val i4 = 66 / 0
                    } else {
                        data = copy1.data
                    }
                    val i4 = opaqueCounter
                    // i5 = counter + 44 - 1 = counter + 43, even for an odd counter, so
                    // putSerializable runs in the else branch.
                    val i5 = (i4 and 0x2c) + (i4 or 0x2c) - 1
                    opaqueState = i5 % 128
                    if (i5 % 2 != 0) {
                        bundle.putSerializable("data", data as Serializable)
                        val i6 = 99 / 0
                    } else {
                        bundle.putSerializable("data", data as Serializable)
                    }
                    val i6 = opaqueCounter
                    val i7 = ((i6 xor 0x6b) or (i6 and 0x6b)) shl 1
                    val i8 = -((i6.inv() and 0x6b) or (i6 and 0x6b.inv()))
                    val i9 = (i7 and i8) + (i8 or i7)
                    opaqueState = i9 % 128
                    val i10 = i9 % 2
                }
                // i2 reduces to opaqueState + 97, which keeps opaqueCounter odd for the next call.
                val i1 = opaqueState
                val i2 = ((i1 and 0x61.inv()) or (i1.inv() and 0x61)) - ((i1 and 0x61) shl 1).inv() - 1
                opaqueCounter = i2 % 128
                val i3 = i2 % 2
                return bundle
            }

            /**
             * Same text form as the sibling: class name followed by (data=...), using the
             * payload's toString.
             */
            private fun toStringImpl(os: Array<Any?>): Any? {
                val copy1 = os[0] as ActionInitializeFragmentToEnterLoginFragment
                val i = 2 % 2
                val data = copy1.data
                val builder = StringBuilder("ActionInitializeFragmentToEnterLoginFragment(data=")
                val i1 = opaqueState
                val i2 = (i1 or 5) shl 1
                val i3 = -((i1.inv() and 5) or (i1 and 5.inv()))
                val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
                opaqueCounter = i4 % 128
                val i5 = i4 % 2
                val s = builder.append(data).append(")").toString()
                val i6 = opaqueState
                // i7 = opaqueState + 0x78 - 1 = state + 119; both reads take opaqueState, so the
                // write just above does not affect it, and the even state gives an odd i7, so the
                // string is returned.
                val i7 = (i6 and 0x78) + (i6 or 0x78) - 1
                opaqueCounter = i7 % 128
                if (i7 % 2 == 0) {
                    throw NullPointerException()
                }
                return s
            }

            /**
             * Unlike the admin PIN action, no branch here throws: each path only steps the
             * counters before returning true or false.
             */
            private fun equalsImpl(os: Array<Any?>): Any? {
                val b = false
                val copy1 = os[0] as ActionInitializeFragmentToEnterLoginFragment
                val b1 = true
                val other = os[1]
                val i = 2 % 2
                val i1 = opaqueCounter
                val i2 = i1 + 81
                val i3 = i2 % 128
                opaqueState = i3
                val i4 = i2 % 2
                // Identity short-circuits to true after setting opaqueState to counter + 101 and
                // opaqueCounter to that + 99.
                if (copy1 === other) {
                    val i5 = i1 xor 0x65
                    val i6 = ((i1 and 0x65) or i5) shl 1
                    val i7 = -i5
                    val i8 = (i6 and i7) + (i7 or i6)
                    val i9 = i8 % 128
                    opaqueState = i9
                    val i10 = i8 % 2
                    val i11 = (i9 xor 0x64) + ((i9 and 0x64) shl 1) - 1
                    opaqueCounter = i11 % 128
                    val i12 = i11 % 2
                    return b1
                }
                // A null other lands here too; the identityHashCode results are discarded and
                // opaqueCounter becomes state + 9.
                if (other !is ActionInitializeFragmentToEnterLoginFragment) {
                    val i5 = (i3 xor 0xa) + ((i3 and 0xa) shl 1) - 1
                    opaqueCounter = i5 % 128
                    val i6 = i5 % 2
                    System.identityHashCode(copy1)
                    System.identityHashCode(copy1)
                    return b
                }
                val copy2 = other
                val data = copy1.data
                val data1 = copy2.data
                // i6 = counter + 18 - 1 = counter + 17, so opaqueState stays even.
                val i5 = (i1 xor 0x12) + ((i1 and 0x12) shl 1)
                val i6 = i5.inv() + (i5 shl 1)
                opaqueState = i6 % 128
                val i7 = i6 % 2
                // Unequal payloads return false after two counter steps: counter = state + 109,
                // then state = counter + 63.
                if (data != data1) {
                    val i8 = opaqueState
                    val i9 = i8 and 0x6d
                    val i10 = (i8 or 0x6d) and i9.inv()
                    val i11 = -(-(i9 shl 1))
                    val i12 = (i10 and i11) + (i10 or i11)
                    val i13 = i12 % 128
                    opaqueCounter = i13
                    val i14 = i12 % 2
                    val i15 = (i13 and 0x40) + (i13 or 0x40)
                    val i16 = i15.inv() + (i15 shl 1)
                    opaqueState = i16 % 128
                    val i17 = i16 % 2
                    return b
                }
                System.identityHashCode(copy1)
                SystemClock.uptimeMillis()
                return b1
            }

            /**
             * Hash is the payload's own hashCode; i4 is opaqueState + 63, and the identityHashCode
             * and CPU time reads are discarded.
             */
            private fun hashCodeImpl(os: Array<Any?>): Any? {
                val copy1 = os[0] as ActionInitializeFragmentToEnterLoginFragment
                val i = 2 % 2
                val i1 = opaqueState
                val i2 = i1 and 0x3f
                val i3 = -(-((i1 xor 0x3f) or i2))
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                opaqueCounter = i4 % 128
                val i5 = i4 % 2
                val hashCode1 = copy1.data.hashCode()
                System.identityHashCode(copy1)
                android.os.Process.getElapsedCpuTime()
                return hashCode1
            }
        }
    }

    /**
     * Outer counters; no code in this class reads them after initialization.
     */
    companion object {
        // Counters driving the opaque branches.
        private var opaqueState: Int = 0
        private var opaqueCounter: Int = 1

        /**
         * -2 - x.inv() is x - 1, so with opaqueState at 0 the initializer sets opaqueCounter to 12
         * - 1 = 11.
         */
        init {
            val i = -2 - (opaqueState + 12).inv()
            opaqueCounter = i % 128
            val i1 = i % 2
        }
    }

    /**
     * Action toward the reconciliation-by-UUID screen: same dispatch arrangement as the other
     * action classes, but the id comes from R.id and the helpers use their own pair of counters.
     */
    class ActionInitializeFragmentToGetReconciliationByUuidFragment(private val data: ReconciliationModels.ReconciliationData) : NavDirections {
        private val actionResId = R.id.action_initializeFragment_to_getReconciliationByUuidFragment

        /**
         * Argument order here is noise, seed, mix, args, salt, keyA, keyB: the constant pair sits
         * in the last two slots, runtime readings in the rest, and the Int cast needs actionIdOf
         * rather than hashOf to be chosen.
         */
        override val actionId: Int
            get() = dispatch(Process.getElapsedCpuTime().toInt(), Process.myUid(), Random().nextInt(), arrayOf(this), Thread.currentThread().priority, 830851043, -830851041) as Int

        /**
         * Each read builds a new Bundle through argumentsOf.
         */
        override val arguments: Bundle
            get() = dispatch(Process.getElapsedCpuTime().toInt(), Process.myPid(), Thread.activeCount(), arrayOf(this), SystemClock.elapsedRealtime().toInt(), -1338950808, 1338950808) as Bundle

        /**
         * The String cast holds only when describe is selected, the one branch returning text.
         */
        override fun toString(): String = dispatch(Thread.activeCount(), SystemClock.uptimeMillis().toInt(), Runtime.getRuntime().freeMemory().toInt(), arrayOf(this), Process.getStartElapsedRealtime().toInt(), 438585164, -438585160) as String

        /**
         * hashOf returns the payload's own hash; the constant pair must steer dispatch to it
         * rather than to actionIdOf.
         */
        override fun hashCode(): Int = dispatch(Runtime.getRuntime().totalMemory().toInt(), Process.myPid(), Process.getStartElapsedRealtime().toInt(), arrayOf(this), Random().nextInt(963955621), -343570789, 343570792) as Int

        /**
         * Receiver and other are both passed in args for isEqual.
         */
        override fun equals(other: Any?): Boolean = dispatch(SystemClock.elapsedRealtime().toInt(), Process.getElapsedCpuTime().toInt(), Runtime.getRuntime().totalMemory().toInt(), arrayOf(this, other), Thread.activeCount(), 727368120, -727368119) as Boolean

        companion object {
            // Counters stepped on every call; some parities end in a deliberate exception.
            private var flowCounter = 1
            /**
             * Writes alternate: flowCounter is always set from guardCounter plus an odd constant
             * and guardCounter from flowCounter plus an odd constant, so from 1 and 0 flowCounter
             * stays odd and guardCounter even; traced case by case with that rule, none of the
             * throws below fires.
             */
            private var guardCounter = 0

            // Selects the member implementation to run from the mixed arguments.
            @JvmStatic
            fun dispatch(noise: Int, seed: Int, mix: Int, args: Array<out Any?>, salt: Int, keyA: Int, keyB: Int): Any? {
                // notKeyA, notMix, notKeyB and the masks are bit logic on keyA, keyB and mix;
                // blend and its square fold in noise, seed and salt, and everything wraps as Int.
                val notKeyA = keyA.inv()
                val notMix = mix.inv()
                val keyAndMix = (notKeyA or notMix).inv()
                val notKeyAOrKeyB = notKeyA or keyB
                val maskOne = notKeyAOrKeyB.inv() or keyAndMix
                val notKeyB = keyB.inv()
                val maskTwo = (mix or notKeyAOrKeyB).inv() or ((notMix or notKeyB).inv() or (notKeyB or keyA).inv())
                val blend = keyA + keyB + noise + -1017789379 * seed + 461141949 * salt
                val blendSquared = blend * blend
                val encoded = keyA * -1063000396 - 360994079 + keyB * -1063001374 + maskOne * -978 + maskTwo * 489 + keyAndMix * 489 +
                    noise * -1063000885 + seed * -90181537 + salt * -1548859681 + blendSquared * 816250880
                val selector = -551480932 * keyA + 431816704 + -1613042074 * keyB + -1061561142 * maskOne + maskTwo * -1616703077 +
                    -1616703077 * keyAndMix + 1065222144 * noise + -1727660032 * seed + 1912995840 * salt + -1005256704 * blendSquared +
                    encoded * encoded * 1493368832
                // Selectors 1 to 4 pick equality, action id, hash and text; any other value builds
                // the Bundle.
                return when (selector) {
                    1 -> isEqual(args)
                    2 -> actionIdOf(args)
                    3 -> hashOf(args)
                    4 -> describe(args)
                    else -> argumentsOf(args)
                }
            }

            /**
             * flowCounter becomes guard + 101 (odd) and guardCounter flow + 89 (even), so the
             * second % 2 test does not throw; from guard 0: flow 101, second 190.
             */
            private fun actionIdOf(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val first = guardCounter + 0x65
                flowCounter = first % 128
                val actionResId = directions.actionResId
                val second = flowCounter + 0x59
                guardCounter = second % 128
                if (second % 2 != 0) {
                    throw NullPointerException()
                }
                return actionResId
            }

            /**
             * Stores the payload under "data": Parcelable before Serializable, and a type that is
             * neither throws UnsupportedOperationException with its class name.
             */
            private fun argumentsOf(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val bundle = Bundle()
                val entry = guardCounter + 0x31
                flowCounter = entry % 128
                // entry = guard + 49 is odd for the even guard, so this gate passes.
                if (entry % 2 == 0) {
                    throw NullPointerException()
                }
                if (Parcelable::class.java.isAssignableFrom(ReconciliationModels.ReconciliationData::class.java)) {
                    val data = directions.data
                    val check = guardCounter + 0x37
                    flowCounter = check % 128
                    bundle.putParcelable("data", data as Parcelable)
                    // check = guard + 55 differs from entry by 6, so it has the same odd parity
                    // and the exception after putParcelable does not fire.
                    if (check % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    val step = guardCounter + 0x27
                    flowCounter = step % 128
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ReconciliationModels.ReconciliationData::class.java)) {
                        val name = ReconciliationModels.ReconciliationData::class.java.name
                        throw UnsupportedOperationException("$name must implement Parcelable or Serializable or must be an Enum.")
                    }
                    val check = guardCounter + 0x5f
                    flowCounter = check % 128
                    val data = directions.data
                    // guard + 95 and guard + 117 differ from guard + 49 by even amounts, so both
                    // checks on this path share the entry gate's odd parity and pass.
                    if (check % 2 == 0) {
                        throw NullPointerException()
                    }
                    val store = guardCounter + 0x75
                    flowCounter = store % 128
                    bundle.putSerializable("data", data as Serializable)
                    if (store % 2 == 0) {
                        throw NullPointerException()
                    }
                    val step = flowCounter + 0x19
                    guardCounter = step % 128
                }
                // flowCounter is odd on either path (guard + 39, or guard + 117), so exit = flow +
                // 7 is even and the bundle is returned.
                val exit = flowCounter + 7
                guardCounter = exit % 128
                if (exit % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return bundle
            }

            /**
             * Appends the payload after the class name; step = flow + 7 is even for the odd
             * flowCounter (1 + 7 = 8), so the string is returned.
             */
            private fun describe(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val data = directions.data
                val builder = StringBuilder("ActionInitializeFragmentToGetReconciliationByUuidFragment(data=")
                val step = flowCounter + 7
                guardCounter = step % 128
                builder.append(data)
                builder.append(")")
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                return builder.toString()
            }

            /**
             * The payload hash is taken before the checks. first = flow + 91 is even for an odd
             * flow; second adds 99 to that and is odd, so neither ArithmeticException is thrown.
             */
            private fun hashOf(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val first = flowCounter + 0x5b
                guardCounter = first % 128
                val hash = directions.data.hashCode()
                if (first % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                val second = guardCounter + 0x63
                flowCounter = second % 128
                if (second % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return hash
            }

            /**
             * start is the flowCounter value read once at entry; guardCounter becomes start + 79.
             */
            private fun isEqual(args: Array<out Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetReconciliationByUuidFragment
                val other = args[1]
                val start = flowCounter
                val entry = start + 0x4f
                guardCounter = entry % 128
                // Identity: flow = guard + 95, then guard = flow + 79, start + 253 overall, which
                // is even for an odd start, so true is returned.
                if (directions === other) {
                    val first = guardCounter + 0x5f
                    flowCounter = first % 128
                    val second = flowCounter + 0x4f
                    guardCounter = second % 128
                    if (second % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return true
                }
                // Same type: payloads are compared with !=, that is with equals.
                if (other is ActionInitializeFragmentToGetReconciliationByUuidFragment) {
                    // For unequal payloads result is (guard + 23) % 2 == 0; guard is even, so
                    // result is false.
                    if (directions.data != other.data) {
                        val guard = guardCounter
                        val check = guard + 0x17
                        flowCounter = check % 128
                        val result = check % 2 == 0
                        flowCounter = (guard + 47) % 128
                        return result
                    }
                    // Equal payloads: flowCounter still holds start, so check = start + 67 is even
                    // and true is returned.
                    val check = flowCounter + 0x43
                    guardCounter = check % 128
                    if (check % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }
                // Any other type, null included, returns false after setting guardCounter to start
                // + 41.
                guardCounter = (start + 0x29) % 128
                return false
            }
        }
    }

    /**
     * Action toward the transaction-by-UUID screen. Its companion comes before the overrides but
     * works the same way: each override passes this to dispatch, and the private implementation
     * reads actionResId or data.
     */
    class ActionInitializeFragmentToGetTransactionByUuidFragment(private val data: NavigationArgs.TransactionUuid) : NavDirections {
        private val actionResId: Int = R.id.action_initializeFragment_to_getTransactionByUuidFragment

        companion object {
            private var flowCounter = 1
            /**
             * Every write sets flowCounter from flowMirror plus an odd constant or flowMirror from
             * flowCounter plus an odd constant, so from 1 and 0 flowCounter stays odd and
             * flowMirror even; each throw below was checked against that rule and does not fire.
             */
            private var flowMirror = 0

            // Picks the member implementation from the mixed key arguments; the noise arguments cancel out.
            @JvmStatic
            fun dispatch(selector: Int, jitter: Int, entropy: Int, args: Array<Any?>, noise: Int, mask: Int, offset: Int): Any? {
                // Only mask, offset and selector feed the bit masks; jitter, entropy and noise
                // enter through sum and its square, all in wrapping Int arithmetic.
                val nor = (offset or mask).inv()
                val selectorOrNor = selector or nor
                val mixed = (mask or selector.inv()).inv() or offset
                val sum = offset + selector + jitter + -1932811043 * entropy + 1521317780 * noise
                val sumSquared = sum * sum
                val stage = offset * 1794637580 + 2133191799 + selector * 1794637580 + nor * -161 + selectorOrNor * 161 + mixed * 161 + jitter * 1794637741 +
                        entropy * -1844343719 + noise * -1188939004 + sumSquared * -394526720
                val index = offset * -919556932 - 154402816 + -919556932 * selector + -1121407813 * nor + selectorOrNor * 1121407813 +
                        1121407813 * mixed + 201850880 * jitter + -2098724864 * entropy + -1398800384 * noise + -1444151296 * sumSquared +
                        stage * stage * 821297152
                // 1 hash, 2 actionId, 3 arguments, 4 equals; everything else, negatives included,
                // yields the text form.
                return when (index) {
                    1 -> hashCodeImpl(args)
                    2 -> actionIdImpl(args)
                    3 -> argumentsImpl(args)
                    4 -> equalsImpl(args)
                    else -> toStringImpl(args)
                }
            }

            /**
             * step = mirror + 10 - 1 = mirror + 9, odd for the even mirror, so parity is 1 and the
             * id is read; step2 reduces to mirror + 47, also odd.
             */
            private fun actionIdImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val current = flowMirror
                val step = (current and 0xa) + (current or 0xa) - 1
                flowCounter = step % 128
                val parity = step % 2
                val result = directions.actionResId
                if (parity == 0) {
                    throw NullPointerException()
                }
                val masked = current and 0x2f
                val step2 = masked - (-(-((current xor 0x2f) or masked))).inv() - 1
                flowCounter = step2 % 128
                if (step2 % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }

            /**
             * Parcelable is tried first, then Serializable; a type that is neither throws
             * UnsupportedOperationException naming NavigationArgs.TransactionUuid.
             */
            private fun argumentsImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NavigationArgs.TransactionUuid::class.java)) {
                    val counter = flowCounter
                    val mixed = counter xor 0x2b
                    // step is counter + 43: twice (counter or 43) minus (counter xor 43). With
                    // counter 1 that is 44, even, so the else branch takes the payload.
                    val step = (((counter and 0x2b) or mixed) shl 1) - mixed
                    flowMirror = step % 128
                    val value: NavigationArgs.TransactionUuid
                    if (step % 2 != 0) {
                        value = directions.data
                        throw ArithmeticException("/ by zero")
                    } else {
                        value = directions.data
                    }
                    val next = flowCounter
                    // step2 = counter + 61 via (a and b) + (a or b); even for the odd counter, so
                    // putParcelable is followed by a normal exit.
                    val step2 = (next and 0x3d) + (next or 0x3d)
                    flowMirror = step2 % 128
                    result.putParcelable("data", value as Parcelable)
                    if (step2 % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                } else {
                    if (!Serializable::class.java.isAssignableFrom(NavigationArgs.TransactionUuid::class.java)) {
                        val name = NavigationArgs.TransactionUuid::class.java.name
                        throw UnsupportedOperationException(StringBuilder().append(name)
                            .append(" must implement Parcelable or Serializable or must be an Enum.").toString())
                    }
                    val counter = flowCounter
                    val masked = counter and 0x43
                    // (c and 67) + ((c xor 67) or (c and 67)) is c + 67; even for an odd counter,
                    // so no NullPointerException.
                    val step = masked + ((counter xor 0x43) or masked)
                    flowMirror = step % 128
                    if (step % 2 != 0) {
                        throw NullPointerException()
                    }
                    val value = directions.data
                    val next = flowCounter
                    val nextMasked = next and 0x75
                    // step2 is counter + 117, even as well, so the value stored by putSerializable
                    // is kept.
                    val step2 = nextMasked + ((next xor 0x75) or nextMasked)
                    flowMirror = step2 % 128
                    result.putSerializable("data", value as Serializable)
                    if (step2 % 2 != 0) {
                        throw NullPointerException()
                    }
                    val last = flowCounter
                    val lastMasked = last and 0x69
                    // step3 = (c xor 105) + 2·(c and 105) = c + 105.
                    val step3 = ((last or 0x69) and lastMasked.inv()) + (lastMasked shl 1)
                    flowMirror = step3 % 128
                }
                // flowCounter ends as mirror + 81, odd again.
                val closing = flowMirror + 81
                flowCounter = closing % 128
                return result
            }

            /**
             * Counter step first (mirror + 121), then identity, type and payload checks in that
             * order.
             */
            private fun equalsImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val other = args[1]
                val current = flowMirror
                val mixed = current xor 0x79
                val doubled = (current and 0x79) shl 1
                val step = (mixed xor doubled) + ((mixed and doubled) shl 1)
                flowCounter = step % 128
                if (directions === other) {
                    // Identity returns true after two counter steps (mirror + 83, then mirror +
                    // 125), with no parity test.
                    val step2 = (((current xor 0x53) or (current and 0x53)) shl 1) - ((current and 0x53.inv()) or (current.inv() and 0x53))
                    flowCounter = step2 % 128
                    val mixed2 = current xor 0x7d
                    val step3 = (((current and 0x7d) or mixed2) shl 1) - mixed2
                    flowCounter = step3 % 128
                    return true
                }
                // A null other falls here; step3 = mirror + 69 is odd for the even mirror, so
                // false comes back.
                if (other !is ActionInitializeFragmentToGetTransactionByUuidFragment) {
                    val step2 = current + 33
                    flowCounter = step2 % 128
                    val masked = current and 0x45
                    val step3 = masked - ((current xor 0x45) or masked).inv() - 1
                    flowCounter = step3 % 128
                    if (step3 % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return false
                }
                val mine = directions.data
                val theirs = other.data
                // step2 = mirror + 13 is odd, so the branch that evaluates mine == theirs and
                // throws is skipped.
                val step2 = (current and 0xd) + (current or 0xd)
                flowCounter = step2 % 128
                if (step2 % 2 == 0) {
                    mine == theirs
                    throw NullPointerException()
                }
                // Unequal payloads: flowCounter becomes mirror + 47, then flowMirror that + 85
                // (even), so step4 is even and false is returned.
                if (mine != theirs) {
                    val latest = flowMirror
                    val step3 = (((latest xor 0x2f) or (latest and 0x2f)) shl 1) - ((latest.inv() and 0x2f) or (latest and 0x2f.inv()))
                    val wrapped = step3 % 128
                    flowCounter = wrapped
                    val masked = wrapped and 0x55
                    val high = ((wrapped xor 0x55) or masked) shl 1
                    val low = -((wrapped or 0x55) and masked.inv())
                    val step4 = (high xor low) + ((low and high) shl 1)
                    flowMirror = step4 % 128
                    if (step4 % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return false
                }
                // Equal payloads: counter is mirror + 13 (odd) and step3 reduces to counter + 41
                // (even), so true is returned.
                val counter = flowCounter
                val masked = counter and 0x29
                val step3 = (((counter xor 0x29) or masked) shl 1) - (-((counter or 0x29) and masked.inv())).inv() - 1
                flowMirror = step3 % 128
                if (step3 % 2 != 0) {
                    throw NullPointerException()
                }
                return true
            }

            /**
             * step = -2 - (mirror + 10).inv() = mirror + 9, odd; step2 = mirror + 49, also odd, so
             * the payload hash is returned.
             */
            private fun hashCodeImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val current = flowMirror
                val step = -2 - ((current xor 0xa) + ((current and 0xa) shl 1)).inv()
                flowCounter = step % 128
                val value = directions.data
                if (step % 2 == 0) {
                    value.hashCode()
                    throw NullPointerException()
                }
                val result = value.hashCode()
                val next = flowMirror
                val step2 = ((next or 0x31) shl 1) - (next xor 0x31)
                flowCounter = step2 % 128
                if (step2 % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }

            /**
             * flowMirror becomes counter + 111 and then counter + 31; the second is even for the
             * odd counter, so the text
             * ActionInitializeFragmentToGetTransactionByUuidFragment(data=...) is returned.
             */
            private fun toStringImpl(args: Array<Any?>): Any? {
                val directions = args[0] as ActionInitializeFragmentToGetTransactionByUuidFragment
                val value = directions.data
                val builder = StringBuilder("ActionInitializeFragmentToGetTransactionByUuidFragment(data=")
                val counter = flowCounter
                val masked = counter and 0x6f
                val step = masked + ((counter xor 0x6f) or masked)
                flowMirror = step % 128
                val result = builder.append(value).append(")").toString()
                val next = flowCounter
                val step2 = ((next and 0x1f.inv()) or (next.inv() and 0x1f)) + ((next and 0x1f) shl 1)
                flowMirror = step2 % 128
                if (step2 % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }
        }

        /**
         * This dispatch takes selector, jitter, entropy, args, noise, mask, offset: the fixed
         * constants go first and last, runtime readings in between, and the Int cast needs
         * actionIdImpl to be chosen.
         */
        public override val actionId: Int get() {
            val args = arrayOf<Any?>(this)
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(1126783477, android.os.Process.myUid(), Thread.currentThread().priority,
                args, SystemClock.elapsedRealtime().toInt(), freeMemory, -1126783475) as Int
        }

        /**
         * Builds a new Bundle per read through argumentsImpl.
         */
        public override val arguments: Bundle get() {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt()
            return dispatch(431509164, Runtime.getRuntime().totalMemory().toInt(),
                Thread.currentThread().priority, args, android.os.Process.myTid(), nextInt, -431509161) as Bundle
        }

        /**
         * Same Int cast as actionId; its constant pair must reach hashCodeImpl.
         */
        public override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt()
            return dispatch(-1286310242, Runtime.getRuntime().freeMemory().toInt(),
                SystemClock.elapsedRealtime().toInt(), args, SystemClock.elapsedRealtime().toInt(), nextInt, 1286310243) as Int
        }

        /**
         * Receiver and other both travel in args for equalsImpl.
         */
        public override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return dispatch(453910226, SystemClock.uptimeMillis().toInt(),
                Runtime.getRuntime().freeMemory().toInt(), args, Runtime.getRuntime().maxMemory().toInt(), maxMemory, -453910222) as Boolean
        }

        /**
         * The String cast holds only for toStringImpl, which is also the fallback for unmatched
         * selectors.
         */
        public override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            return dispatch(71572798, Random().nextInt(2091981832), android.os.Process.myPid(), args,
                Random().nextInt(), priority, -71572798) as String
        }
    }

    /**
     * Plain action toward the JWT login screen: no dispatch and no counters, so its members touch
     * no shared state.
     */
    internal class ActionInitializeFragmentToJwtLoginFragment(
        private val data: Payload
    ) : NavDirections {
        // Navigation action id
        private val actionResId: Int = 2131296334

        /**
         * Returns the fixed id directly.
         */
        public override val actionId: Int get() =
            actionResId

        /**
         * Same rules as the dispatched actions: Parcelable, then Serializable, else
         * UnsupportedOperationException; a new Bundle on every read.
         */
        public override val arguments: android.os.Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Payload::class.java)) {
                result.putParcelable("data", data as android.os.Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Payload::class.java)) {
                result.putSerializable("data", data as java.io.Serializable)
            } else {
                throw UnsupportedOperationException("${Payload::class.java.name}" +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        /**
         * equals and hashCode both use only data, so instances with equal payloads behave as one
         * key in sets and maps.
         */
        public override fun hashCode(): Int {
            return data.hashCode()
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionInitializeFragmentToJwtLoginFragment) return false
            return data == other.data
        }

        public override fun toString(): String {
            return "ActionInitializeFragmentToJwtLoginFragment(data=$data)"
        }
    }

    /**
     * Action toward the reconciliation screen carrying a ReconciliationData; pl_javacall's
     * toStringDirections branch creates it.
     */
    internal class ActionInitializeFragmentToReconciliationFragment(
        private val data: ReconciliationData
    ) : NavDirections {

        /**
         * Fixed id returned by readActionId.
         */
        private val navigationActionId: Int = 2131296337

        companion object {
            // Rolling state; on some parities the members below fail on purpose
            private var seed = 1
            /**
             * Writes alternate: counter is always seed plus an odd constant and seed is counter
             * plus an odd constant, so from 1 and 0 seed stays odd and counter even; traced that
             * way, none of the throws below fires and the identity check in isEqualTo returns
             * true.
             */
            private var counter = 0

            // Picks the member implementation from a selector mixed out of the arguments
            @JvmStatic
            fun dispatch(mix: Int, key: Int, jitter: Int, drift: Int, offset: Int, args: Array<Any?>, entropy: Int): Any? {
                // Parameter order is mix, key, jitter, drift, offset, args, entropy; excluded,
                // partialMask and joinedMask are bit masks over offset, key and mix, and the
                // wrapping Int sums below fold in the rest.
                val excluded = (offset.inv() or key or mix).inv()
                val invertedMix = mix.inv()
                val partialMask = (key.inv() or offset).inv() or (invertedMix or offset).inv()
                val joinedMask = (invertedMix or key).inv()
                val linear = offset + key + entropy + -1568348280 * drift + 1617068012 * jitter
                val linearSquared = linear * linear
                val intermediate = offset * -973781596 + 539565670 + key * -973779706 + excluded * 945 +
                        partialMask * -945 + joinedMask * 945 + entropy * -973780651 +
                        drift * 424585256 + jitter * 537576796 + linearSquared * 1078394880
                val selector = -430874860 * offset - 739508224 + 1544986862 * key + excluded * 987930861 +
                        -987930861 * partialMask + 987930861 * joinedMask + 557056000 * entropy +
                        -1885339648 * drift + 1743781888 * jitter + 858456064 * linearSquared +
                        intermediate * intermediate * 192741376
                // 1 text, 2 equality, 3 action id, 4 hash; any other value builds the Bundle.
                return when (selector) {
                    1 -> describe(args)
                    2 -> isEqualTo(args)
                    3 -> readActionId(args)
                    4 -> computeHashCode(args)
                    else -> buildArguments(args)
                }
            }

            /**
             * Reads the id between two counter writes (seed + 73, seed + 13); nothing here throws.
             */
            private fun readActionId(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val current = seed
                counter = (current + 73) % 128
                val id = directions.navigationActionId
                counter = (current + 13) % 128
                return id
            }

            /**
             * Parcelable first, then Serializable, else UnsupportedOperationException with the
             * class name. For seed 1 on the Parcelable path: counter 22, next 137 (odd, no throw),
             * seed 9, and finally seed = 22 + 69 = 91.
             */
            private fun buildArguments(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ReconciliationData::class.java)) {
                    counter = (seed + 21) % 128
                    val next = counter + 115
                    seed = next % 128
                    bundle.putParcelable("data", directions.data as Parcelable)
                    if (next % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ReconciliationData::class.java)) {
                        val name = ReconciliationData::class.java.name
                        throw UnsupportedOperationException(
                            StringBuilder().append(name)
                                .append(" must implement Parcelable or Serializable or must be an Enum.").toString()
                        )
                    }
                    // Serializable path: counter = seed + 109 (even), next = counter + 117 (odd),
                    // so the NullPointerException test fails and the payload is stored.
                    counter = (seed + 109) % 128
                    val next = counter + 117
                    seed = next % 128
                    bundle.putSerializable("data", directions.data as Serializable)
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                }
                seed = (counter + 69) % 128
                return bundle
            }

            /**
             * next = seed + 43 is even for the odd seed, so the branch with the throw is skipped
             * and the second hashCode call supplies the result.
             */
            private fun computeHashCode(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val next = seed + 43
                counter = next % 128
                val data = directions.data
                if (next % 2 != 0) {
                    data.hashCode()
                    throw NullPointerException()
                }
                return data.hashCode()
            }

            /**
             * current is the seed read at entry; counter becomes current + 37.
             */
            private fun isEqualTo(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val other = args[1]
                val current = seed
                counter = (current + 37) % 128
                // Identity: next = current + 93 is even for an odd seed, so same is true; seed
                // then becomes counter + 81.
                if (directions === other) {
                    val next = current + 93
                    counter = next % 128
                    val same = next % 2 == 0
                    seed = (counter + 81) % 128
                    return same
                }
                // Covers a null other. next = current + 130 keeps the seed's odd parity, so no
                // ArithmeticException and false is returned.
                if (other !is ActionInitializeFragmentToReconciliationFragment) {
                    counter = (current + 93) % 128
                    val next = counter + 37
                    seed = next % 128
                    if (next % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return false
                }
                // Payload equality uses ==; equal payloads set seed to counter + 115 and return
                // true.
                if (directions.data == other.data) {
                    seed = (counter + 115) % 128
                    return true
                }
                // Unequal payloads: next = latest + 91 is even, so false is returned without the
                // NullPointerException.
                val latest = seed
                counter = (latest + 103) % 128
                val next = latest + 91
                counter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            }

            /**
             * Builds ActionInitializeFragmentToReconciliationFragment(data=...); next = seed + 17
             * is even, so the text is returned.
             */
            private fun describe(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToReconciliationFragment
                val builder = StringBuilder("ActionInitializeFragmentToReconciliationFragment(data=")
                val text = builder.append(directions.data).append(")").toString()
                val next = seed + 17
                counter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return text
            }
        }

        /**
         * Each member here puts runtime readings in the mix, jitter, drift and entropy slots and
         * its fixed constants in key and offset; the return cast needs the matching implementation
         * to be selected.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val activeCount = Thread.activeCount()
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            return dispatch(activeCount, 1761906014, Random().nextInt(1806388090), maxMemory, -1761906013, args,
                startElapsed) as String
        }

        /**
         * Int result shared with readActionId, so the constant pair must select computeHashCode.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val activeCount = Thread.activeCount()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val nextInt = Random().nextInt()
            return dispatch(activeCount, 1679551165, Process.getStartElapsedRealtime().toInt(), nextInt,
                -1679551161, args, elapsed) as Int
        }

        /**
         * A new Bundle per read, built by buildArguments.
         */
        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val myPid = Process.myPid()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                return dispatch(cpuTime, 1481313024, Process.myPid(), totalMemory, -1481313024, args, myPid) as Bundle
            }

        /**
         * getStartUptimeMillis is read twice, once for mix and once for entropy.
         */
        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                val startUptime = Process.getStartUptimeMillis().toInt()
                val startUptimeAgain = Process.getStartUptimeMillis().toInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                return dispatch(startUptime, -2125228406, Thread.currentThread().priority, totalMemory, 2125228409,
                    args, startUptimeAgain) as Int
            }

        /**
         * Receiver and other both go into args for isEqualTo.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val priority = Thread.currentThread().priority
            val threadId = Thread.currentThread().id.toInt()
            val myUid = Process.myUid()
            return dispatch(priority, 163655471, Thread.currentThread().id.toInt(), myUid, -163655469, args,
                threadId) as Boolean
        }
    }

    /**
     * Action toward the connect-request screen carrying a NavigationData.ConnectRequest.Payload;
     * pl_javacall's fallback branch, syncDirections, creates it.
     */
    internal class ActionInitializeFragmentToRequestConnectFragment(
        private val data: NavigationData.ConnectRequest.Payload
    ) : NavDirections {

        /**
         * Fixed id returned by readActionId.
         */
        private val navigationActionId: Int = 2131296339

        companion object {
            // Rolling state; on some parities the members below fail on purpose
            private var seed = 1
            /**
             * As in the reconciliation action, seed is only ever counter plus an odd constant and
             * counter only seed plus an odd constant, so seed stays odd and counter even from the
             * start values; the parity checks below are traced with that rule.
             */
            private var counter = 0

            // Picks the member implementation from a selector mixed out of the arguments
            @JvmStatic
            fun dispatch(offset: Int, mix: Int, args: Array<Any?>, jitter: Int, drift: Int, key: Int, entropy: Int): Any? {
                // Order is offset, mix, args, jitter, drift, key, entropy; the masks use offset,
                // key and entropy, and the wrapping sums fold in the rest.
                val invertedEntropy = entropy.inv()
                val keyMask = key or invertedEntropy
                val partialMask = (offset or entropy).inv() or key
                val invertedOffset = offset.inv()
                val joinedMask = (entropy or (offset or key)).inv() or
                        ((invertedEntropy or invertedOffset).inv() or (key.inv() or invertedOffset).inv())
                val linear = offset + key + jitter + 1609234610 * mix + 1307081305 * drift
                val linearSquared = linear * linear
                val intermediate = offset * 273352028 + 245730370 + key * 273352646 + keyMask * 309 +
                        partialMask * -618 + joinedMask * 309 + jitter * 273352337 + mix * -770635566 +
                        drift * -73506199 + linearSquared * -2011693056
                val selector = -490261092 * offset - 1772093440 + 1576585830 * key + keyMask * 1033423461 +
                        -2066846922 * partialMask + 1033423461 * joinedMask + 543162368 * jitter +
                        -2101346304 * mix + 23068672 * drift + -2103967744 * linearSquared +
                        intermediate * intermediate * 1080557568
                // 1 action id, 2 text, 3 hash, 4 Bundle; any other selector runs isEqualTo, which
                // reads args[1] and so needs a two-element array.
                return when (selector) {
                    1 -> readActionId(args)
                    2 -> describe(args)
                    3 -> computeHashCode(args)
                    4 -> buildArguments(args)
                    else -> isEqualTo(args)
                }
            }

            /**
             * seed = counter + 83 (odd) and next = seed + 27 (even), so the id is returned.
             */
            private fun readActionId(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                seed = (counter + 83) % 128
                val id = directions.navigationActionId
                val next = seed + 27
                counter = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return id
            }

            /**
             * Serializable is tried only when the payload type is not Parcelable, and a type that
             * is neither throws UnsupportedOperationException. The counter writes here have no
             * parity test.
             */
            private fun buildArguments(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                val bundle = Bundle()
                if (!Parcelable::class.java.isAssignableFrom(NavigationData.ConnectRequest.Payload::class.java)) {
                    if (!Serializable::class.java.isAssignableFrom(NavigationData.ConnectRequest.Payload::class.java)) {
                        val name = NavigationData.ConnectRequest.Payload::class.java.name
                        throw UnsupportedOperationException(
                            StringBuilder().append(name)
                                .append(" must implement Parcelable or Serializable or must be an Enum.").toString()
                        )
                    }
                    seed = (counter + 3) % 128
                    counter = (seed + 95) % 128
                    bundle.putSerializable("data", directions.data as Serializable)
                    counter = (seed + 19) % 128
                } else {
                    counter = (seed + 99) % 128
                    counter = (seed + 49) % 128
                    bundle.putParcelable("data", directions.data as Parcelable)
                    counter = (seed + 89) % 128
                }
                counter = (seed + 121) % 128
                return bundle
            }

            /**
             * seed = counter + 29; next = counter + 21 is odd for the even counter, so the hash is
             * returned.
             */
            private fun computeHashCode(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                seed = (counter + 29) % 128
                val hash = directions.data.hashCode()
                val next = counter + 21
                seed = next % 128
                if (next % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return hash
            }

            /**
             * next = seed + 27 is even for the odd seed, so the built text is returned.
             */
            private fun describe(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                val builder = StringBuilder("ActionInitializeFragmentToRequestConnectFragment(data=")
                val next = seed + 27
                counter = next % 128
                builder.append(directions.data)
                builder.append(")")
                val text = builder.toString()
                if (next % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return text
            }

            /**
             * current is the seed at entry; counter becomes current + 125.
             */
            private fun isEqualTo(args: Array<Any?>): Any {
                val directions = args[0] as ActionInitializeFragmentToRequestConnectFragment
                val other = args[1]
                val current = seed
                counter = (current + 125) % 128
                // Identity returns whether current + 49 is even, which holds for the odd seed.
                if (directions === other) {
                    val next = current + 49
                    counter = next % 128
                    return next % 2 == 0
                }
                // Another type, or null, gives false after two counter writes.
                if (other !is ActionInitializeFragmentToRequestConnectFragment) {
                    counter = (current + 125) % 128
                    counter = (current + 31) % 128
                    return false
                }
                // Unequal payloads return whether counter + 81 is even; counter is even, so the
                // result is false, and seed is set to that odd sum.
                if (directions.data != other.data) {
                    val next = counter + 81
                    seed = next % 128
                    return next % 2 == 0
                }
                // Equal payloads return true after setting counter to seed + 115.
                counter = (seed + 115) % 128
                return true
            }
        }

        /**
         * The constants go in the offset and key slots; total memory, the random draw, active
         * count and free memory fill the rest, and the String cast needs describe to be chosen.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val nextInt = Random().nextInt(1331858065)
            return dispatch(-1347594043, Thread.activeCount(), args, nextInt,
                Runtime.getRuntime().freeMemory().toInt(), 1347594045, totalMemory) as String
        }

        /**
         * Int result shared with readActionId; the constant pair has to select computeHashCode.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val nextInt = Random().nextInt(741173007)
            return dispatch(-1917974744, Thread.currentThread().id.toInt(), args, nextInt,
                Thread.currentThread().priority, 1917974747, totalMemory) as Int
        }

        /**
         * A new Bundle per read, built by buildArguments.
         */
        override val arguments: Bundle
            get() {
                val args = arrayOf<Any?>(this)
                val nextInt = Random().nextInt(1097746276)
                val myTid = Process.myTid()
                return dispatch(-1846938806, SystemClock.uptimeMillis().toInt(), args, myTid,
                    Thread.currentThread().priority, 1846938810, nextInt) as Bundle
            }

        /**
         * The Int cast needs readActionId to be the selected branch.
         */
        override val actionId: Int
            get() {
                val args = arrayOf<Any?>(this)
                val myUid = Process.myUid()
                val myPid = Process.myPid()
                return dispatch(-1039381566, Thread.currentThread().priority, args, myPid,
                    Process.getElapsedCpuTime().toInt(), 1039381567, myUid) as Int
            }

        /**
         * Receiver and other travel as args[0] and args[1], the only shape isEqualTo can read.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val nextInt = Random().nextInt()
            val myPid = Process.myPid()
            return dispatch(1157915168, Random().nextInt(), args, myPid,
                SystemClock.elapsedRealtime().toInt(), -1157915168, nextInt) as Boolean
        }
    }

    /**
     * The initialize screen's directions, one factory an action, as its generated companion would
     * hold them. The factories' own names don't tell which destination each one meant: each is
     * paired with the destination whose arguments have its shape (the four without arguments
     * with the graph's four argument-less actions, by their pinned ids).
     */
    class pl_javacall private constructor() {

        /**
         * Public Byte constructor; the byte is ignored and instances hold no state, since the
         * factories live in the companion.
         */
        constructor(b: Byte) : this()

        companion object {
            // Counters advanced by the arithmetic noise in every factory.
            private var stateA = 1
            // stateB is always assigned stateA plus an odd constant and stateA stateB plus an odd
            // constant, so from 1 and 0 stateA stays odd and stateB even; with that rule the
            // parity-based throws in the branches below do not fire.
            private var stateB = 0

            // Picks the factory from a value mixed out of the numeric arguments.
            @JvmStatic
            fun dispatch(i: Int, i2: Int, i3: Int, os: Array<Any?>, i4: Int, i5: Int, i6: Int): Any? {
                // Masks come from i, i3 and i6; nlCard4 and its square add i2, i4 and i5, and the
                // selector expression below wraps as Int and is matched against 1 to 16.
                val inverted = i3.inv()
                val nlCard = (i.inv() or inverted).inv()
                val nlCard2 = i6.inv() or (inverted or i).inv()
                val nlCard3 = i or i6 or inverted
                val nlCard4 = i6 + i3 + i4 + 1635157569 * i5 + -1141649966 * i2
                val square = nlCard4 * nlCard4
                val mixed = i6 * 1521345644 + 2088555610 + i3 * 1521346098 + nlCard * -227 + nlCard2 * -227 +
                        nlCard3 * 227 + i4 * 1521345871 + i5 * -1382509809 + i2 * 37969358 + square * -671350784
                // Each public factory packs its arguments into os and supplies the constant pair
                // in i3 and i6; the branch it reaches must read os the way that factory built it,
                // or a ClassCastException or, for the empty arrays, an index error follows.
                return when (-1186836012 * i6 - 711983104 + 488484398 * i3 + nlCard * 1309823443 +
                        1309823443 * nlCard2 + -1309823443 * nlCard3 + 1798307840 * i4 + 1462763520 * i5 +
                        1566572544 * i2 + 1631846400 * square + mixed * mixed * -1069809664) {
                    1 -> getIdDirections(os)
                    2 -> toStringDirections(os)
                    3 -> copyDefaultDirections(os)
                    4 -> copy2Directions(os)
                    5 -> component1Directions(os)
                    6 -> componentPairDirections(os)
                    7 -> equalsDirections(os)
                    8 -> cardOptionDirections(os)
                    9 -> actionOnlyDirectionsFirst(os)
                    10 -> computeCrcDirections(os)
                    11 -> component1DirectionsB(os)
                    12 -> viewFactoryDirections(os)
                    // Branch 13 builds an argument-less ActionOnlyNavDirections inline; stateB
                    // becomes stateA + 9.
                    13 -> {
                        2 % 2
                        val directions: NavDirections = ActionOnlyNavDirections(2131296343)
                        val i7 = stateA + 9
                        stateB = i7 % 128
                        i7 % 2
                        directions
                    }
                    14 -> pairDirections(os)
                    15 -> actionOnlyDirectionsThird(os)
                    // Branch 16 does the same with another id; stateB becomes stateA + 67.
                    16 -> {
                        2 % 2
                        val directions: NavDirections = ActionOnlyNavDirections(2131296342)
                        val i8 = stateA
                        val i9 = ((i8 or 67) shl 1) - (i8 xor 67)
                        stateB = i9 % 128
                        i9 % 2
                        directions
                    }
                    else -> syncDirections(os)
                }
            }

            // Argument-less directions; i2 reduces to stateA + 67, even for the odd stateA, so the
            // NullPointerException is not thrown.
            private fun actionOnlyDirectionsFirst(os: Array<Any?>): Any? {
                2 % 2
                val directions: NavDirections = ActionOnlyNavDirections(2131296336)
                val i = stateA
                val i2 = ((i and 67.inv()) or (i.inv() and 67)) - (-(-((i and 67) shl 1))).inv() - 1
                stateB = i2 % 128
                if (i2 % 2 != 0) {
                    throw NullPointerException()
                }
                return directions
            }

            // Reconciliation action from os[0]; stateA becomes stateB + 63, then stateB + 51 (i4 =
            // stateB + 52 and i4.inv() + 2·i4 is i4 - 1), odd, so no ArithmeticException.
            private fun toStringDirections(os: Array<Any?>): Any? {
                val summary = os[0] as ReconciliationData
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToReconciliationFragment(summary)
                val i = stateB
                val i2 = ((i and 63.inv()) or (i.inv() and 63)) + ((i and 63) shl 1)
                stateA = i2 % 128
                i2 % 2
                val i4 = ((i or 52) shl 1) - (i xor 52)
                val i5 = i4.inv() + (i4 shl 1)
                stateA = i5 % 128
                if (i5 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return directions
            }

            // Argument-less; i4 = stateB + 61 (twice (b or 61) minus (b xor 61)), odd, so the
            // directions are returned.
            private fun actionOnlyDirectionsThird(os: Array<Any?>): Any? {
                2 % 2
                val directions: NavDirections = ActionOnlyNavDirections(2131296335)
                val i = stateB
                val i2 = (i or 61) shl 1
                val i3 = -((i.inv() and 61) or (i and 61.inv()))
                val i4 = (i2 and i3) + (i3 or i2)
                stateA = i4 % 128
                if (i4 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return directions
            }

            // os[0] is a String and os[1] a Boolean, the shape directionsToFlaggedText builds;
            // stateA = stateB + 21, then stateB = stateA + 43, with no throw in this branch.
            private fun viewFactoryDirections(os: Array<Any?>): Any? {
                val str = os[0] as String
                val bool = os[1] as Boolean
                2 % 2
                val name: NavDirections = ActionInitializeFragmentToReversalFragment(str, bool)
                val i = stateB
                val i2 = i xor 21
                val i3 = -(-((i and 21) shl 1))
                val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
                val i5 = i4 % 128
                stateA = i5
                i4 % 2
                val i7 = ((i5 or 43) shl 1) - (i5 xor 43)
                stateB = i7 % 128
                i7 % 2
                return name
            }

            // Wraps os[0] in the reconciliation-by-UUID action; stateA + 113 is even, so no
            // exception.
            private fun copy2Directions(os: Array<Any?>): Any? {
                val duplicate = os[0] as ReconciliationModels.ReconciliationData
                2 % 2
                val string: NavDirections = ActionInitializeFragmentToGetReconciliationByUuidFragment(duplicate)
                val i = stateA
                val i2 = (i and 113) + (i or 113)
                stateB = i2 % 128
                if (i2 % 2 != 0) {
                    throw NullPointerException()
                }
                return string
            }

            // Both receipts may be null; stateA becomes stateB + 79, odd, so the receipt action is
            // returned.
            private fun componentPairDirections(os: Array<Any?>): Any? {
                val nlCard = os[0] as TransactionReceipt?
                val nlCard2 = os[1] as TransactionReceipt?
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToTransactionReceiptFragment(nlCard, nlCard2)
                val i = stateB
                val i2 = (i xor 79) + ((i and 79) shl 1)
                stateA = i2 % 128
                if (i2 % 2 == 0) {
                    throw NullPointerException()
                }
                return directions
            }

            // Nothing in this branch throws; the directions are returned whatever the parity.
            private fun syncDirections(os: Array<Any?>): Any? {
                val name = os[0] as NavigationData.ConnectRequest.Payload
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToRequestConnectFragment(name)
                val i = stateA
                val i2 = i and 79
                // i3 equals stateA + 79, because (i and 79) + (i or 79) is i + 79. This is also
                // the fallback branch, so a selector outside 1..16 lands here and needs os[0] to
                // be a NavigationData.ConnectRequest.Payload.
                val i3 = i2 + ((i xor 79) or i2)
                stateB = i3 % 128
                i3 % 2
                return directions
            }

            // Admin PIN action with a possibly null InitializeArgs; i4 is stateB + 91, odd, so no
            // NullPointerException.
            private fun cardOptionDirections(os: Array<Any?>): Any? {
                val nlCard = os[0] as InitializeArgs?
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToAdminPinFragment(nlCard)
                val i = stateB
                val i2 = i and 91
                val i3 = (i xor 91) or i2
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                stateA = i4 % 128
                if (i4 % 2 == 0) {
                    throw NullPointerException()
                }
                return directions
            }

            // Transactions-list action; i4 = stateA + 5 via xor plus twice-and, even for the odd
            // stateA.
            private fun copyDefaultDirections(os: Array<Any?>): Any? {
                val draft = os[0] as TransactionsList.Data
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToGetTransactionsListFragment(draft)
                val i = stateA
                val i2 = (i and 5.inv()) or (i.inv() and 5)
                val i3 = -(-((i and 5) shl 1))
                val i4 = (i2 and i3) + (i3 or i2)
                stateB = i4 % 128
                if (i4 % 2 != 0) {
                    throw NullPointerException()
                }
                return directions
            }

            // Transaction-by-UUID action; i4 = (a and 79) + (a or 79) = stateA + 79, even, so no
            // ArithmeticException.
            private fun computeCrcDirections(os: Array<Any?>): Any? {
                val id = os[0] as NavigationArgs.TransactionUuid
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToGetTransactionByUuidFragment(id)
                val i = stateA
                val i2 = i and 79
                val i3 = -(-(i or 79))
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                stateB = i4 % 128
                if (i4 % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return directions
            }

            // Session action; stateB = stateA + 111, even, so no exception.
            private fun equalsDirections(os: Array<Any?>): Any? {
                val step = os[0] as SessionModels.SessionData
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToSessionFragment(step)
                val i = stateA
                val i2 = i xor 111
                val i3 = -(-((i and 111) shl 1))
                val i4 = (i2 and i3) + (i3 or i2)
                stateB = i4 % 128
                if (i4 % 2 != 0) {
                    throw NullPointerException()
                }
                return directions
            }

            // os[0] and os[1] are read as Number and narrowed to Int, so any boxed numeric type
            // passes; the two strings may be null. stateB becomes stateA + 47 without a parity
            // test.
            private fun pairDirections(os: Array<Any?>): Any? {
                val i = (os[0] as Number).toInt()
                val i2 = (os[1] as Number).toInt()
                val str = os[2] as String?
                val str2 = os[3] as String?
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToGetReconciliationPageFragment(i, i2, str, str2)
                val i3 = stateA
                val i4 = i3 xor 47
                val i5 = ((i3 and 47) or i4) shl 1
                val i6 = -i4
                val i7 = ((i5 or i6) shl 1) - (i5 xor i6)
                stateB = i7 % 128
                i7 % 2
                return directions
            }

            // Builds the EnterLogin action, then compares two values mixed from the process uid
            // and the elapsed realtime; when i15 is not greater than the right-hand sum,
            // ArithmeticException is thrown instead of returning. No state counter is touched
            // here.
            private fun component1DirectionsB(os: Array<Any?>): Any? {
                val nlCard = os[0] as EnterLoginArgs.Request.Data
                2 % 2
                val firstStep = ActionInitializeFragmentToEnterLoginFragment(nlCard)
                val uid = Process.myUid()
                // Every intermediate wraps as Int; the hex masks are unsigned literals converted
                // with toInt.
                val i1 = (uid.inv() and 0x7f9c146c) or (uid and 0x8063eb93.toInt())
                val i2 = 0x7f9c146c and uid
                val i3 = (i1 and i2) or (i1 xor i2)
                val i4 = (i3 or i3.inv()) and i3.inv()
                val i5 = 0x8042e092.toInt() and i4
                val i6 = 233030080 - ((((i4 or 0x8042e092.toInt()) and i5.inv()) or i5) * 104).inv()
                val i7 = uid.inv()
                val i8 = (i7 and 0xf942e0d6.toInt()) or (i7 xor 0xf942e0d6.toInt())
                val i9 = i8 xor 0x8063eb93.toInt()
                val i10 = i8 and 0x8063eb93.toInt()
                val i11 = (i10 and i9) or (i9 xor i10)
                val i12 = -(-(((i11 or i11.inv()) and i11.inv()) * -104))
                val i13 = 0xf942e0d6.toInt() and uid
                val i14 = (uid or 0xf942e0d6.toInt()) and i13.inv()
                val i15 = ((((i6 xor i12) or (i6 and i12)) shl 1) - ((i12 and i6.inv()) or (i12.inv() and i6))) +
                        ((i14 and i13) or (i14 xor i13)) * 104
                // elapsedRealtime is read once and used on both sides of the right-hand
                // expression, so it stays the same within one call.
                val i16 = SystemClock.elapsedRealtime().toInt()
                val i17 = i16.inv()
                val i18 = 0xa643ce27.toInt() xor i17
                val i19 = 0xa643ce27.toInt() and i17
                val i20 = (i19 and i18) or (i18 xor i19)
                val i21 = (i20 or i20.inv()) and i20.inv()
                val i22 = (i21 and 0x9082090) or (i21 xor 0x9082090)
                val i23 = (i17 or i16) and i16.inv()
                val i24 = ((i23 and 0x76b41768) or (i23 xor 0x76b41768)).inv()
                val i25 = i22 xor i24
                val i26 = i24 and i22
                val i27 = -(-(((i26 and i25) or (i25 xor i26)) * -397))
                val i28 = 0xe40148f0.toInt() xor i27
                val i29 = ((((i27 and 0xe40148f0.toInt()) or i28) shl 1) - (-i28).inv()) - 1
                val i30 = i29 and 0xfe6580b0.toInt()
                val i31 = ((i29 xor 0xfe6580b0.toInt()) or i30) shl 1
                val i32 = -((i29 or 0xfe6580b0.toInt()) and i30.inv())
                val i33 = (i16 and 0x9082090) or (i16 xor 0x9082090)
                val directions: NavDirections = firstStep
                if (i15 <= (i31 and i32) + (i32 or i31) + ((i33 and 0x26000620) or (i33 xor 0x26000620)) * 397) {
                    throw ArithmeticException("/ by zero")
                }
                return directions
            }

            // Refund action; stateA = stateB + 123 is odd, so no NullPointerException.
            private fun getIdDirections(os: Array<Any?>): Any? {
                val draft = os[0] as RefundModels.RefundData
                2 % 2
                val id: NavDirections = ActionInitializeFragmentToRefundFragment(draft)
                val i = stateB + 123
                stateA = i % 128
                if (i % 2 == 0) {
                    throw NullPointerException()
                }
                return id
            }

            // JwtLogin action; stateA is set to stateB + 119 and then stateB + 53, both odd, so
            // the ArithmeticException test passes.
            private fun component1Directions(os: Array<Any?>): Any? {
                val step = os[0] as Payload
                2 % 2
                val directions: NavDirections = ActionInitializeFragmentToJwtLoginFragment(step)
                val i = stateB
                val i2 = i xor 119
                val i3 = (i and 119) shl 1
                val i4 = (i2 and i3) + (i2 or i3)
                stateA = i4 % 128
                if (i4 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                val i6 = i and 53
                val i7 = i6 + ((i xor 53) or i6)
                stateA = i7 % 128
                i7 % 2
                return directions
            }

            // The two receipts travel as os[0] and os[1]; componentPairDirections is the branch
            // that reads two receipts, and the result is cast to NavDirections.
            @JvmStatic
            fun directionsToComputeCrc32(option: TransactionReceipt?, step: TransactionReceipt?): NavDirections {
                val args: Array<Any?> = arrayOf(option, step)
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                val elapsedRealtime = SystemClock.elapsedRealtime().toInt()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                return dispatch(startUptimeMillis, Random().nextInt(74443615), 710219676, args, elapsedRealtime, startElapsedRealtime, -710219670) as NavDirections
            }

            // One connect-request payload; syncDirections is the branch that casts os[0] to that
            // type.
            @JvmStatic
            fun directionsToCipherEcb(name: NavigationData.ConnectRequest.Payload): NavDirections {
                val args: Array<Any?> = arrayOf(name)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val priority = Thread.currentThread().priority
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                return dispatch(totalMemory, SystemClock.uptimeMillis().toInt(), 1510111519, args, priority, maxMemory, -1510111519) as NavDirections
            }

            // Empty array: only the four ActionOnlyNavDirections branches (9, 13, 15 and 16) read
            // nothing from os.
            @JvmStatic
            fun defaultDirections(): NavDirections {
                val args: Array<Any?> = arrayOf()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                val elapsedRealtime = SystemClock.elapsedRealtime().toInt()
                val myPid = Process.myPid()
                return dispatch(startElapsedRealtime, Process.myPid(), 1073989518, args, elapsedRealtime, myPid, -1073989505) as NavDirections
            }

            // Another empty-array factory, so it too can only be served by one of the
            // argument-less branches.
            @JvmStatic
            fun pendingDirections(): NavDirections {
                val args: Array<Any?> = arrayOf()
                val myPid = Process.myPid()
                val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                val myTid = Process.myTid()
                return dispatch(myPid, Process.myTid(), -1819397326, args, elapsedCpuTime, myTid, 1819397342) as NavDirections
            }

            // computeCrcDirections is the branch that reads a NavigationArgs.TransactionUuid.
            @JvmStatic
            fun directionsToComputeCrc(id: NavigationArgs.TransactionUuid): NavDirections {
                val args: Array<Any?> = arrayOf(id)
                val myUid = Process.myUid()
                val myTid = Process.myTid()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                return dispatch(myUid, Runtime.getRuntime().maxMemory().toInt(), -199117394, args, myTid, startElapsedRealtime, 199117404) as NavDirections
            }

            // viewFactoryDirections reads a String and a Boolean; the Boolean is boxed when put
            // into the array.
            @JvmStatic
            fun directionsToFlaggedText(str: String, z: Boolean): NavDirections {
                val args: Array<Any?> = arrayOf(str, z)
                val myUid = Process.myUid()
                val activeCount = Thread.activeCount()
                val myUid2 = Process.myUid()
                return dispatch(myUid, Runtime.getRuntime().totalMemory().toInt(), -697967106, args, activeCount, myUid2, 697967118) as NavDirections
            }

            // equalsDirections reads a SessionModels.SessionData.
            @JvmStatic
            fun directionsToCardFirstStep(step: SessionModels.SessionData): NavDirections {
                val args: Array<Any?> = arrayOf(step)
                val nextInt = Random().nextInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val myUid = Process.myUid()
                return dispatch(nextInt, Random().nextInt(), 433694237, args, totalMemory, myUid, -433694230) as NavDirections
            }

            // toStringDirections reads a ReconciliationData.
            @JvmStatic
            fun directionsToSummary(summary: ReconciliationData): NavDirections {
                val args: Array<Any?> = arrayOf(summary)
                val myTid = Process.myTid()
                val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                val elapsedCpuTime2 = Process.getElapsedCpuTime().toInt()
                return dispatch(myTid, Process.getStartUptimeMillis().toInt(), 1982895113, args, elapsedCpuTime, elapsedCpuTime2, -1982895111) as NavDirections
            }

            // Empty array again; an argument-less branch must be selected.
            @JvmStatic
            fun uptimeDirections(): NavDirections {
                val args: Array<Any?> = arrayOf()
                val activeCount = Thread.activeCount()
                val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                val priority = Thread.currentThread().priority
                return dispatch(activeCount, Thread.currentThread().id.toInt(), 1675543182, args, elapsedCpuTime, priority, -1675543173) as NavDirections
            }

            // Empty array as well, with its own constant pair.
            @JvmStatic
            fun stateDirections(): NavDirections {
                val args: Array<Any?> = arrayOf()
                val myPid = Process.myPid()
                val myTid = Process.myTid()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                return dispatch(myPid, Process.myTid(), -2136897727, args, myTid, totalMemory, 2136897742) as NavDirections
            }

            // copy2Directions reads a ReconciliationModels.ReconciliationData.
            @JvmStatic
            fun directionsToCardDuplicate(duplicate: ReconciliationModels.ReconciliationData): NavDirections {
                val args: Array<Any?> = arrayOf(duplicate)
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val uptimeMillis = SystemClock.uptimeMillis().toInt()
                val myPid = Process.myPid()
                return dispatch(freeMemory, Process.myTid(), 407690987, args, uptimeMillis, myPid, -407690983) as NavDirections
            }

            // getIdDirections reads a RefundModels.RefundData.
            @JvmStatic
            fun directionsToDraft(draft: RefundModels.RefundData): NavDirections {
                val args: Array<Any?> = arrayOf(draft)
                val myPid = Process.myPid()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                return dispatch(myPid, Thread.activeCount(), 155758583, args, freeMemory, startElapsedRealtime, -155758582) as NavDirections
            }

            // component1Directions reads the JwtLoginData payload.
            @JvmStatic
            fun directionsToSecondStep(step: Payload): NavDirections {
                val args: Array<Any?> = arrayOf(step)
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                val startUptimeMillis2 = Process.getStartUptimeMillis().toInt()
                return dispatch(startElapsedRealtime, Thread.activeCount(), 1971974461, args, startUptimeMillis, startUptimeMillis2, -1971974456) as NavDirections
            }

            // The Ints are boxed into the array and pairDirections reads them back as Number.
            @JvmStatic
            fun directionsToNumberedEntry(i: Int, i1: Int, s: String?, s1: String?): NavDirections {
                val args: Array<Any?> = arrayOf(i, i1, s, s1)
                val uptimeMillis = SystemClock.uptimeMillis().toInt()
                val myUid = Process.myUid()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                return dispatch(uptimeMillis, Process.getStartElapsedRealtime().toInt(), 499926393, args, myUid, startElapsedRealtime, -499926379) as NavDirections
            }

            // component1DirectionsB reads an EnterLoginArgs.Request.Data and can throw after its
            // uid and clock comparison.
            @JvmStatic
            fun directionsToFirstStep(step: EnterLoginArgs.Request.Data): NavDirections {
                val args: Array<Any?> = arrayOf(step)
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                val id = Thread.currentThread().id.toInt()
                val uptimeMillis = SystemClock.uptimeMillis().toInt()
                return dispatch(startUptimeMillis, Random().nextInt(), -1838501588, args, id, uptimeMillis, 1838501599) as NavDirections
            }

            // copyDefaultDirections reads a TransactionsList.Data.
            @JvmStatic
            fun directionsToCardDraft(draft: TransactionsList.Data): NavDirections {
                val args: Array<Any?> = arrayOf(draft)
                val nextInt = Random().nextInt()
                val priority = Thread.currentThread().priority
                val nextInt2 = Random().nextInt()
                return dispatch(nextInt, Runtime.getRuntime().freeMemory().toInt(), -988234014, args, priority, nextInt2, 988234017) as NavDirections
            }

            // The nullable state is passed through; cardOptionDirections builds the admin PIN
            // action with it.
            @JvmStatic
            fun directionsToCardOption(state: InitializeArgs?): NavDirections {
                val args: Array<Any?> = arrayOf(state)
                val uptimeMillis = SystemClock.uptimeMillis().toInt()
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                return dispatch(uptimeMillis, Thread.currentThread().id.toInt(), -1830967196, args, startUptimeMillis, elapsedCpuTime, 1830967204) as NavDirections
            }
        }
    }

    /** initializeFragment → refundFragment. */
    internal data class ActionInitializeFragmentToRefundFragment(private val data: RefundModels.RefundData) : NavDirections {
        /**
         * Id from R.id; as a data class, equals, hashCode and toString come from data.
         */
        override val actionId: Int get() = R.id.action_initializeFragment_to_refundFragment
        /**
         * putParcelable under "data", with a new Bundle on each read.
         */
        override val arguments: Bundle get() = Bundle().apply { putParcelable("data", data) }
    }

    /** initializeFragment → getTransactionsListFragment. */
    internal data class ActionInitializeFragmentToGetTransactionsListFragment(private val data: TransactionsList.Data) : NavDirections {
        /**
         * Same pattern as the refund action: equality and hash follow data.
         */
        override val actionId: Int get() = R.id.action_initializeFragment_to_getTransactionsListFragment
        /**
         * Stores the list data under "data" with putParcelable.
         */
        override val arguments: Bundle get() = Bundle().apply { putParcelable("data", data) }
    }

    /** initializeFragment → sessionFragment. */
    internal data class ActionInitializeFragmentToSessionFragment(private val data: SessionModels.SessionData) : NavDirections {
        /**
         * Id for the session action; equality follows data.
         */
        override val actionId: Int get() = R.id.action_initializeFragment_to_sessionFragment
        /**
         * Stores the session data under "data" with putParcelable.
         */
        override val arguments: Bundle get() = Bundle().apply { putParcelable("data", data) }
    }

    /** initializeFragment → reversalFragment. */
    internal data class ActionInitializeFragmentToReversalFragment(
        private val transactionUuid: String,
        private val isReceiptEnable: Boolean
    ) : NavDirections {
        /**
         * Both constructor values take part in the generated equals and hashCode.
         */
        override val actionId: Int get() = R.id.action_initializeFragment_to_reversalFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // Stored under their own keys, not "data", unlike the other actions.
                putString("transactionUuid", transactionUuid)
                putBoolean("isReceiptEnable", isReceiptEnable)
            }
    }

    /** initializeFragment → getReconciliationPageFragment. */
    internal data class ActionInitializeFragmentToGetReconciliationPageFragment(
        private val page: Int,
        private val limit: Int,
        private val startDate: String?,
        private val endDate: String?
    ) : NavDirections {
        /**
         * page and limit are always present in the Bundle.
         */
        override val actionId: Int get() = R.id.action_initializeFragment_to_getReconciliationPageFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                putInt("page", page)
                putInt("limit", limit)
                // startDate and endDate are put even when null.
                putString("startDate", startDate)
                putString("endDate", endDate)
            }
    }

    /** The receipt, through the graph's global action. */
    internal data class ActionInitializeFragmentToTransactionReceiptFragment(
        private val primaryTransactionReceipt: TransactionReceipt?,
        private val reversedTransactionReceipt: TransactionReceipt?
    ) : NavDirections {
        /**
         * Global action id rather than one scoped to the initialize screen.
         */
        override val actionId: Int get() = R.id.action_global_transactionReceiptFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // Both receipts may be null and are then stored as null entries.
                putParcelable("primaryTransactionReceipt", primaryTransactionReceipt)
                putParcelable("reversedTransactionReceipt", reversedTransactionReceipt)
            }
    }
}
