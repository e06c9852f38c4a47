/*
 * Defines a Parcelable event, UserEnter, that carries a client package name and can be written to
 * and rebuilt from an Android Parcel. Each public member of UserEnter and of its creator packs its
 * receiver and arguments into an Any? array and passes it to a companion dispatch function. That
 * function computes a selector from a key, an offset and runtime readings such as process ids,
 * uptime, memory figures or random numbers, and runs one private handler. The handlers do the real
 * work: writing or reading the name, building the string form, hashing and comparing. Each handler
 * that dispatch selects also updates its companion's flowState and flowCheck counters, which are
 * kept modulo 128 and shared by every call in the process.
 */
package events

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import java.util.Random

/**
 * Abstract Parcelable root of the event hierarchy; it declares no members of its own, so
 * subclasses supply writeToParcel and describeContents.
 */
abstract class ClientEvent : Parcelable {

    /**
     * Abstract grouping for user events; it adds nothing to ClientEvent, and UserEnter is its only
     * subclass here.
     */
    abstract class UserEvent : ClientEvent() {

        /**
         * Event holding one package name; every member goes through the companion dispatch rather
         * than touching the field inline.
         */
        class UserEnter : UserEvent {
            /**
             * Read directly only by the companion handlers, which can reach it because a companion
             * may access its enclosing class's private members.
             */
            private val clientPackageName: String

            constructor(clientPackageName: String) {
                this.clientPackageName = clientPackageName
            }

            /**
             * The array carries this, the parcel and flags in that order, because the writing
             * handler reads them from args[0], args[1] and args[2]; the random value and process
             * start times only feed the selector arithmetic.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val args = arrayOf<Any?>(this, parcel, flags)
                val nextInt = Random().nextInt()
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                dispatch(Process.myPid(), -845118907, nextInt, startElapsed,
                        Process.getStartUptimeMillis().toInt(), args, 845118908)
            }

            /**
             * The dispatch result is cast to String, so the handler that runs has to return the
             * built description.
             */
            override fun toString(): String {
                val args = arrayOf<Any?>(this)
                val activeCount = Thread.activeCount()
                val myTid = Process.myTid()
                return dispatch(Process.getStartUptimeMillis().toInt(), -1286429949, activeCount,
                        myTid, Process.myPid(), args, 1286429951) as String
            }

            /**
             * The dispatch result is cast to Int, which matches a handler that returns the package
             * name's String hash.
             */
            override fun hashCode(): Int {
                val args = arrayOf<Any?>(this)
                val startUptime = Process.getStartUptimeMillis().toInt()
                val startElapsed = Process.getStartElapsedRealtime().toInt()
                return dispatch(Thread.activeCount(), 1085490965, startUptime, startElapsed,
                        Runtime.getRuntime().maxMemory().toInt(), args, -1085490962) as Int
            }

            /**
             * Public getter for the private field; the result is cast to String, so the selected
             * handler must return the name.
             */
            fun getClientPackageName(): String {
                val args = arrayOf<Any?>(this)
                val priority = Thread.currentThread().priority
                val myUid = Process.myUid()
                return dispatch(Process.myTid(), 643767035, priority, myUid,
                        SystemClock.uptimeMillis().toInt(), args, -643767030) as String
            }

            /**
             * other is placed at args[1] and may be null or any type; the comparing handler checks
             * identity and type before it reads any field.
             */
            override fun equals(other: Any?): Boolean {
                val args = arrayOf<Any?>(this, other)
                val priority = Thread.currentThread().priority
                val activeCount = Thread.activeCount()
                return dispatch(Runtime.getRuntime().freeMemory().toInt(), 151552021, priority, activeCount,
                        Process.getStartUptimeMillis().toInt(), args, -151552021) as Boolean
            }

            /**
             * The Int cast requires the selected handler to return a boxed Int.
             */
            override fun describeContents(): Int {
                val args = arrayOf<Any?>(this)
                val activeCount = Thread.activeCount()
                val freeMemory = Runtime.getRuntime().freeMemory().toInt()
                return dispatch(Process.myPid(), -55940617, activeCount, freeMemory,
                        SystemClock.uptimeMillis().toInt(), args, 55940621) as Int
            }

            /**
             * Parcelable.Creator that Android uses, through CREATOR, to rebuild UserEnter objects
             * and arrays; its own companion keeps counters separate from UserEnter's.
             */
            class UserEnterCreator : Parcelable.Creator<UserEnter> {

                /**
                 * The bounded random values and the thread priority are selector inputs only; size
                 * travels at args[1].
                 */
                override fun newArray(size: Int): Array<UserEnter?> {
                    val args = arrayOf<Any?>(this, size)
                    val nextInt = Random().nextInt(1358524781)
                    val nextInt1 = Random().nextInt(1949433368)
                    @Suppress("UNCHECKED_CAST")
                    return dispatch(Thread.currentThread().priority, -180806966, nextInt, 180806966,
                            nextInt1, Random().nextInt(133563108), args) as Array<UserEnter?>
                }

                /**
                 * The parcel travels at args[1], and the result is cast to UserEnter, so the
                 * selected handler must return a built event.
                 */
                override fun createFromParcel(parcel: Parcel): UserEnter {
                    val args = arrayOf<Any?>(this, parcel)
                    val nextInt = Random().nextInt()
                    val activeCount = Thread.activeCount()
                    return dispatch(Process.myTid(), -558383336, nextInt, 558383338, activeCount,
                            Process.myUid(), args) as UserEnter
                }

                companion object {
                    /**
                     * Both counters are rewritten by the handlers on every pass, and any thread
                     * calling these members reads and writes the same values.
                     */
                    private var flowState = 1
                    private var flowCheck = 0

                    // Routes each call to the member selected by key and offset.
                    @JvmStatic
                    fun dispatch(noise1: Int, key: Int, noise2: Int, offset: Int, noise3: Int, noise4: Int, args: Array<Any?>): Any? {
                        // The creator's dispatch takes offset as its fourth parameter and args
                        // last, unlike UserEnter's dispatch, so callers must keep to this order.
                        val notKey = key.inv()
                        val notOffset = offset.inv()
                        val eitherNot = notKey or notOffset
                        val notNoiseOrNotKey = noise2.inv() or notKey
                        val mixLow = (eitherNot or noise2).inv() or (notNoiseOrNotKey or offset).inv()
                        val mixMid = (noise2 or notKey).inv() or eitherNot.inv()
                        val mixHigh = notNoiseOrNotKey.inv() or (notOffset or key).inv()
                        // Kotlin Int arithmetic wraps on overflow, so every product and square
                        // here is taken modulo 2^32 and never throws.
                        val sum = key + offset + noise3 + 783392123 * noise1 + -786872706 * noise4
                        val sumSquared = sum * sum
                        val first = key * 375823119 + 1642083618 + offset * 375823682 + mixLow * 563 + mixMid * 1126 + mixHigh * 563 +
                                noise3 * 375824245 + noise1 * -117547465 + noise4 * 763984278 + sumSquared * -763691008
                        val selector = -1525980173 * key + 1729888256 + 218870266 * offset + mixLow * 1744850439 + -805266418 * mixMid +
                                1744850439 * mixHigh + 1963720704 * noise3 + -1731985408 * noise1 + -471334912 * noise4 + -600899584 * sumSquared +
                                first * first * 1830354944
                        // Only selector values 1, 2 and 3 reach a named case; every other value
                        // falls through to newArrayViaDispatch.
                        return when (selector) {
                            1 -> readFromParcel(args)
                            2 -> createViaDispatch(args)
                            3 -> allocateArray(args)
                            else -> newArrayViaDispatch(args)
                        }
                    }

                    /**
                     * args[0] holds the size because this handler is reached from a forwarded
                     * one-element array, not from the creator's own args.
                     */
                    private fun allocateArray(args: Array<Any?>): Any? {
                        val size = (args[0] as Number).toInt()
                        val zero = 2 % 2
                        val state = flowState
                        // The bit mixing reduces to flowState + 0x4b; with the initial flowState
                        // of 1 it gives 76, so flowCheck becomes 76 and the parity is 0.
                        val mixed = (((state xor 0x4b) or (state and 0x4b)) shl 1) -
                                (-((state.inv() and 0x4b) or (state and 0x4b.inv()))).inv() - 1
                        flowCheck = mixed % 128
                        val parity = mixed % 2
                        // arrayOfNulls returns an array whose slots are all null, and a negative
                        // size throws NegativeArraySizeException.
                        val events = arrayOfNulls<UserEnter>(size)
                        if (parity != 0) {
                            throw NullPointerException()
                        }
                        return events
                    }

                    /**
                     * args[0] is the creator and args[1] the parcel; only the parcel is forwarded,
                     * so the nested dispatch reaches a handler that expects it at args[0].
                     */
                    private fun createViaDispatch(args: Array<Any?>): Any? {
                        val creator = args[0] as UserEnterCreator?
                        val forwarded = arrayOf<Any?>(args[1] as Parcel?)
                        val zero = 2 % 2
                        // Both calls here have their results discarded and change no state.
                        Process.getStartUptimeMillis()
                        System.identityHashCode(creator)
                        val uptime = SystemClock.uptimeMillis().toInt()
                        val myUid = Process.myUid()
                        val event = dispatch(Runtime.getRuntime().maxMemory().toInt(), -301641588, uptime, 301641589, myUid,
                                SystemClock.elapsedRealtime().toInt(), forwarded) as UserEnter
                        val check = flowCheck
                        val low = check and 0x69
                        // low + ((check xor 0x69) or low) equals flowCheck + 0x69, so a flowCheck
                        // of 76 yields 181 and a flowState of 53.
                        val mixed = low + ((check xor 0x69) or low)
                        flowState = mixed % 128
                        val parity = mixed % 2
                        return event
                    }

                    /**
                     * Reached from a forwarded array whose only element is the parcel.
                     */
                    private fun readFromParcel(args: Array<Any?>): Any? {
                        val parcel = args[0] as Parcel
                        val zero = 2 % 2
                        // The parcel must hold a non-null string at its current read position, or
                        // the !! operator throws NullPointerException; this read mirrors the
                        // single writeString in writeFields.
                        val event = UserEnter(parcel.readString()!!)
                        val state = flowState
                        val low = state and 0x69
                        // shifted is 2*(state or 0x69) and negated is -(state xor 0x69); the next
                        // line combines them into flowState + 0x69, for example 1 + 105 = 106.
                        val shifted = ((state xor 0x69) or low) shl 1
                        val negated = -((state or 0x69) and low.inv())
                        val mixed = ((shifted or negated) shl 1) - (negated xor shifted)
                        flowCheck = mixed % 128
                        val parity = mixed % 2
                        return event
                    }

                    /**
                     * args[0] is the creator and args[1] the requested size; only the size is
                     * forwarded to the nested dispatch.
                     */
                    private fun newArrayViaDispatch(args: Array<Any?>): Any? {
                        val creator = args[0] as UserEnterCreator?
                        val size = (args[1] as Number).toInt()
                        val zero = 2 % 2
                        val state = flowState
                        // The mix again reduces to flowState + 0x3b, so a flowState of 1 gives 60,
                        // and an even result takes the first branch.
                        val shifted = ((state xor 0x3b) or (state and 0x3b)) shl 1
                        val negated = -((state.inv() and 0x3b) or (state and 0x3b.inv()))
                        val mixed = (shifted and negated) + (negated or shifted)
                        flowCheck = mixed % 128
                        if (mixed % 2 == 0) {
                            val forwarded = arrayOf<Any?>(size)
                            val uptime = SystemClock.uptimeMillis().toInt()
                            val nextInt = Random().nextInt()
                            @Suppress("UNCHECKED_CAST")
                            val events = dispatch(Runtime.getRuntime().totalMemory().toInt(), 618424198, uptime, -618424195,
                                    nextInt, SystemClock.elapsedRealtime().toInt(), forwarded) as Array<UserEnter?>
                            val check = flowCheck
                            val low = check and 0x19
                            val shiftedCheck = ((check xor 0x19) or low) shl 1
                            val negatedCheck = -((check or 0x19) and low.inv())
                            // This combination reduces to flowCheck + 0x19, which then becomes
                            // flowState modulo 128.
                            val next = ((shiftedCheck or negatedCheck) shl 1) - (negatedCheck xor shiftedCheck)
                            flowState = next % 128
                            if (next % 2 == 0) {
                                throw NullPointerException()
                            }
                            return events
                        }
                        val forwarded = arrayOf<Any?>(size)
                        val uptime = SystemClock.uptimeMillis().toInt()
                        val nextInt = Random().nextInt()
                        @Suppress("UNCHECKED_CAST")
                        val events = dispatch(Runtime.getRuntime().totalMemory().toInt(), 618424198, uptime, -618424195,
                                nextInt, SystemClock.elapsedRealtime().toInt(), forwarded) as Array<UserEnter?>
                        throw NullPointerException()
                    }

                    /**
                     * Wraps the size alone in an array and uses the same key and offset as the
                     * array-allocating path of newArrayViaDispatch.
                     */
                    @Suppress("UNCHECKED_CAST")
                    private fun newArrayDirect(size: Int): Array<UserEnter?> {
                        val args = arrayOf<Any?>(size)
                        val uptime = SystemClock.uptimeMillis().toInt()
                        val nextInt = Random().nextInt()
                        return dispatch(Runtime.getRuntime().totalMemory().toInt(), 618424198, uptime, -618424195,
                                nextInt, SystemClock.elapsedRealtime().toInt(), args) as Array<UserEnter?>
                    }

                    /**
                     * Wraps the parcel alone and uses the same key and offset that
                     * createViaDispatch uses to reach the parcel-reading handler.
                     */
                    private fun createDirect(parcel: Parcel): UserEnter {
                        val args = arrayOf<Any?>(parcel)
                        val uptime = SystemClock.uptimeMillis().toInt()
                        val myUid = Process.myUid()
                        return dispatch(Runtime.getRuntime().maxMemory().toInt(), -301641588, uptime, 301641589,
                                myUid, SystemClock.elapsedRealtime().toInt(), args) as UserEnter
                    }
                }
            }

            companion object {
                /**
                 * These counters are separate from the creator's counters of the same names and
                 * are updated by every handler below.
                 */
                private var flowState = 1
                private var flowCheck = 0
                private var initSeed = 1

                @JvmField
                val CREATOR: Parcelable.Creator<UserEnter> = UserEnterCreator()

                /**
                 * Declared before the init block, and Kotlin runs companion initializers in
                 * textual order, so the init block's assignment is the value that stays.
                 */
                private var initState = 0

                init {
                    val seed = initSeed
                    // The expression equals initSeed + 0x21, so with initSeed 1 it gives 34, and
                    // initState becomes 34.
                    val mixed = ((seed and 0x21.inv()) or (seed.inv() and 0x21)) + ((seed and 0x21) shl 1)
                    initState = mixed % 128
                    val parity = mixed % 2
                }

                // Routes each call to the member selected by key and offset.
                @JvmStatic
                fun dispatch(noise1: Int, key: Int, noise2: Int, noise3: Int, noise4: Int, args: Array<Any?>, offset: Int): Any? {
                    val offsetBits = (offset.inv() or key).inv()
                    val noiseBits = (noise2.inv() or key).inv()
                    val combined = offsetBits or noiseBits
                    val keyBits = noiseBits or ((key.inv() or offset).inv() or offsetBits)
                    val sum = key + offset + noise3 + -1814252664 * noise1 + 2073254503 * noise4
                    val sumSquared = sum * sum
                    val first = key * -1919122223 + 1408767311 + offset * -1919121035 + combined * -594 + offsetBits * -594 + keyBits * 594 +
                            noise3 * -1919121629 + noise1 * -390511720 + noise4 * 1804971285 + sumSquared * 255066112
                    val selector = -223937157 * key + 1943797760 + 1745420935 * offset + combined * 1162804602 + 1162804602 * offsetBits +
                            -1162804602 * keyBits + -1386741760 * noise3 + -1631584256 * noise1 + -1368915968 * noise4 + -1053032448 * sumSquared +
                            first * first * 379846656
                    // Selector values 1 through 5 pick named handlers; any other value runs
                    // computeEquals.
                    return when (selector) {
                        1 -> writeFields(args)
                        2 -> buildDescription(args)
                        3 -> computeHashCode(args)
                        4 -> computeDescribeContents(args)
                        5 -> readClientPackageName(args)
                        else -> computeEquals(args)
                    }
                }

                /**
                 * Both counter updates below start from the same flowCheck; with flowCheck 0,
                 * flowState is first set to 35 and then overwritten with 83.
                 */
                private fun readClientPackageName(args: Array<Any?>): Any? {
                    val event = args[0] as UserEnter
                    val zero = 2 % 2
                    val check = flowCheck
                    val low = check and 0x23
                    // high equals flowCheck xor 0x23, and with doubled = 2*low the sum on the next
                    // line equals flowCheck + 0x23.
                    val high = low.inv() and (check or 0x23)
                    val doubled = -(-(low shl 1))
                    val mixed = (high and doubled) + (doubled or high)
                    flowState = mixed % 128
                    val parity = mixed % 2
                    val clientPackageName = event.clientPackageName
                    val next = (check and 0x53) + (check or 0x53)
                    flowState = next % 128
                    val nextParity = next % 2
                    return clientPackageName
                }

                /**
                 * The result does not depend on the event: it is 1 when flowCheck + 45 is even and
                 * 0 otherwise, so a flowCheck of 0 gives 45 and a result of 0.
                 */
                private fun computeDescribeContents(args: Array<Any?>): Any? {
                    val event = args[0] as UserEnter?
                    val zero = 2 % 2
                    val check = flowCheck
                    val mixed = (check and 0x2e) + (check or 0x2e) - 1
                    var state = mixed % 128
                    flowState = state
                    val result = if (mixed % 2 == 0) 1 else 0
                    // After flowState is set, 67 is added to the same value before it is stored in
                    // flowCheck, for example 45 + 67 = 112.
                    state += 67
                    flowCheck = state % 128
                    val parity = state % 2
                    return result
                }

                /**
                 * The hash comes from the package name alone, so two events whose names are equal
                 * give the same value, in line with computeEquals comparing those names.
                 */
                private fun computeHashCode(args: Array<Any?>): Any? {
                    val event = args[0] as UserEnter
                    val zero = 2 % 2
                    val check = flowCheck
                    // shifted and negated combine on the next line to flowCheck + 0x61.
                    val shifted = ((check xor 0x61) or (check and 0x61)) shl 1
                    val negated = -((check.inv() and 0x61) or (check and 0x61.inv()))
                    val mixed = ((shifted or negated) shl 1) - (negated xor shifted)
                    flowState = mixed % 128
                    val parity = mixed % 2
                    val clientPackageName = event.clientPackageName
                    if (parity == 0) {
                        clientPackageName.hashCode()
                        throw NullPointerException()
                    }
                    return clientPackageName.hashCode()
                }

                /**
                 * With a name of abc the result is UserEnter(clientPackageName=abc).
                 */
                private fun buildDescription(args: Array<Any?>): Any? {
                    val event = args[0] as UserEnter
                    val zero = 2 % 2
                    val clientPackageName = event.clientPackageName
                    val builder = StringBuilder("UserEnter(clientPackageName=")
                    val check = flowCheck
                    val low = check and 0x6d
                    // Because inv(x) equals -x - 1, this reduces to flowCheck + 0x6d.
                    val mixed = ((check or 0x6d) and low.inv()) - (low shl 1).inv() - 1
                    flowState = mixed % 128
                    val parity = mixed % 2
                    val description = builder.append(clientPackageName).append(")").toString()
                    val state = flowState
                    // This equals flowState + 0x64 - 1, so a flowState of 109 gives 208 and a
                    // flowCheck of 80.
                    val next = (state xor 0x64) + ((state and 0x64) shl 1) - 1
                    flowCheck = next % 128
                    val nextParity = next % 2
                    return description
                }

                /**
                 * args holds the event, the parcel and the flags in the order writeToParcel packed
                 * them; the flags are converted and then unused.
                 */
                private fun writeFields(args: Array<Any?>): Any? {
                    val event = args[0] as UserEnter
                    val parcel = args[1] as Parcel
                    (args[2] as Number).toInt()
                    val zero = 2 % 2
                    val state = flowState
                    val low = state and 0x6b
                    // either equals state or 0x6b, so the next line's sum is flowState + 0x6b.
                    val either = -(-((state xor 0x6b) or low))
                    val mixed = (low and either) + (either or low)
                    flowCheck = mixed % 128
                    val parity = mixed % 2
                    val clientPackageName = event.clientPackageName
                    if (parity != 0) {
                        // The name is the only field written, so createFromParcel's single
                        // readString must stay in step with it.
                        parcel.writeString(clientPackageName)
                        val crash = 85 / 0
                    } else {
                        parcel.writeString(clientPackageName)
                    }
                    // writeToParcel ignores the dispatch result, so null is enough here.
                    return null
                }

                /**
                 * The checks run in the usual equals order: identity first, then type, then the
                 * package name.
                 */
                private fun computeEquals(args: Array<Any?>): Any? {
                    var result = false
                    val event = args[0] as UserEnter
                    val other = args[1]
                    val zero = 2 % 2
                    val check = flowCheck
                    val low = check and 0x2b
                    val either = (check xor 0x2b) or low
                    // The sum reduces to flowCheck + 0x2b, so a flowCheck of 0 sets flowState to
                    // 43.
                    val mixed = (low xor either) + ((low and either) shl 1)
                    var state = mixed % 128
                    flowState = state
                    val parity = mixed % 2
                    if (event === other) {
                        state += 75
                        flowCheck = state % 128
                        val nextParity = state % 2
                        return true
                    }
                    // After this check the compiler smart-casts other to UserEnter, which allows
                    // the field read on the next comparison.
                    if (other !is UserEnter) {
                        val step = (check xor 0x34) + ((check and 0x34) shl 1) - 1
                        flowState = step % 128
                        val stepParity = step % 2
                        val next = (check and 0x49) + (check or 0x49)
                        flowState = next % 128
                        val nextParity = next % 2
                        return false
                    }
                    // Kotlin's != on Strings compares their contents, not their references.
                    if (event.clientPackageName != other.clientPackageName) {
                        val current = flowState
                        val currentLow = current and 0x6b
                        val currentEither = -(-((current xor 0x6b) or currentLow))
                        val currentMixed = (currentLow xor currentEither) + ((currentEither and currentLow) shl 1)
                        var next = currentMixed % 128
                        flowCheck = next
                        if (currentMixed % 2 != 0) {
                            result = true
                        }
                        next += 111
                        flowState = next % 128
                        if (next % 2 == 0) {
                            throw NullPointerException()
                        }
                        return result
                    }
                    // Reached only when the other object is a distinct UserEnter whose name is
                    // equal to this one.
                    val current = flowState
                    val sum = (current and 0x3e) + (current or 0x3e)
                    val next = sum.inv() + (sum shl 1)
                    flowCheck = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                    return true
                }
            }
        }
    }
}
