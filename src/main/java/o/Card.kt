/*
 * Holds three strings (email, tid, clientPackageName) in a Parcelable card and routes every public
 * member of Email through one static dispatcher. Each caller passes a key pair and an argument
 * array, and the sum of the two keys picks a private implementation in the companion; the other
 * dispatcher arguments are ignored. Each implementation except the email read advances two shared
 * mod-128 counters, so the branch each call takes depends on every earlier call on any Email
 * instance. Parceling writes the strings in the same order CREATOR reads them.
 */
package o

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import java.util.Random

/**
 * Abstract Parcelable root; it and BaseCard declare no members of their own, so Parcelable methods
 * are left to concrete subclasses such as Email.
 */
abstract class Card : Parcelable {

    abstract class BaseCard : Card(), Parcelable {

        /**
         * Concrete card whose three constructor strings are kept unchanged in private fields;
         * CREATOR rebuilds it from a Parcel by calling this constructor.
         */
        class Email(email: String, tid: String, clientPackageName: String) : BaseCard(), Parcelable {
            /**
             * These fields are read only by the companion implementations, reached through
             * dispatch, never directly from outside.
             */
            private val email: String = email

            private val tid: String = tid

            private val clientPackageName: String = clientPackageName

            override fun writeToParcel(parcel: Parcel, flags: Int) {

                // os carries the receiver, the target parcel and the flags, in the positions
                // writeToParcelImpl reads.
                val os = arrayOf<Any?>(this, parcel, flags)
                val myUid = android.os.Process.myUid()
                val priority = Thread.currentThread().priority
                // The keys sum to 4, selecting writeToParcelImpl; myUid, the memory figure,
                // priority and thread id have no effect on the result.
                dispatch(241402847, myUid, os, Runtime.getRuntime().maxMemory().toInt(), priority, -241402843,
                    Thread.currentThread().id.toInt())
            }

            override fun toString(): String {

                val os = arrayOf<Any?>(this)
                val nextInt = Random().nextInt()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                // Keys sum to 2, so toStringImpl builds the text; the random and memory arguments
                // are ignored.
                return dispatch(1047511341, nextInt, os, Runtime.getRuntime().freeMemory().toInt(), freeMemory,
                    -1047511339, Random().nextInt(692028412)) as String
            }

            override fun hashCode(): Int {

                val os = arrayOf<Any?>(this)
                val startUptime = android.os.Process.getStartUptimeMillis().toInt()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                // Keys sum to 0, the hashCodeImpl case; the uptime and memory arguments are
                // unused.
                return dispatch(-1210143265, startUptime, os, Runtime.getRuntime().freeMemory().toInt(), elapsed,
                    1210143265, Random().nextInt(150535496)) as Int
            }

            fun getEmail(): String {

                val os = arrayOf<Any?>(this)
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val myUid = android.os.Process.myUid()
                // Keys sum to 6, the only case that reads the field straight from os[0] without
                // touching either counter.
                return dispatch(1018140326, maxMemory, os, android.os.Process.getStartElapsedRealtime().toInt(), myUid,
                    -1018140320, Thread.currentThread().id.toInt()) as String
            }

            fun getTid(): String {

                val os = arrayOf<Any?>(this)
                val myTid = android.os.Process.myTid()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                // Keys sum to 3, reaching tidImpl.
                return dispatch(472142825, myTid, os, android.os.Process.myTid(), elapsed, -472142822,
                    SystemClock.elapsedRealtime().toInt()) as String
            }

            fun getClientPackageName(): String {

                val os = arrayOf<Any?>(this)
                val nextInt = Random().nextInt(1522338240)
                val nextInt1 = Random().nextInt(1654812328)
                // Keys sum to 1, reaching clientPackageNameImpl; the Random draws only fill
                // ignored slots.
                return dispatch(482249769, nextInt, os, Random().nextInt(), nextInt1, -482249768,
                    SystemClock.uptimeMillis().toInt()) as String
            }

            override fun equals(other: Any?): Boolean {

                val os = arrayOf<Any?>(this, other)
                val myTid = android.os.Process.myTid()
                val elapsed = SystemClock.elapsedRealtime().toInt()
                // Keys sum to 5; os[1] carries the compared object into equalsImpl.
                return dispatch(1723200431, myTid, os, Random().nextInt(), elapsed, -1723200426,
                    Runtime.getRuntime().totalMemory().toInt()) as Boolean
            }

            override fun describeContents(): Int {

                val os = arrayOf<Any?>(this)
                val priority = Thread.currentThread().priority
                val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                // Keys sum to 7, which the dispatcher's else branch also catches, so any unlisted
                // sum ends up in describeContentsImpl.
                return dispatch(-1959451101, priority, os, Runtime.getRuntime().totalMemory().toInt(), cpuTime,
                    1959451108, Runtime.getRuntime().totalMemory().toInt()) as Int
            }

            /**
             * Both counters start non-negative and every update adds a positive constant before
             * taking % 128, so they always stay within 0..127 and are shared by all instances
             * without locking.
             */
            companion object {
                // Guard counters; their parity decides the throwing branches in the bodies below.
                private var primaryCounter: Int = 1
                private var secondaryCounter: Int = 0

                // Reads the three strings in the order writeToParcelImpl writes them.
                @JvmField
                val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
                    // Each readString result is asserted non-null with !!, so a parcel holding a
                    // null string here raises NullPointerException.
                    override fun createFromParcel(parcel: Parcel): Email =
                        Email(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

                    // Returns an array of the requested size filled with nulls, as
                    // Parcelable.Creator expects.
                    override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
                }

                /**
                 * The members as the overrides and getters reach them: os[0] is the Email, and the sum of the two keys
                 * names the member: 0 hashCode, 1 clientPackageName, 2 toString, 3 tid, 4 writeToParcel (os[1] the
                 * parcel), 5 equals (os[1] the other object), 6 email, 7 describeContents.
                 */
                @JvmStatic
                fun dispatch(keyA: Int, noise1: Int, os: Array<Any?>, noise2: Int, noise3: Int, keyB: Int, noise4: Int): Any? =
                    when (keyA + keyB) {
                        // Only keyA + keyB is tested; the sum is plain Int addition, so the two
                        // keys can take any values that add up to the wanted case.
                        0 -> hashCodeImpl(os)
                        1 -> clientPackageNameImpl(os)
                        2 -> toStringImpl(os)
                        3 -> tidImpl(os)
                        4 -> writeToParcelImpl(os)
                        5 -> equalsImpl(os)
                        // This case bypasses the counter updates that every other case performs.
                        6 -> (os[0] as Email).email
                        else -> describeContentsImpl(os)
                    }

                // The bodies below are reached through the shared dispatcher with an argument array.
                @JvmStatic
                private fun tidImpl(os: Array<Any?>): Any? {

                    val option = os[0] as Email
                    // The and/or/shift steps below reduce to plain addition: step5 equals
                    // primaryCounter + 71, since step3 is the xor and step4 twice the and.
                    val step1 = primaryCounter
                    val step2 = step1 and 0x47
                    val step3 = (step1 or 0x47) and step2.inv()
                    val step4 = -(-(step2 shl 1))
                    val step5 = (step3 xor step4) + ((step3 and step4) shl 1)
                    val step6 = step5 % 128
                    secondaryCounter = step6
                    val tid = option.tid
                    // step7 is step6 + 0x36 - 1; starting from primaryCounter = 1, step5 is 72,
                    // secondaryCounter becomes 72, step7 is 125 and primaryCounter becomes 125,
                    // which is odd, so tid is returned.
                    val step7 = (step6 xor 0x36) + ((step6 and 0x36) shl 1) - 1
                    primaryCounter = step7 % 128
                    if (step7 % 2 == 0) {
                        throw NullPointerException()
                    }
                    return tid
                }

                @JvmStatic
                private fun clientPackageNameImpl(os: Array<Any?>): Any? {

                    val option = os[0] as Email
                    val step1 = secondaryCounter
                    val step2 = step1 and 0x7d
                    val step3 = (step1 xor 0x7d) or step2
                    // step2 is a subset of step3, so step4 = (s and 0x7d) + (s or 0x7d) =
                    // secondaryCounter + 125.
                    val step4 = (step2 and step3) + (step3 or step2)
                    val step5 = step4 % 128
                    primaryCounter = step5
                    val clientPackageName = option.clientPackageName
                    val step6 = (step5 and 0x35.inv()) or (step5.inv() and 0x35)
                    val step7 = -(-((step5 and 0x35) shl 1))
                    // step8 = step5 + 0x35; e.g. secondaryCounter 72 gives primaryCounter 69 and
                    // secondaryCounter 122, and no parity check follows in this method.
                    val step8 = (step6 xor step7) + ((step7 and step6) shl 1)
                    secondaryCounter = step8 % 128
                    return clientPackageName
                }

                @JvmStatic
                private fun describeContentsImpl(os: Array<Any?>): Any? {

                    os[0] as Email
                    val step1 = primaryCounter
                    // 2 * (p or 0x2e) - (p xor 0x2e) is p + 0x2e, so step2 = primaryCounter + 45.
                    val step2 = ((step1 or 0x2e) shl 1) - (step1 xor 0x2e) - 1
                    secondaryCounter = step2 % 128
                    // The return value follows step2's parity: with primaryCounter 1, step2 is 46
                    // and 0 is returned, while primaryCounter 2 gives 47 and 1.
                    return if (step2 % 2 != 0) 1 else 0
                }

                @JvmStatic
                private fun equalsImpl(os: Array<Any?>): Any? {

                    var result = false
                    val option = os[0] as Email
                    val other = os[1]
                    val step1 = secondaryCounter
                    // Adds 41 to the counter read before any comparison, so the throw check below
                    // depends only on counter state, not on the compared objects.
                    val step2 = step1 + 41
                    val step3 = step2 % 128
                    primaryCounter = step3
                    if (step2 % 2 == 0) {
                        throw NullPointerException()
                    }
                    if (option === other) {
                        // step4 reduces to secondaryCounter + 23, and step8 to that result mod 128
                        // plus 0x53.
                        val step4 = (step1 and 0x17) - (step1 or 0x17).inv() - 1
                        val step5 = step4 % 128
                        primaryCounter = step5
                        val step6 = step5 and 0x53
                        val step7 = (step5 xor 0x53) or step6
                        val step8 = (step6 and step7) + (step6 or step7)
                        secondaryCounter = step8 % 128
                        if (step8 % 2 != 0) {
                            throw NullPointerException()
                        }
                        return true
                    }
                    // Any non-Email other, including null, ends here; step7 is step3 + 93 and
                    // step8 is step3 + 41.
                    if (other !is Email) {
                        val step4 = step3 xor 0x5d
                        val step5 = ((step3 and 0x5d) or step4) shl 1
                        val step6 = -step4
                        val step7 = (step5 xor step6) + ((step6 and step5) shl 1)
                        secondaryCounter = step7 % 128
                        if (step7 % 2 != 0) {
                            result = true
                        }
                        // This branch returns only when step8 is even, which means step3 is odd,
                        // step7 = step3 + 93 is even and result is still false.
                        val step8 = ((step3 or 0x29) shl 1) - (step3 xor 0x29)
                        secondaryCounter = step8 % 128
                        if (step8 % 2 != 0) {
                            throw NullPointerException()
                        }
                        return result
                    }
                    val otherOption = other
                    // Fields are compared in order email, tid, clientPackageName with String !=,
                    // which compares content; the first mismatch decides the branch.
                    if (option.email != otherOption.email) {
                        val step4 = primaryCounter
                        val step5 = (step4 xor 0x4d) + ((step4 and 0x4d) shl 1)
                        secondaryCounter = step5 % 128
                        val step6 = step4 and 0x2b
                        val step7 = -(-((step4 xor 0x2b) or step6))
                        // step6 is a subset of step7, so step8 = step6 + step7 = primaryCounter +
                        // 43, and its parity decides between the throw and false.
                        val step8 = ((step6 or step7) shl 1) - (step7 xor step6)
                        secondaryCounter = step8 % 128
                        if (step8 % 2 != 0) {
                            throw ArithmeticException("/ by zero")
                        }
                        return false
                    }
                    if (option.tid != otherOption.tid) {
                        val step4 = primaryCounter
                        val step5 = step4 and 7
                        // step6 = (p and 7) + (p or 7) = primaryCounter + 7; step9 below reduces
                        // to step7 + 0x23 because inv(-x) is x - 1.
                        val step6 = step5 - ((step4 xor 7) or step5).inv() - 1
                        val step7 = step6 % 128
                        secondaryCounter = step7
                        val step8 = step7 xor 0x23
                        val step9 = (((step7 and 0x23) or step8) shl 1) - (-step8).inv() - 1
                        primaryCounter = step9 % 128
                        return false
                    }
                    if (option.clientPackageName != otherOption.clientPackageName) {
                        val step4 = secondaryCounter
                        // step5 is secondaryCounter + 0x33, the counter update for this branch.
                        val step5 = (step4 and 0x33) + (step4 or 0x33)
                        var step6 = step5 % 128
                        primaryCounter = step6
                        val same = if (step5 % 2 == 0) true else result
                        step6 += 71
                        secondaryCounter = step6 % 128
                        return same
                    }
                    val step4 = primaryCounter
                    val step5 = (step4 or 0x2f) shl 1
                    val step6 = -((step4.inv() and 0x2f) or (step4 and 0x2f.inv()))
                    // All three fields matched; step7 reduces to primaryCounter + 47 before true
                    // is returned.
                    val step7 = (step5 and step6) + (step6 or step5)
                    secondaryCounter = step7 % 128
                    return true
                }

                @JvmStatic
                private fun writeToParcelImpl(os: Array<Any?>): Any? {

                    val option = os[0] as Email
                    val parcel = os[1] as Parcel
                    (os[2] as Number).toInt()
                    // Starting from secondaryCounter 0, primaryCounter becomes 43 after this step,
                    // then 117 after the next block.
                    val step1 = secondaryCounter + 43
                    primaryCounter = step1 % 128
                    parcel.writeString(option.email)
                    val step2 = secondaryCounter
                    val step3 = step2 and 0x75
                    val step4 = step2 or 0x75
                    // step3 and step4 are the and and or of the same pair, so step5 =
                    // secondaryCounter + 0x75.
                    val step5 = (step3 and step4) + (step4 or step3)
                    primaryCounter = step5 % 128
                    parcel.writeString(option.tid)
                    val clientPackageName = option.clientPackageName
                    val step6 = primaryCounter
                    val step7 = step6 and 0x41
                    val step8 = (step6 xor 0x41) or step7
                    // step9 = primaryCounter + 0x41; continuing the example, 117 + 65 = 182 sets
                    // secondaryCounter to 54 and step10 to 0.
                    val step9 = (step7 xor step8) + ((step8 and step7) shl 1)
                    secondaryCounter = step9 % 128
                    val step10 = step9 % 2
                    // The third string is written before the parity check, so the parcel already
                    // holds all three values in CREATOR's read order before either throw below.
                    parcel.writeString(clientPackageName)
                    if (step10 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    // In the running example secondaryCounter 54 gives step11 = 63, which is odd,
                    // so the method returns null.
                    val step11 = secondaryCounter + 9
                    primaryCounter = step11 % 128
                    if (step11 % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return null
                }

                @JvmStatic
                private fun toStringImpl(os: Array<Any?>): Any? {

                    val option = os[0] as Email
                    val step1 = secondaryCounter
                    // The xor plus twice the and is addition, so step2 = secondaryCounter + 0x57;
                    // secondaryCounter 0 gives 87, which is odd and takes the else branch.
                    val step2 = ((step1 and 0x57.inv()) or (step1.inv() and 0x57)) + ((step1 and 0x57) shl 1)
                    primaryCounter = step2 % 128
                    val step3 = step2 % 2
                    val email = option.email
                    val tid: String
                    val clientPackageName: String
                    // Both branches read the same two fields; the only difference is that the even
                    // branch throws before the text is built.
                    if (step3 == 0) {
                        tid = option.tid
                        clientPackageName = option.clientPackageName
                        throw ArithmeticException("/ by zero")
                    } else {
                        tid = option.tid
                        clientPackageName = option.clientPackageName
                    }
                    // The finished text has the form Email(email=…, tid=…, clientPackageName=…),
                    // with each value inserted unquoted.
                    val builder = StringBuilder("Email(email=").append(email)
                    val step4 = secondaryCounter
                    val step5 = step4 and 0x41
                    val step6 = ((step4 xor 0x41) or step5) shl 1
                    val step7 = -((step4 or 0x41) and step5.inv())
                    // step8 reduces to secondaryCounter + 0x41; secondaryCounter has not changed
                    // since step1, so it is read again unchanged.
                    val step8 = ((step6 or step7) shl 1) - (step7 xor step6)
                    primaryCounter = step8 % 128
                    val builder1 = builder.append(", tid=").append(tid)
                        .append(", clientPackageName=")
                    // This overwrites the primaryCounter set just above with secondaryCounter +
                    // 117.
                    val step9 = secondaryCounter + 117
                    primaryCounter = step9 % 128
                    val text = builder1.append(clientPackageName).append(")").toString()
                    val step10 = primaryCounter
                    val step11 = step10 and 5
                    val step12 = ((step10 xor 5) or step11) shl 1
                    val step13 = -((step10 or 5) and step11.inv())
                    // step14 = primaryCounter + 5; with secondaryCounter 0, primaryCounter is 117,
                    // step14 is 122, which is even, so the text is returned.
                    val step14 = (step12 xor step13) + ((step13 and step12) shl 1)
                    secondaryCounter = step14 % 128
                    if (step14 % 2 != 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    return text
                }

                @JvmStatic
                private fun hashCodeImpl(os: Array<Any?>): Any? {

                    val option = os[0] as Email
                    val mix1 = primaryCounter
                    // mix2 = primaryCounter + 0x49; starting from 1 it is 74, so secondaryCounter
                    // becomes 74 and mix3 is 0.
                    val mix2 = (mix1 and 0x49) + (mix1 or 0x49)
                    secondaryCounter = mix2 % 128
                    val mix3 = mix2 % 2
                    val emailHash = option.email.hashCode()
                    val mix4: Int
                    if (mix3 != 0) {
                        // Int shift distances use only their low five bits, so ushr 57 shifts by
                        // 25.
                        mix4 = emailHash ushr 57
                    } else {
                        // With the even parity from the running example, mix4 is emailHash * 31.
                        mix4 = emailHash * 31
                    }
                    val tidHash = option.tid.hashCode()
                    val identityHash = System.identityHashCode(option)
                    // mix5 and mix10 later combine through or/xor/shift into mix14 = 591 * mix4 -
                    // 589 * tidHash, wrapping on Int overflow.
                    val mix5 = tidHash * -589
                    val mix6 = secondaryCounter
                    val mix7 = mix6 + 96
                    // inv(x) + 2x is x - 1, so this sets primaryCounter to (secondaryCounter + 95)
                    // % 128.
                    val mix8 = mix7.inv() + (mix7 shl 1)
                    primaryCounter = mix8 % 128
                    val mix10 = -(-(591 * mix4))
                    val mix11 = mix5 and mix10
                    val mix12 = ((mix5 xor mix10) or mix11) shl 1
                    val mix13 = -((mix5 or mix10) and mix11.inv())
                    // This is where mix14 becomes the plain sum of mix5 and mix10.
                    val mix14 = ((mix12 or mix13) shl 1) - (mix13 xor mix12)
                    val mix15 = mix4.inv()
                    val mix16 = mix15 or mix4
                    val mix17 = mix4.inv() and mix16
                    val mix18 = identityHash.inv()
                    val mix19 = mix17 xor mix18
                    val mix20 = mix17 and mix18
                    // mix21 is mix6 + 0x74, so mix22 and primaryCounter below come from mix6 +
                    // 115.
                    val mix21 = ((mix6 or 0x74) shl 1) - (mix6 xor 0x74)
                    val mix22 = mix21.inv() + (mix21 shl 1)
                    primaryCounter = mix22 % 128
                    val mix24 = tidHash.inv()
                    val mix25 = (mix15 and mix24) or (mix15.inv() and tidHash)
                    val mix26 = mix15 and tidHash
                    val mix27 = ((mix20 and mix19) or (mix19 xor mix20)).inv() or
                            ((mix26 and mix25) or (mix25 xor mix26)).inv()
                    val mix28 = ((mix18 and mix24) or (mix18.inv() and tidHash) or (mix18 and tidHash)).inv()
                    val mix29 = (mix27 and mix28) or ((mix28.inv() and mix27) or (mix27.inv() and mix28))
                    val mix30 = tidHash.inv() and (mix24 or tidHash)
                    val mix31 = mix30 and mix4
                    val mix32 = (mix30 or mix4) and mix31.inv()
                    val mix33 = (mix32 and mix31) or (mix32 xor mix31)
                    val mix34 = mix6 and 0x2d
                    // mix35 reduces to mix6 + 45; with mix6 = 74 it is 119, which becomes
                    // primaryCounter.
                    val mix35 = mix34 - (-(-((mix6 xor 0x2d) or mix34))).inv() - 1
                    val mix36 = mix35 % 128
                    primaryCounter = mix36
                    val mix38 = mix33 and identityHash
                    val mix39 = (mix33 or identityHash) and mix38.inv()
                    val mix40 = ((mix39 and mix38) or (mix39 xor mix38)).inv()
                    val mix41 = mix29 xor mix40
                    val mix42 = mix29 and mix40
                    // mix43 is 590 times a bitwise combination of mix4, tidHash and identityHash,
                    // and mix46 below is mix14 + mix43.
                    val mix43 = -(-(((mix42 and mix41) or (mix41 xor mix42)) * 590))
                    val mix44 = mix14 xor mix43
                    val mix45 = -(-((mix43 and mix14) shl 1))
                    // The xor plus twice the and is addition, so mix46 = mix14 + mix43.
                    val mix46 = (mix44 xor mix45) + ((mix45 and mix44) shl 1)
                    val mix47 = mix4.inv()
                    val mix48 = mix47 and mix18
                    val mix49 = (mix48 or (mix48.inv() and (mix47 or mix18))).inv()
                    val mix50 = mix36 and 0x41
                    val mix51 = mix50 - (-(-((mix36 xor 0x41) or mix50))).inv() - 1
                    secondaryCounter = mix51 % 128
                    val mix53 = mix47 and mix16
                    val mix54 = (mix53 and mix24) or (mix53.inv() and tidHash)
                    val mix55 = mix53 and tidHash
                    val mix56 = (mix55 and mix54) or (mix54 xor mix55)
                    val mix57 = (mix56 or mix56.inv()) and mix56.inv()
                    val mix58 = mix49 and mix57
                    val mix59 = (mix57 or mix49) and mix58.inv()
                    val mix60 = (mix59 and mix58) or (mix59 xor mix58)
                    val mix61 = mix18 and tidHash
                    val mix62 = (((tidHash or mix18) and mix61.inv()) or mix61).inv()
                    val mix63 = (mix62.inv() and mix60) or (mix60.inv() and mix62)
                    val mix64 = mix62 and mix60
                    val mix65 = -1180 * ((mix64 and mix63) or (mix63 xor mix64))
                    val mix66 = ((mix46 xor mix65) or (mix46 and mix65)) shl 1
                    val mix67 = -((mix65 and mix46.inv()) or (mix65.inv() and mix46))
                    // mix68 = mix46 + mix65, where mix65 is -1180 times a second bitwise term.
                    val mix68 = (mix66 xor mix67) + ((mix66 and mix67) shl 1)
                    val mix69 = mix36 and 0x5b
                    val mix70 = ((mix36 xor 0x5b) or mix69) shl 1
                    val mix71 = -(mix69.inv() and (mix36 or 0x5b))
                    // mix72 = mix36 + 0x5b; with mix36 = 119 this is 210, so secondaryCounter is
                    // 82 and the even branch is chosen.
                    val mix72 = (mix70 xor mix71) + ((mix70 and mix71) shl 1)
                    secondaryCounter = mix72 % 128
                    val mix73 = mix72 % 2
                    val mix74 = identityHash.inv()
                    val mix75: Int
                    // The parity of mix72 chooses which bitwise combination of mix4, tidHash and
                    // identityHash becomes mix75.
                    if (mix73 != 0) {
                        val part1 = mix74 and (identityHash or mix18)
                        val part2 = mix24 xor part1
                        val part3 = part1 and mix24
                        val part4 = ((part3 and part2) or (part2 xor part3)).inv()
                        val part5 = mix18 xor mix4
                        val part6 = mix4 and mix18
                        val part7 = (part6 and part5) or (part5 xor part6)
                        val part8 = (part7 or part7.inv()) and part7.inv()
                        val part9 = part4 and part8
                        mix75 = ((part8 or part4) and part9.inv()) or part9
                    } else {
                        val part1 = mix24 and mix74
                        val part2 = part1.inv() and (mix24 or mix74)
                        val part3 = ((part1 and part2) or (part2 xor part1)).inv()
                        val part4 = mix74 and (identityHash or mix18)
                        val part5 = part4 xor mix4
                        val part6 = mix4 and part4
                        val part7 = (part6 and part5) or (part5 xor part6)
                        val part8 = (part7 or part7.inv()) and part7.inv()
                        val part9 = (part8.inv() and part3) or (part3.inv() and part8)
                        val part10 = part8 and part3
                        mix75 = (part10 and part9) or (part9 xor part10)
                    }
                    val mix76 = -(-(mix75 * 590))
                    // The subtraction reduces to mix68 + mix76, so the hash is (591*mix4 -
                    // 589*tidHash + mix43 + mix65 + 590*mix75) * 31 +
                    // clientPackageName.hashCode(), all in wrapping Int arithmetic.
                    val mix77 = ((mix68 xor mix76) - ((mix76 and mix68) shl 1).inv() - 1) * 31 +
                            option.clientPackageName.hashCode()
                    // In the running example secondaryCounter 82 gives mix78 = 179, primaryCounter
                    // becomes 51, and since 179 is odd the hash is returned.
                    val mix78 = secondaryCounter + 97
                    primaryCounter = mix78 % 128
                    if (mix78 % 2 == 0) {
                        throw NullPointerException()
                    }
                    return mix77
                }
            }
        }
    }
}
