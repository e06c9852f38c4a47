/*
 * Builds the navigation action from the start destination to the reconciliation page, carrying a
 * page number, a limit and two optional date strings. Each NavDirections override on the nested
 * class packs its receiver, and for equals the compared object, into an args array. It passes that
 * array to one static dispatch function with a pair of integer keys. dispatch adds the two keys
 * and hands the array to a private implementation chosen by the sum. The equals, hashCode and
 * toString implementations read and write two counters in the companion object, so calls on any
 * instance change the branch state the next call sees.
 */
package directions

import android.os.Bundle
import android.os.SystemClock
import androidx.navigation.NavDirections
import io.weldaria.weldaria.sandbox.R
import java.util.Random

object StartDestinationFragmentDirections {

    /**
     * Holds the four navigation values. page and limit are plain Ints. startDate and endDate may
     * be null: they are then stored as null in the Bundle and printed as null by toString.
     * Equality and hashing are computed from these fields through dispatch rather than generated
     * by a data class.
     */
    class ActionStartDestinationFragmentToGetReconciliationPageFragment(
        private val page: Int,
        private val limit: Int,
        private val startDate: String?,
        private val endDate: String?
    ) : NavDirections {

        companion object {
            // Branch state shared by the helpers below
            private var ecbState = 0
            /**
             * The counters start at 0 and 1 and are shared by every instance. Each update stores a
             * value % 128, and Kotlin's % keeps the dividend's sign, so the counters stay within
             * -127..127. Branches test the parity of the value computed before that reduction.
             */
            private var cbcState = 1

            // Routes each override to its implementation by the sum of its two key arguments: 0
            // equals, 1 actionId, 2 toString, 3 hashCode, 4 arguments. The other arguments are
            // runtime readings that take no part.
            @JvmStatic
            fun dispatch(key: Int, args: Array<Any?>, keyOffset: Int, noise1: Int, noise2: Int, noise3: Int, noise4: Int): Any =
                when (key + keyOffset) {
                    // equals passes 1011504263 and -1011504263, which sum to 0. Int addition wraps
                    // on overflow, and any sum outside 0..3 falls to argumentsImpl.
                    0 -> equalsImpl(args)
                    // actionId's keys 29641628 and -29641627 sum to 1.
                    1 -> actionIdImpl(args)
                    // toString's keys -472208849 and 472208851 sum to 2.
                    2 -> toStringImpl(args)
                    // hashCode's keys 1353531090 and -1353531087 sum to 3. The arguments getter's
                    // keys, -1663999980 and 1663999984, sum to 4 and take the else branch.
                    3 -> hashCodeImpl(args)
                    else -> argumentsImpl(args)
                }

            /**
             * Ignores args and returns the generated resource id, so every instance reports the
             * same action no matter what its fields hold.
             */
            private fun actionIdImpl(args: Array<Any?>): Any =
                R.id.action_startDestinationFragment_to_getReconciliationPageFragment

            // The keys are the ones GetReconciliationPageFragmentArgs reads back.
            private fun argumentsImpl(args: Array<Any?>): Any {
                // args[0] is the instance the override packed into the array.
                val directions = args[0] as ActionStartDestinationFragmentToGetReconciliationPageFragment
                // A new Bundle is allocated on every call, so a caller that changes the returned
                // Bundle does not affect later reads.
                val bundle = Bundle()
                bundle.putInt("page", directions.page)
                bundle.putInt("limit", directions.limit)
                // A null date is stored as a null value under its key, so the key is still present
                // in the Bundle.
                bundle.putString("startDate", directions.startDate)
                bundle.putString("endDate", directions.endDate)
                return bundle
            }

            // Computes the hash code from page, limit, startDate and endDate
            private fun hashCodeImpl(args: Array<Any?>): Any {
                // i stays 0 unless endDate is non-null; it becomes the endDate term added at the
                // very end.
                var i = 0
                val directions = args[0] as ActionStartDestinationFragmentToGetReconciliationPageFragment
                val i1 = 2 % 2
                val i2 = ecbState
                val i3 = i2 xor 0x37
                // Since ~(-x) equals x - 1, this reduces to 2 * (ecbState or 0x37) - (ecbState xor
                // 0x37), which is ecbState + 0x37. With ecbState at 0 that gives 55.
                val i4 = (((i2 and 0x37) or i3) shl 1) - (-i3).inv() - 1
                cbcState = i4 % 128
                if (i4 % 2 == 0) {
                    directions.page.hashCode()
                    directions.limit.hashCode()
                    throw NullPointerException()
                }
                // Int.hashCode returns the value itself, so hashCode1 is page and hashCode2 is
                // limit.
                val hashCode1 = directions.page.hashCode()
                val hashCode2 = directions.limit.hashCode()
                val startDate = directions.startDate
                val i5: Int
                // A null startDate contributes 0 to the hash. This branch only advances the
                // counters: i7 reduces to cbcState + 0x66 - 1, because -2 - ~x equals x - 1.
                if (startDate == null) {
                    val i6 = cbcState
                    val i7 = -2 - ((i6 xor 0x66) + ((i6 and 0x66) shl 1)).inv()
                    val i8 = i7 % 128
                    ecbState = i8
                    val i9 = i7 % 2
                    val i10 = i8 and 0x5f
                    val i11 = (i8 xor 0x5f) or i10
                    val i12 = (i10 xor i11) + ((i10 and i11) shl 1)
                    cbcState = i12 % 128
                    val i13 = i12 % 2
                    i5 = 0
                } else {
                    // String.hashCode depends only on the characters, so equal date strings
                    // contribute equal terms.
                    i5 = startDate.hashCode()
                    val i6 = cbcState + 29
                    ecbState = i6 % 128
                    val i7 = i6 % 2
                }
                val endDate = directions.endDate
                // A null endDate leaves i at 0.
                if (endDate != null) {
                    val i6 = ecbState
                    val i7 = (((i6 xor 5) or (i6 and 5)) shl 1) - ((i6.inv() and 5) or (i6 and 5.inv()))
                    cbcState = i7 % 128
                    val i8 = i7 % 2
                    // i takes endDate's String hash and is added unchanged when the result is
                    // formed.
                    i = endDate.hashCode()
                    if (i8 == 0) {
                        val i9 = 9 / 0
                    }
                    val i9 = cbcState
                    val i10 = ((i9 or 0x12) shl 1) - (i9 xor 0x12)
                    val i11 = i10.inv() + (i10 shl 1)
                    ecbState = i11 % 128
                    if (i11 % 2 != 0) {
                        val i12 = 3 % 2
                    }
                }
                // These steps rebuild 31 * page + limit. -~limit is limit + 1, (a xor b) + ((a and
                // b) shl 1) is a + b, and ~x + (x shl 1) is x - 1. Example: page 2 and limit 20
                // give i8 = 83 and then i9 = 82.
                val i6 = hashCode1 * 31
                val i7 = -hashCode2.inv()
                val i8 = (i6 xor i7) + ((i7 and i6) shl 1)
                val i9 = i8.inv() + (i8 shl 1)
                // i10 multiplies that by 31 again, giving 2542 for the example.
                val i10 = i9 * 31
                val random = Random()
                val i11 = -2 - (ecbState + 60).inv()
                cbcState = i11 % 128
                val i12 = i11 % 2
                // nextInt is drawn from 0 until 2135487353 and feeds the mixed terms i19, i20,
                // i26, i27 and i40.
                val nextInt = random.nextInt(2135487353)
                // i13 scales the startDate hash and i14 scales the 31 * page + limit value. Both
                // feed i17, and through it i25 and i47.
                val i13 = i5 * -813
                val i14 = i9 * 12648
                val i15 = ecbState
                val i16 = ((i15 or 0x44) shl 1) - (i15 xor 0x44) - 1
                cbcState = i16 % 128
                val i17: Int
                val i18: Int
                val i19: Int
                val i20: Int
                // i16 is ecbState + 0x44 - 1, that is ecbState + 67, and its parity chooses how
                // i17 to i20 are formed.
                if (i16 % 2 == 0) {
                    i17 = i13 ushr i14
                    val i21 = i10.inv()
                    i18 = ((i21 and i5) or (i21 xor i5)).inv()
                    val i22 = (nextInt.inv() and i5) or (i5.inv() and nextInt)
                    val i23 = i5 and nextInt
                    i19 = i22 xor i23
                    i20 = i22 and i23
                } else {
                    val i21 = -i14.inv()
                    i17 = -2 - ((i13 and i21) + (i21 or i13)).inv()
                    val i22 = i10.inv()
                    val i23 = i22 xor i5
                    val i24 = i22 and i5
                    val i25 = (i24 and i23) or (i23 xor i24)
                    i18 = (i25 or i25.inv()) and i25.inv()
                    val i26 = i5 and nextInt
                    val i27 = i26.inv() and (i5 or nextInt)
                    i19 = i27 xor i26
                    i20 = i26 and i27
                }
                val i21 = i20 or i19
                // i22 is 2 * (ecbState or 0x31) and i23 is -(ecbState xor 0x31), so i24 is
                // ecbState + 0x31. Its parity picks the branch below.
                val i22 = ((i15 xor 0x31) or (i15 and 0x31)) shl 1
                val i23 = -((i15 and 0x31.inv()) or (i15.inv() and 0x31))
                val i24 = (i22 xor i23) + ((i22 and i23) shl 1)
                cbcState = i24 % 128
                val i25: Int
                val i26: Int
                val i27: Int
                if (i24 % 2 == 0) {
                    val i28 = i21.inv()
                    val i29 = i18 and i28
                    val i30 = (i18 or i28) and i29.inv()
                    i25 = i17 % (-814 / ((i30 and i29) or (i30 xor i29)))
                    val i31 = i10.inv() and (i10.inv() or i10)
                    val i32 = nextInt.inv()
                    val i33 = i31 and i32
                    val i34 = (i31 or i32) and i33.inv()
                    i26 = i34 xor i33
                    i27 = i34 and i33
                } else {
                    val i28 = (i21 or i21.inv()) and i21.inv()
                    val i29 = (i28.inv() and i18) or (i18.inv() and i28)
                    val i30 = i18 and i28
                    i25 = i17 - (-814 * ((i30 and i29) or (i29 xor i30))).inv() - 1
                    val i31 = i10.inv()
                    val i32 = nextInt.inv()
                    val i33 = i31 xor i32
                    val i34 = i31 and i32
                    i26 = i33 xor i34
                    i27 = i34 and i33
                }
                val i28 = i27 or i26
                val i29 = (i15 and 0x79.inv()) or (i15.inv() and 0x79)
                val i30 = -(-((i15 and 0x79) shl 1))
                val i31 = (i29 xor i30) + ((i29 and i30) shl 1)
                cbcState = i31 % 128
                if (i31 % 2 == 0) {
                    throw NullPointerException()
                }
                val i32 = i28.inv()
                val i33 = i5.inv()
                val i34 = i33 and i10
                val i35 = (i33 or i10) and i34.inv()
                val i36 = ((i35 and i34) or (i35 xor i34)).inv()
                val i37 = i32 xor i36
                val i38 = i32 and i36
                val i39 = (i38 and i37) or (i37 xor i38)
                val i40 = (i5 or nextInt).inv()
                val i41 = i39 xor i40
                val i42 = i39 and i40
                val i43 = -(-(((i42 and i41) or (i41 xor i42)) * 407))
                // i44 to i47 reduce to i47 = i25 + i43. i45 is 2 * (i25 or i43), i46 is -(i25 xor
                // i43), and the last line adds the two.
                val i44 = i25 and i43
                val i45 = ((i25 xor i43) or i44) shl 1
                val i46 = -((i25 or i43) and i44.inv())
                val i47 = ((i45 or i46) shl 1) - (i46 xor i45)
                val i48 = i5.inv()
                val i49 = i48 and i10
                val i50 = (i48 or i10) and i49.inv()
                val i51 = (i50 and i49) or (i50 xor i49)
                // (x or ~x) and ~x is just ~x. i51 is (not i5) or i10, so i52 equals i5 and not
                // i10.
                val i52 = (i51 or i51.inv()) and i51.inv()
                val i53 = i15 and 0x2f
                val i54 = i53.inv() and (i15 or 0x2f)
                val i55 = -(-(i53 shl 1))
                val i56 = ((i54 or i55) shl 1) - (i55 xor i54)
                cbcState = i56 % 128
                val i57 = i56 % 2
                val i58 = i5.inv()
                val i59: Int
                // i54 is ecbState xor 0x2f and i55 is twice their and, so i56 is ecbState + 47.
                // Its parity picks how i59 is formed.
                if (i57 == 0) {
                    val i60 = (i58 and nextInt) or (i58 xor nextInt)
                    val i61 = (i60 or i60.inv()) and i60.inv()
                    val i62 = i52 and i61
                    val i63 = ((i52 or i61) and i62.inv()) or i62
                    val i64 = ((i10 and nextInt) or (i10 xor nextInt)).inv()
                    val i65 = i63 and i64
                    val i66 = (i63 or i64) and i65.inv()
                    val i67 = -((i66 and i65) or (i66 xor i65))
                    i59 = ((i67 or 0x197) shl 1) - (i67 xor 0x197)
                } else {
                    val i60 = i58 and nextInt
                    val i61 = (i58 or nextInt) and i60.inv()
                    val i62 = ((i61 and i60) or (i61 xor i60)).inv()
                    val i63 = i52 xor i62
                    val i64 = i52 and i62
                    val i65 = (i64 and i63) or (i63 xor i64)
                    val i66 = i10 and nextInt
                    val i67 = (i10 or nextInt) and i66.inv()
                    val i68 = (i67 and i66) or (i67 xor i66)
                    val i69 = (i68 or i68.inv()) and i68.inv()
                    val i70 = (i69.inv() and i65) or (i65.inv() and i69)
                    val i71 = i65 and i69
                    // On this path i59 is a multiple of 407.
                    i59 = ((i71 and i70) or (i70 xor i71)) * 407
                }
                // i15 is a local copy, so i60 is the same ecbState + 0x79 already computed as i31.
                // Execution gets here only when that value is odd, so the else branch below is the
                // one taken.
                val i60 = ((i15 and 0x79.inv()) or (i15.inv() and 0x79)) + ((i15 and 0x79) shl 1)
                cbcState = i60 % 128
                val i61: Int
                if (i60 % 2 == 0) {
                    val i62 = i47 ushr i59
                    val i63 = i62 and 0x37
                    val i64 = i62 or 0x37
                    val i65 = (i63 xor i64) + ((i64 and i63) shl 1)
                    val i66 = -i.inv()
                    i61 = (i65 xor i66) + ((i66 and i65) shl 1) - 1
                } else {
                    // i62 equals i59. (a xor b) - ~((a and b) shl 1) - 1 is a + b, so i63 is (i47
                    // + i59) * 31. i61 then adds the endDate term i by the 2 * (a or b) - (a xor
                    // b) identity.
                    val i62 = -(-i59)
                    val i63 = ((i47 xor i62) - ((i62 and i47) shl 1).inv() - 1) * 31
                    i61 = ((i63 or i) shl 1) - (i xor i63)
                }
                return i61
            }

            // Builds the string form listing page, limit, startDate and endDate
            private fun toStringImpl(args: Array<Any?>): Any {
                val directions = args[0] as ActionStartDestinationFragmentToGetReconciliationPageFragment
                val i = 2 % 2
                // ~x + (x shl 1) equals x - 1, so i2 is ecbState + 45.
                val i1 = ecbState + 46
                val i2 = i1.inv() + (i1 shl 1)
                cbcState = i2 % 128
                if (i2 % 2 == 0) {
                    val i3 = directions.page
                    val i4 = directions.limit
                    throw NullPointerException()
                }
                val i3 = directions.page
                val i4 = directions.limit
                val startDate = directions.startDate
                val endDate = directions.endDate
                // Example: page 1, limit 20 and both dates null produce
                // ActionStartDestinationFragmentToGetReconciliationPageFragment(page=1, limit=20,
                // startDate=null, endDate=null).
                val builder = StringBuilder("ActionStartDestinationFragmentToGetReconciliationPageFragment(page=")
                val i5 = cbcState
                val i6 = (i5 and 0x19.inv()) or (i5.inv() and 0x19)
                val i7 = -(-((i5 and 0x19) shl 1))
                val i8 = ((i6 or i7) shl 1) - (i7 xor i6)
                // i6 is cbcState xor 0x19 and i7 is twice their and, so ecbState becomes cbcState
                // + 0x19 reduced % 128.
                ecbState = i8 % 128
                val i9 = i8 % 2
                val builder1 = builder.append(i3).append(", limit=").append(i4)
                if (i9 != 0) {
                    throw NullPointerException()
                }
                val i10 = ecbState + 39
                cbcState = i10 % 128
                val i11 = i10 % 2
                // StringBuilder.append with a null String writes the text null, which is how an
                // absent date appears.
                val builder2 = builder1.append(", startDate=").append(startDate)
                if (i11 == 0) {
                    throw NullPointerException()
                }
                val i12 = cbcState
                val i13 = i12 and 0x57
                val i14 = ((i12 or 0x57) and i13.inv()) - (-(-(i13 shl 1))).inv() - 1
                // i14 reduces to cbcState + 0x57: the or-and-not part is their xor, and
                // subtracting ~(2 * and) - 1 adds twice their and.
                ecbState = i14 % 128
                val i15 = i14 % 2
                val builder3 = builder2.append(", endDate=").append(endDate).append(")")
                val i16 = cbcState
                val i17 = (i16 or 0x61) shl 1
                val i18 = -((i16.inv() and 0x61) or (i16 and 0x61.inv()))
                val i19 = (i17 xor i18) + ((i18 and i17) shl 1)
                // i17 is 2 * (cbcState or 0x61) and i18 is -(cbcState xor 0x61), so their sum is
                // cbcState + 0x61.
                ecbState = i19 % 128
                val i20 = i19 % 2
                val s2 = builder3.toString()
                val i21 = cbcState
                val i22 = (i21 or 0x65) shl 1
                val i23 = -((i21.inv() and 0x65) or (i21 and 0x65.inv()))
                val i24 = ((i22 or i23) shl 1) - (i23 xor i22)
                // Same recipe with 0x65: ecbState ends as cbcState + 0x65 reduced % 128. The
                // string is already built at this point.
                ecbState = i24 % 128
                if (i24 % 2 != 0) {
                    throw NullPointerException()
                }
                return s2
            }

            // Compares page, limit, startDate and endDate with another instance
            private fun equalsImpl(args: Array<Any?>): Any {
                val z = false
                val b: Boolean = false
                // args[0] is the receiver and args[1] the compared object, which may be null.
                val directions = args[0] as ActionStartDestinationFragmentToGetReconciliationPageFragment
                val b1: Boolean = true
                val candidate = args[1]
                val i = 2 % 2
                val i1 = cbcState
                val i2 = i1 and 0x57
                // This reduces to cbcState + 0x57, because -~(-x) - 1 is -x, leaving 2 * (a or b)
                // - (a xor b).
                val i3 = (((i1 xor 0x57) or i2) shl 1) - (-(i2.inv() and (i1 or 0x57))).inv() - 1
                val i4 = i3 % 128
                ecbState = i4
                if (i3 % 2 != 0) {
                    val i5 = 25 / 0
                }
                // Comparing an instance with itself gives true without reading any field.
                if (directions === candidate) {
                    val i5 = i1 xor 1
                    val i6 = ((i1 and 1) or i5) shl 1
                    val i7 = -i5
                    val i8 = (i6 and i7) + (i7 or i6)
                    ecbState = i8 % 128
                    val i9 = i8 % 2
                    return b1
                }
                // Any other type, including null, fails this check and the method returns false.
                if (candidate !is ActionStartDestinationFragmentToGetReconciliationPageFragment) {
                    val i5 = (i4 and 0x71.inv()) or (i4.inv() and 0x71)
                    val i6 = -(-((i4 and 0x71) shl 1))
                    val i7 = ((i5 or i6) shl 1) - (i5 xor i6)
                    cbcState = i7 % 128
                    val i8 = i7 % 2
                    val i9 = ((i4 xor 0x59) or (i4 and 0x59)) shl 1
                    val i10 = -((i4 and 0x59.inv()) or (i4.inv() and 0x59))
                    val i11 = ((i9 or i10) shl 1) - (i9 xor i10)
                    cbcState = i11 % 128
                    val i12 = i11 % 2
                    return b
                }
                val other = candidate as ActionStartDestinationFragmentToGetReconciliationPageFragment
                // Fields are checked in the order page, limit, startDate, endDate. A page or limit
                // mismatch returns false.
                if (directions.page != other.page) {
                    val i5 = i1 and 0x6d
                    val i6 = (i5.inv() and (i1 or 0x6d)) + (i5 shl 1)
                    val i7 = i6 % 128
                    ecbState = i7
                    val i8 = i6 % 2
                    val i9 = (i7 xor 2) + ((i7 and 2) shl 1) - 1
                    cbcState = i9 % 128
                    if (i9 % 2 == 0) {
                        throw NullPointerException()
                    }
                    return b
                }
                if (directions.limit != other.limit) {
                    val i5 = (i1 and 0x6b.inv()) or (i1.inv() and 0x6b)
                    val i6 = -(-((i1 and 0x6b) shl 1))
                    val i7 = (i5 xor i6) + ((i5 and i6) shl 1)
                    ecbState = i7 % 128
                    val i8 = i7 % 2
                    val i9 = i1 and 0x45
                    val i10 = -(-((i1 xor 0x45) or i9))
                    val i11 = ((i9 or i10) shl 1) - (i9 xor i10)
                    ecbState = i11 % 128
                    val i12 = i11 % 2
                    return b
                }
                // Kotlin's != on String? calls equals, so two null dates compare equal and a null
                // date against a non-null one does not.
                if (directions.startDate != other.startDate) {
                    val i5 = cbcState + 103
                    ecbState = i5 % 128
                    return if (i5 % 2 != 0) true else z
                }
                if (directions.endDate != other.endDate) {
                    val i5 = cbcState
                    val i6 = (i5 and 0x42) + (i5 or 0x42) - 1
                    ecbState = i6 % 128
                    val z1 = i6 % 2 != 0
                    val i7 = SystemClock.elapsedRealtime().toInt()
                    val i8 = 0x67247216 and i7
                    val i9 = i8.inv() and (0x67247216 or i7)
                    val i10 = ((i8 and i9) or (i9 xor i8)).inv()
                    val i11 = 0xc98488 xor i10
                    val i12 = i10 and 0xc98488
                    val i13 = (0xdb326b75.toInt() xor i7) or (0xdb326b75.toInt() and i7)
                    val i14 = ((i12 and i11) or (i11 xor i12) or ((i13 or i13.inv()) and i13.inv())) * -754
                    val i15 = (i14.inv() and 0x10357306) or (0xefca8cf9.toInt() and i14)
                    val i16 = -(-((i14 and 0x10357306) shl 1))
                    val i17 = ((i15 or i16) shl 1) - (i16 xor i15)
                    val i18 = 0xc98488.inv() and i7
                    val i19 = (0xff367b77.toInt() or i7) and i18.inv()
                    val i20 = ((i19 and i18) or (i19 xor i18)).inv()
                    val i21 = i7.inv()
                    val i22 = i21 and 0x98db8de9.toInt()
                    val i23 = (0x98db8de9.toInt() or i21) and i22.inv()
                    val i24 = (i23 and i22) or (i23 xor i22)
                    val i25 = (0x24cd948a and i24) or (i24.inv() and 0xdb326b75.toInt())
                    val i26 = 0xdb326b75.toInt() and i24
                    val i27 = (i26 and i25) or (i25 xor i26)
                    val i28 = (i27 or i27.inv()) and i27.inv()
                    val i29 = i20 xor i28
                    val i30 = i20 and i28
                    val i31 = -(-(((i30 and i29) or (i29 xor i30)) * -754))
                    val i32 = ((i17 or i31) shl 1) - (i31 xor i17)
                    val i33 = ((i21 and 0x67247216) or (0x67247216 xor i21)) * 754
                    val i34 = (i33.inv() and i32) or (i32.inv() and i33)
                    val i35 = (i33 and i32) shl 1
                    val activeCount = Thread.activeCount()
                    val i36 = activeCount.inv()
                    val i37 = ((activeCount and 0xbb61dad8.toInt()) or (0xbb61dad8.toInt() xor activeCount)).inv()
                    val i38 = -((-(-(((i37 and 0x16fe2827) or (0x16fe2827 xor i37)) * 262))).inv())
                    val i39 = (0x343d9c11 and i38) + (i38 or 0x343d9c11)
                    val i40 = i39.inv() + (i39 shl 1)
                    val i41 = ((0xbb61dad8.toInt() xor i36) or (0xbb61dad8.toInt() and i36)).inv()
                    val i42 = i41 and 0x12600800
                    val i43 = (i41 or 0x12600800) and i42.inv()
                    val i44 = (i43 and i42) or (i43 xor i42)
                    if ((i34 xor i35) + ((i35 and i34) shl 1) <= (i40 and 0xd2814842.toInt()) + (i40 or 0xd2814842.toInt()) -
                        (-(-(((i44 and 0x49e2027) or (i44 xor 0x49e2027)) * 262))).inv() - 1
                    ) {
                        val i45 = 56 / 0
                        return z1
                    }
                    return z1
                }
                // Reaching here means all four fields matched, and b1 is true.
                val i5 = ecbState
                val i6 = i5 or 0x39
                val i7 = i6 shl 1
                val i8 = -((i5 and 0x39).inv() and i6)
                val i9 = ((i7 or i8) shl 1) - (i8 xor i7)
                cbcState = i9 % 128
                if (i9 % 2 == 0) {
                    val i10 = 62 / 0
                }
                return b1
            }
        }

        override fun toString(): String {
            // Only the receiver is packed; toStringImpl reads it back from args[0].
            val args = arrayOf<Any?>(this)
            // The Random draw, the heap size and the clock readings are taken on every toString
            // call, even though only the key sum steers dispatch.
            val nextInt = Random().nextInt(934660024)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            // dispatch returns Any, so the cast to String holds because toStringImpl returns the
            // built string whenever it completes.
            return dispatch(
                -472208849,
                args,
                472208851,
                nextInt,
                SystemClock.elapsedRealtime().toInt(),
                totalMemory,
                android.os.Process.getStartUptimeMillis().toInt()
            ) as String
        }

        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            // Free memory and thread priority are read on every hash, so hashing has a small
            // runtime cost beyond the field arithmetic.
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            val priority = Thread.currentThread().priority
            // The Int from hashCodeImpl comes back boxed as Any and is unboxed by the cast.
            return dispatch(
                1353531090,
                args,
                -1353531087,
                freeMemory,
                Runtime.getRuntime().totalMemory().toInt(),
                priority,
                Random().nextInt(135772064)
            ) as Int
        }

        override val arguments: Bundle get() {
            val args = arrayOf<Any?>(this)
            // Two Random draws and a uid lookup happen on each read of arguments.
            val nextInt = Random().nextInt()
            val myUid = android.os.Process.myUid()
            // The cast to Bundle holds because argumentsImpl returns the Bundle it allocated.
            return dispatch(
                -1663999980,
                args,
                1663999984,
                nextInt,
                Random().nextInt(967876052),
                myUid,
                Runtime.getRuntime().freeMemory().toInt()
            ) as Bundle
        }

        override val actionId: Int get() {
            val args = arrayOf<Any?>(this)
            // The action id does not depend on the fields, yet the readings are still taken on
            // each read.
            val nextInt = Random().nextInt()
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            return dispatch(
                29641628,
                args,
                -29641627,
                nextInt,
                Random().nextInt(766751524),
                startUptime,
                Random().nextInt(762952600)
            ) as Int
        }

        override fun equals(other: Any?): Boolean {
            // other goes second so equalsImpl can read it as args[1], and it may be null.
            val args = arrayOf<Any?>(this, other)
            val nextInt = Random().nextInt()
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            // The Boolean from equalsImpl comes back boxed as Any and is unboxed by the cast.
            return dispatch(
                1011504263,
                args,
                -1011504263,
                nextInt,
                android.os.Process.myUid(),
                totalMemory,
                android.os.Process.getElapsedCpuTime().toInt()
            ) as Boolean
        }
    }
}
