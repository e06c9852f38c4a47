package o

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Random

class NlRecovery {

    /**
     * Navigation action whose only payload is a nullable InitializeArgs. Equality, hash and text
     * form all derive from that payload alone, since actionResId is the same for every instance.
     */
    internal class ActionInitializeFragmentToAdminPinFragment(
        private val data: InitializeArgs?
    ) : NavDirections {
        /**
         * Returned unchanged by actionId. equals and hashCode ignore it because it never differs
         * between instances.
         */
        private val actionResId: Int = 2131296328

        /**
         * The Byte parameter is ignored. It only gives this constructor a signature distinct from
         * the primary one so the no-arg constructor can route through it and end up with null
         * data.
         */
        private constructor(marker: Byte) : this(null)

        constructor() : this(0.toByte())

        /**
         * Only `os` reaches the chosen implementation. The uid, memory and random values feed only
         * the selector arithmetic in dispatch.
         */
        override fun toString(): String {
            val os = arrayOf<Any?>(this)
            val myUid = android.os.Process.myUid()
            val i = Runtime.getRuntime().maxMemory().toInt()
            val nextInt = Random().nextInt(1325340404)
            // The two constants are what distinguish this call from the other overrides. Changing
            // them or the coefficients in dispatch can route here to a different implementation,
            // and the cast would then throw ClassCastException.
            return dispatch(Runtime.getRuntime().maxMemory().toInt(), -417368150, 417368153, os, myUid, i,
                nextInt) as String
        }

        /**
         * The two constants must stay paired as they are so that dispatch reaches the hash
         * implementation, whose result is cast to Int.
         */
        override fun hashCode(): Int {
            val os = arrayOf<Any?>(this)
            val priority = Thread.currentThread().priority
            val i = android.os.Process.getStartElapsedRealtime().toInt()
            val i1 = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(Thread.currentThread().priority, 1593847381, -1593847381, os, priority,
                i, i1) as Int
        }

        override val arguments: Bundle
            get() {
                val os = arrayOf<Any?>(this)
                val i = Thread.currentThread().id.toInt()
                val i1 = Thread.currentThread().id.toInt()
                val priority = Thread.currentThread().priority
                return dispatch(Random().nextInt(), -170556468, 170556469, os, i, i1, priority) as Bundle
            }

        override val actionId: Int
            get() {
                val os = arrayOf<Any?>(this)
                val i = SystemClock.uptimeMillis().toInt()
                val i1 = android.os.Process.getStartUptimeMillis().toInt()
                val i2 = Runtime.getRuntime().freeMemory().toInt()
                return dispatch(android.os.Process.getStartElapsedRealtime().toInt(), -1319676479, 1319676481,
                    os, i, i1, i2) as Int
            }

        override fun equals(other: Any?): Boolean {
            // equals is the only caller that puts a second element in the array, and equalsImpl
            // reads it as os[1].
            val os = arrayOf<Any?>(this, other)
            val nextInt = Random().nextInt(2069788902)
            val nextInt1 = Random().nextInt()
            val i = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(android.os.Process.getStartUptimeMillis().toInt(), -408579108, 408579112, os,
                nextInt, nextInt1, i) as Boolean
        }

        /**
         * These counters belong to this class alone, separate from the ones in the sibling class
         * and in the outer companion. They are shared by every instance, and updates from
         * concurrent calls are not ordered against each other.
         */
        companion object {
            // Counters driving the opaque branches below.
            private var opaqueCounter: Int = 1
            /**
             * Every update reduces modulo 128, so a stored value keeps a magnitude below 128.
             */
            private var opaqueState: Int = 0

            // Selects the implementation from a value derived from the arguments.
            @JvmStatic
            fun dispatch(i: Int, i1: Int, i2: Int, os: Array<Any?>, i3: Int, i4: Int, i5: Int): Any? {
                // Everything from here to the `when` is pure 32-bit integer arithmetic, and
                // overflow wraps silently. The result is compared against 1..4 only, and any other
                // value falls through to hashCodeImpl.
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
                return when (i14) {
                    1 -> argumentsImpl(os)
                    2 -> actionIdImpl(os)
                    3 -> toStringImpl(os)
                    4 -> equalsImpl(os)
                    else -> hashCodeImpl(os)
                }
            }

            private fun actionIdImpl(os: Array<Any?>): Any? {
                // Callers always place `this` at index 0, so this cast matches the class.
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val i = 2 % 2
                val i1 = opaqueCounter
                // Subtracting an inverted value and then 1 adds it back, so this is i1 + 0x41.
                // With the initial opaqueCounter of 1 it gives 66.
                val i2 = (i1 xor 0x41) - ((i1 and 0x41) shl 1).inv() - 1
                opaqueState = i2 % 128
                val i3 = i2 % 2
                val actionResId = option.actionResId
                // The xor plus the shifted and equals ordinary addition, so this is i1 + 0x3d.
                // Starting from 1 it gives 62.
                val i4 = (i1 xor 0x3d) + ((i1 and 0x3d) shl 1)
                opaqueState = i4 % 128
                if (i4 % 2 != 0) {
                    val i5 = 60 / 0
                    return actionResId
                }
                return actionResId
            }

            private fun argumentsImpl(os: Array<Any?>): Any? {
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val i = 2 % 2
                val bundle = Bundle()
                // The check is made on the declared type InitializeArgs, not on the runtime value,
                // so the branch taken is the same for every instance. If the type is neither
                // Parcelable nor Serializable, nothing is put under "data".
                if (!Parcelable::class.java.isAssignableFrom(InitializeArgs::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(InitializeArgs::class.java)) {
                        val i1 = opaqueCounter
                        val i2 = i1 xor 0x15
                        val i3 = (i1 and 0x15) shl 1
                        // (x and y) + (x or y) equals x + y, so this is opaqueCounter + 0x15.
                        val i4 = (i2 and i3) + (i3 or i2)
                        opaqueState = i4 % 128
                        val i5 = i4 % 2
                        // The key "data" is the name the receiving side must read. A null payload
                        // is stored as a null entry rather than being skipped.
                        bundle.putSerializable("data", option.data as Serializable?)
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
                    val i1 = opaqueState
                    val i2 = (i1 and 0x20) + (i1 or 0x20)
                    // inv(x) + 2x equals x - 1. Together with the line above this gives
                    // opaqueState + 0x20 - 1, so 0 becomes 31.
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
                    val i5 = opaqueState
                    val i6 = i5 and 0x53
                    val i7 = ((i5 xor 0x53) or i6) shl 1
                    val i8 = -((i5 or 0x53) and i6.inv())
                    val i9 = (i7 xor i8) + ((i8 and i7) shl 1)
                    opaqueCounter = i9 % 128
                    val i10 = i9 % 2
                }
                val i1 = opaqueCounter + 87
                opaqueState = i1 % 128
                if (i1 % 2 != 0) {
                    throw NullPointerException()
                }
                return bundle
            }

            private fun equalsImpl(os: Array<Any?>): Any? {
                val b = false
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val b1 = true
                val other = os[1]
                val i = 2 % 2
                val i1 = opaqueState
                // This is opaqueState + 0x67. From 0 it gives 103.
                val i2 = (i1 and 0x67) + (i1 or 0x67)
                opaqueCounter = i2 % 128
                if (i2 % 2 == 0) {
                    throw NullPointerException()
                }
                // Identity is checked first, so an instance equals itself without comparing data.
                if (option === other) {
                    val i3 = ((i1 xor 0x39) or (i1 and 0x39)) shl 1
                    val i4 = -((i1 and 0x39.inv()) or (i1.inv() and 0x39))
                    val i5 = ((i3 or i4) shl 1) - (i3 xor i4)
                    opaqueCounter = i5 % 128
                    val i6 = i5 % 2
                    return b1
                }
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
                // `==` on the nullable payloads calls equals and is null-safe, so two instances
                // that both have null data are equal.
                if (option.data == option1.data) {
                    val i3 = opaqueState
                    val i4 = (i3 xor 0x37) + ((i3 and 0x37) shl 1)
                    opaqueCounter = i4 % 128
                    if (i4 % 2 == 0) {
                        throw NullPointerException()
                    }
                    return b1
                }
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

            private fun toStringImpl(os: Array<Any?>): Any? {
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val i = 2 % 2
                val data = option.data
                // StringBuilder.append writes "null" for null data, so the output is
                // "ActionInitializeFragmentToAdminPinFragment(data=null)".
                val builder = StringBuilder("ActionInitializeFragmentToAdminPinFragment(data=")
                val i1 = opaqueCounter
                // This is opaqueCounter + 0x25. Starting from 1 it gives 38.
                val i2 = (i1 xor 0x25) + ((i1 and 0x25) shl 1)
                opaqueState = i2 % 128
                val i3 = i2 % 2
                val s = builder.append(data).append(")").toString()
                val i4 = opaqueState
                val i5 = ((i4 xor 0x61) or (i4 and 0x61)) shl 1
                val i6 = -((i4.inv() and 0x61) or (i4 and 0x61.inv()))
                val i7 = (i5 and i6) + (i6 or i5)
                opaqueCounter = i7 % 128
                if (i7 % 2 == 0) {
                    throw NullPointerException()
                }
                return s
            }

            private fun hashCodeImpl(os: Array<Any?>): Any? {
                var i = 0
                val option = os[0] as ActionInitializeFragmentToAdminPinFragment
                val i1 = 2 % 2
                val i2 = opaqueCounter
                val i3 = i2 + 53
                opaqueState = i3 % 128
                val i4 = i3 % 2
                val data = option.data
                // Null data hashes to 0, which keeps the hash consistent with equals treating two
                // null payloads as equal.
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
                val i5 = opaqueCounter
                // ((a or b) shl 1) - (a xor b) equals a + b. The next line subtracts 1, so
                // opaqueState ends as opaqueCounter + 7.
                val i6 = ((i5 or 8) shl 1) - (i5 xor 8)
                val i7 = i6.inv() + (i6 shl 1)
                opaqueState = i7 % 128
                val i8 = i7 % 2
                return i
            }
        }
    }

    /**
     * Navigation action carrying a non-null InitializeArgs.Login.Payload. As in the sibling class,
     * only the payload takes part in equality, hash and text form.
     */
    internal class ActionInitializeFragmentToEnterLoginFragment(
        private val data: InitializeArgs.Login.Payload
    ) : NavDirections {
        private val actionResId: Int = 2131296329

        override fun toString(): String {
            val os = arrayOf<Any?>(this)
            val i = Thread.currentThread().id.toInt()
            val activeCount = Thread.activeCount()
            val myUid = android.os.Process.myUid()
            // Argument order here differs from the sibling class's dispatch: the array is third
            // and the constant pair is fourth and fifth. Only `os` reaches the chosen
            // implementation.
            return dispatch(Thread.activeCount(), myUid, os, -1944003608, 1944003612, i, activeCount) as String
        }

        override fun hashCode(): Int {
            val os = arrayOf<Any?>(this)
            val i = android.os.Process.getStartUptimeMillis().toInt()
            val myPid = android.os.Process.myPid()
            val i1 = Thread.currentThread().id.toInt()
            return dispatch(android.os.Process.getElapsedCpuTime().toInt(), i1, os, -457610892, 457610893, i,
                myPid) as Int
        }

        override val arguments: Bundle
            get() {
                val os = arrayOf<Any?>(this)
                val i = Runtime.getRuntime().freeMemory().toInt()
                val i1 = SystemClock.elapsedRealtime().toInt()
                val myTid = android.os.Process.myTid()
                return dispatch(android.os.Process.myPid(), myTid, os, 1584820983, -1584820983, i, i1) as Bundle
            }

        override val actionId: Int
            get() {
                val os = arrayOf<Any?>(this)
                val nextInt = Random().nextInt(969951405)
                val i = Runtime.getRuntime().totalMemory().toInt()
                val myPid = android.os.Process.myPid()
                return dispatch(Runtime.getRuntime().totalMemory().toInt(), myPid, os, 1833195848, -1833195846,
                    nextInt, i) as Int
            }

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
            private var opaqueState: Int = 0

            // Selects the implementation from a value derived from the arguments.
            @JvmStatic
            fun dispatch(i: Int, i1: Int, os: Array<Any?>, i2: Int, i3: Int, i4: Int, i5: Int): Any? {
                // Same scheme as the sibling selector but with its own coefficients. Results other
                // than 1..4 fall through to argumentsImpl.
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
                return when (i15) {
                    1 -> hashCodeImpl(os)
                    2 -> actionIdImpl(os)
                    3 -> equalsImpl(os)
                    4 -> toStringImpl(os)
                    else -> argumentsImpl(os)
                }
            }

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

            private fun argumentsImpl(os: Array<Any?>): Any? {
                val copy1 = os[0] as ActionInitializeFragmentToEnterLoginFragment
                val i = 2 % 2
                val bundle = Bundle()
                // Parcelable is tested first, so a payload type that implements both interfaces is
                // stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(InitializeArgs.Login.Payload::class.java)) {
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
                    // Unlike the sibling class, a payload type that is neither Parcelable nor
                    // Serializable fails here instead of producing a bundle without "data".
                    if (!Serializable::class.java.isAssignableFrom(InitializeArgs.Login.Payload::class.java)) {
                        val name = InitializeArgs.Login.Payload::class.java.name
                        throw UnsupportedOperationException(StringBuilder().append(name)
                            .append(" must implement Parcelable or Serializable or must be an Enum.").toString())
                    }
                    val i1 = opaqueCounter
                    val i2 = i1 xor 0x15
                    // (((a and b) or (a xor b)) shl 1) - (a xor b) equals a + b, so this is
                    // opaqueCounter + 0x15.
                    val i3 = (((i1 and 0x15) or i2) shl 1) - i2
                    opaqueState = i3 % 128
                    val data: InitializeArgs.Login.Payload
                    if (i3 % 2 != 0) {
                        data = copy1.data
                        val i4 = 66 / 0
                    } else {
                        data = copy1.data
                    }
                    val i4 = opaqueCounter
                    // This is opaqueCounter + 0x2c - 1, so 1 becomes 44.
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
                val i1 = opaqueState
                val i2 = ((i1 and 0x61.inv()) or (i1.inv() and 0x61)) - ((i1 and 0x61) shl 1).inv() - 1
                opaqueCounter = i2 % 128
                val i3 = i2 % 2
                return bundle
            }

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
                val i7 = (i6 and 0x78) + (i6 or 0x78) - 1
                opaqueCounter = i7 % 128
                if (i7 % 2 == 0) {
                    throw NullPointerException()
                }
                return s
            }

            private fun equalsImpl(os: Array<Any?>): Any? {
                val b = false
                val copy1 = os[0] as ActionInitializeFragmentToEnterLoginFragment
                val b1 = true
                val other = os[1]
                val i = 2 % 2
                val i1 = opaqueCounter
                // This is opaqueCounter + 81. With the initial 1 it gives 82, and opaqueState
                // becomes 82.
                val i2 = i1 + 81
                val i3 = i2 % 128
                opaqueState = i3
                val i4 = i2 % 2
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
                val i5 = (i1 xor 0x12) + ((i1 and 0x12) shl 1)
                val i6 = i5.inv() + (i5 shl 1)
                opaqueState = i6 % 128
                val i7 = i6 % 2
                // The payload is non-null, so this is a plain equals call on the two payloads.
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

            private fun hashCodeImpl(os: Array<Any?>): Any? {
                val copy1 = os[0] as ActionInitializeFragmentToEnterLoginFragment
                val i = 2 % 2
                val i1 = opaqueState
                val i2 = i1 and 0x3f
                val i3 = -(-((i1 xor 0x3f) or i2))
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                opaqueCounter = i4 % 128
                val i5 = i4 % 2
                // The payload is never null here, so its own hashCode is used directly, with no
                // zero fallback.
                val hashCode1 = copy1.data.hashCode()
                System.identityHashCode(copy1)
                android.os.Process.getElapsedCpuTime()
                return hashCode1
            }
        }
    }

    /**
     * These counters are separate from the ones in the nested classes' companions, and nothing
     * shown reads them after initialization.
     */
    companion object {
        // Counters driving the opaque branches.
        private var opaqueState: Int = 0
        private var opaqueCounter: Int = 1

        init {
            // inv(x) equals -x - 1, so this is opaqueState + 11. opaqueState is declared above and
            // already holds 0, so opaqueCounter becomes 11. Moving this block above the
            // declarations would let the property initializers overwrite that value.
            val i = -2 - (opaqueState + 12).inv()
            opaqueCounter = i % 128
            val i1 = i % 2
        }
    }
}
