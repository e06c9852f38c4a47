/*
 * Builds the navigation action objects for a set of recovery screens through one shared entry
 * point. Each public wrapper in the companion packs its arguments into an Array<Any?>, gathers
 * process, clock, memory, thread or random values, and calls dispatch with two fixed constants
 * whose sum equals the case number of the factory that builds the directions named by the wrapper.
 * dispatch folds all seven integers into a selector and calls one private factory, which casts the
 * array slots, constructs the NavDirections and, in most cases, advances stateA or stateB by a
 * fixed step modulo 128. Several factories throw depending on the parity of that new counter
 * value, so a call's outcome depends on the order of earlier calls.
 */
package o

import android.os.Process
import android.os.SystemClock
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.util.Random

/**
 * Has no members of its own; it only encloses pl_javacall.
 */
class InitializeFragmentDirections {

    /**
     * The primary constructor is private and nothing here reads instance state, so all real work
     * runs through the companion object.
     */
    class pl_javacall private constructor() {

        /**
         * The Byte argument is ignored; this constructor only gives callers a way to reach the
         * private no-argument constructor.
         */
        constructor(b: Byte) : this()

        companion object {
            // Counters advanced by the arithmetic noise in every factory.
            private var stateA = 1
            // The counters start at 1 and 0, and each write stores a non-negative sum modulo 128,
            // so afterwards they stay in 0..127 and even the largest step, 123, cannot overflow an
            // Int.
            private var stateB = 0

            // Picks the factory from a value mixed out of the numeric arguments.
            @JvmStatic
            fun dispatch(i: Int, i2: Int, i3: Int, os: Array<Any?>, i4: Int, i5: Int, i6: Int): Any? {
                // The wrappers choose only i3 and i6 as fixed constants; the other four slots
                // receive runtime readings such as pids, clock times, memory sizes or random
                // numbers.
                val inverted = i3.inv()
                val nlCard = (i.inv() or inverted).inv()
                val nlCard2 = i6.inv() or (inverted or i).inv()
                val nlCard3 = i or i6 or inverted
                // nlCard4 adds i6 and i3 to scaled i4, i5 and i2, and its square feeds both mixed
                // and the selector below.
                val nlCard4 = i6 + i3 + i4 + 1635157569 * i5 + -1141649966 * i2
                val square = nlCard4 * nlCard4
                val mixed = i6 * 1521345644 + 2088555610 + i3 * 1521346098 + nlCard * -227 + nlCard2 * -227 +
                        nlCard3 * 227 + i4 * 1521345871 + i5 * -1382509809 + i2 * 37969358 + square * -671350784
                // With i, i2, i4 and i5 at zero, nlCard is 0 and nlCard2 minus nlCard3 equals i3
                // minus i6, so i3 and i6 both get the coefficient 1798307841 mod 2^32 and the
                // selector depends only on their sum; for a sum of 0 the constant -711983104 is
                // cancelled by the mixed-squared term, giving 0 and the else branch.
                return when (-1186836012 * i6 - 711983104 + 488484398 * i3 + nlCard * 1309823443 +
                        1309823443 * nlCard2 + -1309823443 * nlCard3 + 1798307840 * i4 + 1462763520 * i5 +
                        1566572544 * i2 + 1631846400 * square + mixed * mixed * -1069809664) {
                    // Each wrapper's constant pair sums to the case number listed here for the
                    // factory building its named directions, e.g. directionsToDraft passes
                    // 155758583 and -155758582, which sum to 1.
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
                    // Matches defaultDirections, whose constants sum to 13; it reads no slots and
                    // contains no throw.
                    13 -> {
                        2 % 2
                        val directions: NavDirections = ActionOnlyNavDirections(2131296343)
                        // Steps stateA by 9 into stateB: from the initial stateA of 1 this stores
                        // 10.
                        val i7 = stateA + 9
                        stateB = i7 % 128
                        i7 % 2
                        directions
                    }
                    14 -> pairDirections(os)
                    15 -> actionOnlyDirectionsThird(os)
                    // Matches pendingDirections, whose constants sum to 16; it reads no slots and
                    // contains no throw.
                    16 -> {
                        2 % 2
                        val directions: NavDirections = ActionOnlyNavDirections(2131296342)
                        val i8 = stateA
                        // Equals i8 + 67, since twice (x or y) minus (x xor y) is x + y; with
                        // stateA at 1 it gives 134 - 66 = 68.
                        val i9 = ((i8 or 67) shl 1) - (i8 xor 67)
                        stateB = i9 % 128
                        i9 % 2
                        directions
                    }
                    else -> syncDirections(os)
                }
            }

            private fun actionOnlyDirectionsFirst(os: Array<Any?>): Any? {
                2 % 2
                val directions: NavDirections = ActionOnlyNavDirections(2131296336)
                val i = stateA
                // The first term is i xor 67, and subtracting the inverse of twice (i and 67) and
                // then 1 adds that doubled value back, so i2 = i + 67; from stateA 1 that is 68.
                val i2 = ((i and 67.inv()) or (i.inv() and 67)) - (-(-((i and 67) shl 1))).inv() - 1
                stateB = i2 % 128
                // Throws NullPointerException when the stored step is odd, i.e. when stateA is
                // even; 68 is even, so the initial state returns the directions.
                if (i2 % 2 != 0) {
                    throw NullPointerException()
                }
                return directions
            }

            private fun toStringDirections(os: Array<Any?>): Any? {
                // A wrong type in slot 0 raises ClassCastException, and the non-null cast also
                // rejects null.
                val summary = os[0] as RecoveryState.Summary
                2 % 2
                val directions: NavDirections = ToSummary(summary)
                val i = stateB
                // Equals i + 63 as xor plus twice the and; from stateB 0 it is 63.
                val i2 = ((i and 63.inv()) or (i.inv() and 63)) + ((i and 63) shl 1)
                stateA = i2 % 128
                i2 % 2
                // Both later steps start again from the old stateB: i4 is i + 52 and i4.inv() +
                // 2*i4 is i4 - 1, so stateA ends as stateB + 51 modulo 128.
                val i4 = ((i or 52) shl 1) - (i xor 52)
                val i5 = i4.inv() + (i4 shl 1)
                stateA = i5 % 128
                // Throws ArithmeticException when stateB + 51 is even, that is when stateB is odd;
                // from 0 it returns normally.
                if (i5 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return directions
            }

            private fun actionOnlyDirectionsThird(os: Array<Any?>): Any? {
                2 % 2
                val directions: NavDirections = ActionOnlyNavDirections(2131296335)
                val i = stateB
                // i2 plus i3 nets twice (i or 61) minus (i xor 61), which is i + 61.
                val i2 = (i or 61) shl 1
                val i3 = -((i.inv() and 61) or (i and 61.inv()))
                val i4 = (i2 and i3) + (i3 or i2)
                stateA = i4 % 128
                // Throws when i + 61 is even, that is when stateB is odd; from the initial 0 the
                // value is 61 and the directions are returned.
                if (i4 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return directions
            }

            private fun viewFactoryDirections(os: Array<Any?>): Any? {
                // Both slots use non-null casts, so a null or wrongly typed string or flag throws
                // before the directions are built.
                val str = os[0] as String
                val bool = os[1] as Boolean
                2 % 2
                val name: NavDirections = ToFlaggedText(str, bool)
                val i = stateB
                val i2 = i xor 21
                val i3 = -(-((i and 21) shl 1))
                // i4 = i + 21, using xor plus twice the and under the same or-shift-minus-xor
                // rule; it is stored in stateA before the second step reads it.
                val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
                val i5 = i4 % 128
                stateA = i5
                i4 % 2
                // Then stateB becomes stateA + 43, so from stateB 0 this call leaves stateA 21 and
                // stateB 64; this factory contains no throw.
                val i7 = ((i5 or 43) shl 1) - (i5 xor 43)
                stateB = i7 % 128
                i7 % 2
                return name
            }

            private fun copy2Directions(os: Array<Any?>): Any? {
                val duplicate = os[0] as RecoveryState.Card.Duplicate
                2 % 2
                val string: NavDirections = ToCardDuplicate(duplicate)
                val i = stateA
                // (i and 113) + (i or 113) is i + 113; from stateA 1 that is 114, which is even
                // and returns, while an even stateA gives an odd sum and a NullPointerException.
                val i2 = (i and 113) + (i or 113)
                stateB = i2 % 128
                if (i2 % 2 != 0) {
                    throw NullPointerException()
                }
                return string
            }

            private fun componentPairDirections(os: Array<Any?>): Any? {
                // Both casts are nullable, so either slot may be null, matching the nullable
                // parameters of directionsToComputeCrc32.
                val nlCard = os[0] as RecoveryState.Card.CardOption?
                val nlCard2 = os[1] as RecoveryState.Card.SecondStep?
                2 % 2
                val directions: NavDirections = ComputeCrc32(nlCard, nlCard2)
                val i = stateB
                // Equals i + 79; a NullPointerException follows when it is even, that is when
                // stateB is odd.
                val i2 = (i xor 79) + ((i and 79) shl 1)
                stateA = i2 % 128
                if (i2 % 2 == 0) {
                    throw NullPointerException()
                }
                return directions
            }

            private fun syncDirections(os: Array<Any?>): Any? {
                val name = os[0] as RecoveryState.ByName
                2 % 2
                val directions: NavDirections = Cipher_ECB(name)
                val i = stateA
                val i2 = i and 79
                // i2 + (i or 79) rebuilds i + 79, and the parity is not tested, so this else
                // branch contains no throw after its cast.
                val i3 = i2 + ((i xor 79) or i2)
                stateB = i3 % 128
                i3 % 2
                return directions
            }

            private fun cardOptionDirections(os: Array<Any?>): Any? {
                // Nullable cast: a null state passes through to CardOption.
                val nlCard = os[0] as RecoveryState?
                2 % 2
                val directions: NavDirections = CardOption(nlCard)
                val i = stateB
                val i2 = i and 91
                val i3 = (i xor 91) or i2
                // i2 and i3 are (i and 91) and (i or 91), whose xor plus twice their and is their
                // sum, i + 91; an odd stateB gives an even sum and a NullPointerException.
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                stateA = i4 % 128
                if (i4 % 2 == 0) {
                    throw NullPointerException()
                }
                return directions
            }

            private fun copyDefaultDirections(os: Array<Any?>): Any? {
                val draft = os[0] as RecoveryState.Card.Draft
                2 % 2
                val directions: NavDirections = ToCardDraft(draft)
                val i = stateA
                val i2 = (i and 5.inv()) or (i.inv() and 5)
                val i3 = -(-((i and 5) shl 1))
                // Sums i xor 5 and twice (i and 5), i.e. i + 5; from stateA 1 it is 6 and nothing
                // is thrown, while an even stateA gives an odd value and a NullPointerException.
                val i4 = (i2 and i3) + (i3 or i2)
                stateB = i4 % 128
                if (i4 % 2 != 0) {
                    throw NullPointerException()
                }
                return directions
            }

            private fun computeCrcDirections(os: Array<Any?>): Any? {
                val id = os[0] as RecoveryState.ById
                2 % 2
                val directions: NavDirections = ComputeCrc(id)
                val i = stateA
                val i2 = i and 79
                val i3 = -(-(i or 79))
                // (i and 79) and (i or 79) combine to i + 79; an even stateA makes that odd and
                // throws ArithmeticException, while the initial 1 gives 80 and returns.
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                stateB = i4 % 128
                if (i4 % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                return directions
            }

            private fun equalsDirections(os: Array<Any?>): Any? {
                val step = os[0] as RecoveryState.Card.FirstStep
                2 % 2
                val directions: NavDirections = ToCardFirstStep(step)
                val i = stateA
                val i2 = i xor 111
                val i3 = -(-((i and 111) shl 1))
                // Equals i + 111, so an even stateA yields an odd value and a
                // NullPointerException.
                val i4 = (i2 and i3) + (i3 or i2)
                stateB = i4 % 128
                if (i4 % 2 != 0) {
                    throw NullPointerException()
                }
                return directions
            }

            private fun pairDirections(os: Array<Any?>): Any? {
                // Slots 0 and 1 accept any Number and are narrowed with toInt, so a Long or Double
                // loses range or fraction; slots 2 and 3 may be null.
                val i = (os[0] as Number).toInt()
                val i2 = (os[1] as Number).toInt()
                val str = os[2] as String?
                val str2 = os[3] as String?
                2 % 2
                val directions: NavDirections = ToNumberedEntry(i, i2, str, str2)
                val i3 = stateA
                val i4 = i3 xor 47
                val i5 = ((i3 and 47) or i4) shl 1
                val i6 = -i4
                // i5 is twice (i or 47) and i6 is minus (i xor 47), and the final
                // or-shift-minus-xor adds them, giving i + 47; the parity is not tested.
                val i7 = ((i5 or i6) shl 1) - (i5 xor i6)
                stateB = i7 % 128
                i7 % 2
                return directions
            }

            private fun component1DirectionsB(os: Array<Any?>): Any? {
                val nlCard = os[0] as RecoveryState.FirstStep
                2 % 2
                val firstStep = ToFirstStep(nlCard)
                // The check below mixes the app uid with 104-weighted terms and the low 32 bits of
                // elapsed realtime with 397-weighted terms, using only the shown constants.
                val uid = Process.myUid()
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
                // Throws ArithmeticException unless the uid-derived i15 is greater than the right
                // side built from i31, i32 and i33; unlike the other factories, this one neither
                // reads nor writes stateA or stateB.
                if (i15 <= (i31 and i32) + (i32 or i31) + ((i33 and 0x26000620) or (i33 xor 0x26000620)) * 397) {
                    throw ArithmeticException("/ by zero")
                }
                return directions
            }

            private fun getIdDirections(os: Array<Any?>): Any? {
                val draft = os[0] as RecoveryState.Draft
                2 % 2
                val id: NavDirections = ToDraft(draft)
                // Adds 123 to stateB; from 0 this is 123, odd, so it returns, while any odd stateB
                // gives an even sum and a NullPointerException.
                val i = stateB + 123
                stateA = i % 128
                if (i % 2 == 0) {
                    throw NullPointerException()
                }
                return id
            }

            private fun component1Directions(os: Array<Any?>): Any? {
                val step = os[0] as RecoveryState.SecondStep
                2 % 2
                val directions: NavDirections = ToSecondStep(step)
                val i = stateB
                val i2 = i xor 119
                val i3 = (i and 119) shl 1
                // i4 = i + 119; an odd stateB makes it even and throws before the second step
                // runs.
                val i4 = (i2 and i3) + (i2 or i3)
                stateA = i4 % 128
                if (i4 % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                // The second step reads the same old stateB, so stateA ends as stateB + 53 modulo
                // 128, overwriting the value stored just above.
                val i6 = i and 53
                val i7 = i6 + ((i xor 53) or i6)
                stateA = i7 % 128
                i7 % 2
                return directions
            }

            // Each public wrapper casts the factory's result to NavDirections, so any exception
            // thrown inside the chosen factory reaches the caller.
            @JvmStatic
            fun directionsToComputeCrc32(option: RecoveryState.Card.CardOption?, step: RecoveryState.Card.SecondStep?): NavDirections {
                // Slot order must match componentPairDirections: option in slot 0, step in slot 1.
                val args: Array<Any?> = arrayOf(option, step)
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                val elapsedRealtime = SystemClock.elapsedRealtime().toInt()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                // 710219676 + -710219670 = 6, the case of componentPairDirections; the bound
                // 74443615 only limits the random second argument.
                return dispatch(startUptimeMillis, Random().nextInt(74443615), 710219676, args, elapsedRealtime, startElapsedRealtime, -710219670) as NavDirections
            }

            @JvmStatic
            fun directionsToCipherEcb(name: RecoveryState.ByName): NavDirections {
                val args: Array<Any?> = arrayOf(name)
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val priority = Thread.currentThread().priority
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                // 1510111519 and -1510111519 sum to 0, which no case lists, matching the else
                // branch, syncDirections.
                return dispatch(totalMemory, SystemClock.uptimeMillis().toInt(), 1510111519, args, priority, maxMemory, -1510111519) as NavDirections
            }

            @JvmStatic
            fun defaultDirections(): NavDirections {
                // An empty array suffices because case 13 reads no slots.
                val args: Array<Any?> = arrayOf()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                val elapsedRealtime = SystemClock.elapsedRealtime().toInt()
                val myPid = Process.myPid()
                // 1073989518 - 1073989505 = 13, the first inline case.
                return dispatch(startElapsedRealtime, Process.myPid(), 1073989518, args, elapsedRealtime, myPid, -1073989505) as NavDirections
            }

            @JvmStatic
            fun pendingDirections(): NavDirections {
                val args: Array<Any?> = arrayOf()
                val myPid = Process.myPid()
                val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                val myTid = Process.myTid()
                // -1819397326 + 1819397342 = 16, the second inline case, which also reads no
                // slots.
                return dispatch(myPid, Process.myTid(), -1819397326, args, elapsedCpuTime, myTid, 1819397342) as NavDirections
            }

            @JvmStatic
            fun directionsToComputeCrc(id: RecoveryState.ById): NavDirections {
                val args: Array<Any?> = arrayOf(id)
                val myUid = Process.myUid()
                val myTid = Process.myTid()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                // -199117394 + 199117404 = 10, the case of computeCrcDirections.
                return dispatch(myUid, Runtime.getRuntime().maxMemory().toInt(), -199117394, args, myTid, startElapsedRealtime, 199117404) as NavDirections
            }

            @JvmStatic
            fun directionsToFlaggedText(str: String, z: Boolean): NavDirections {
                val args: Array<Any?> = arrayOf(str, z)
                val myUid = Process.myUid()
                val activeCount = Thread.activeCount()
                val myUid2 = Process.myUid()
                // Sum 12 is the case of viewFactoryDirections, which reads the string from slot 0
                // and the flag from slot 1.
                return dispatch(myUid, Runtime.getRuntime().totalMemory().toInt(), -697967106, args, activeCount, myUid2, 697967118) as NavDirections
            }

            @JvmStatic
            fun directionsToCardFirstStep(step: RecoveryState.Card.FirstStep): NavDirections {
                val args: Array<Any?> = arrayOf(step)
                val nextInt = Random().nextInt()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val myUid = Process.myUid()
                // Sum 7 is the case of equalsDirections.
                return dispatch(nextInt, Random().nextInt(), 433694237, args, totalMemory, myUid, -433694230) as NavDirections
            }

            @JvmStatic
            fun directionsToSummary(summary: RecoveryState.Summary): NavDirections {
                val args: Array<Any?> = arrayOf(summary)
                val myTid = Process.myTid()
                val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                val elapsedCpuTime2 = Process.getElapsedCpuTime().toInt()
                // Sum 2 is the case of toStringDirections.
                return dispatch(myTid, Process.getStartUptimeMillis().toInt(), 1982895113, args, elapsedCpuTime, elapsedCpuTime2, -1982895111) as NavDirections
            }

            @JvmStatic
            fun uptimeDirections(): NavDirections {
                val args: Array<Any?> = arrayOf()
                val activeCount = Thread.activeCount()
                val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                val priority = Thread.currentThread().priority
                // Sum 9 is the case of actionOnlyDirectionsFirst, which reads no slots.
                return dispatch(activeCount, Thread.currentThread().id.toInt(), 1675543182, args, elapsedCpuTime, priority, -1675543173) as NavDirections
            }

            @JvmStatic
            fun stateDirections(): NavDirections {
                val args: Array<Any?> = arrayOf()
                val myPid = Process.myPid()
                val myTid = Process.myTid()
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                // Sum 15 is the case of actionOnlyDirectionsThird, which reads no slots.
                return dispatch(myPid, Process.myTid(), -2136897727, args, myTid, totalMemory, 2136897742) as NavDirections
            }

            @JvmStatic
            fun directionsToCardDuplicate(duplicate: RecoveryState.Card.Duplicate): NavDirections {
                val args: Array<Any?> = arrayOf(duplicate)
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val uptimeMillis = SystemClock.uptimeMillis().toInt()
                val myPid = Process.myPid()
                // Sum 4 is the case of copy2Directions.
                return dispatch(freeMemory, Process.myTid(), 407690987, args, uptimeMillis, myPid, -407690983) as NavDirections
            }

            @JvmStatic
            fun directionsToDraft(draft: RecoveryState.Draft): NavDirections {
                val args: Array<Any?> = arrayOf(draft)
                val myPid = Process.myPid()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                // Sum 1 is the case of getIdDirections.
                return dispatch(myPid, Thread.activeCount(), 155758583, args, freeMemory, startElapsedRealtime, -155758582) as NavDirections
            }

            @JvmStatic
            fun directionsToSecondStep(step: RecoveryState.SecondStep): NavDirections {
                val args: Array<Any?> = arrayOf(step)
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                val startUptimeMillis2 = Process.getStartUptimeMillis().toInt()
                // Sum 5 is the case of component1Directions.
                return dispatch(startElapsedRealtime, Thread.activeCount(), 1971974461, args, startUptimeMillis, startUptimeMillis2, -1971974456) as NavDirections
            }

            @JvmStatic
            fun directionsToNumberedEntry(i: Int, i1: Int, s: String?, s1: String?): NavDirections {
                val args: Array<Any?> = arrayOf(i, i1, s, s1)
                val uptimeMillis = SystemClock.uptimeMillis().toInt()
                val myUid = Process.myUid()
                val startElapsedRealtime = Process.getStartElapsedRealtime().toInt()
                // Sum 14 is the case of pairDirections, which expects the two Ints before the two
                // strings.
                return dispatch(uptimeMillis, Process.getStartElapsedRealtime().toInt(), 499926393, args, myUid, startElapsedRealtime, -499926379) as NavDirections
            }

            @JvmStatic
            fun directionsToFirstStep(step: RecoveryState.FirstStep): NavDirections {
                val args: Array<Any?> = arrayOf(step)
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                val id = Thread.currentThread().id.toInt()
                val uptimeMillis = SystemClock.uptimeMillis().toInt()
                // Sum 11 is the case of component1DirectionsB, the factory with the uid and clock
                // comparison.
                return dispatch(startUptimeMillis, Random().nextInt(), -1838501588, args, id, uptimeMillis, 1838501599) as NavDirections
            }

            @JvmStatic
            fun directionsToCardDraft(draft: RecoveryState.Card.Draft): NavDirections {
                val args: Array<Any?> = arrayOf(draft)
                val nextInt = Random().nextInt()
                val priority = Thread.currentThread().priority
                val nextInt2 = Random().nextInt()
                // Sum 3 is the case of copyDefaultDirections.
                return dispatch(nextInt, Runtime.getRuntime().freeMemory().toInt(), -988234014, args, priority, nextInt2, 988234017) as NavDirections
            }

            @JvmStatic
            fun directionsToCardOption(state: RecoveryState?): NavDirections {
                val args: Array<Any?> = arrayOf(state)
                val uptimeMillis = SystemClock.uptimeMillis().toInt()
                val startUptimeMillis = Process.getStartUptimeMillis().toInt()
                val elapsedCpuTime = Process.getElapsedCpuTime().toInt()
                // Sum 8 is the case of cardOptionDirections, which accepts a null state.
                return dispatch(uptimeMillis, Thread.currentThread().id.toInt(), -1830967196, args, startUptimeMillis, elapsedCpuTime, 1830967204) as NavDirections
            }
        }
    }

}
