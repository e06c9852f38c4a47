/*
 * Defines a sealed Parcelable model hierarchy whose concrete type here, Contact.Mobile, carries
 * three strings: mobile, tid and clientPackageName. Every public member of Mobile packs its
 * receiver and arguments into an array and calls the companion's dispatch, which picks a private
 * routine with a when on a computed selector and returns its result, cast by the caller. Those
 * routines read the instance fields and also step two counters held in the companion, shared by
 * all instances, and the parity of those counters picks branches, so results can depend on earlier
 * calls. Parceling writes mobile, tid and clientPackageName in that order, and CREATOR reads them
 * back in the same order.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import java.util.Random

/**
 * Sealed, so every subclass is known at compile time; concrete subclasses supply Parcelable's
 * writeToParcel and describeContents.
 */
sealed class ParcelableModel : Parcelable {

    /**
     * Sealed grouping for contact kinds; Mobile is the concrete subclass declared inside it.
     */
    sealed class Contact : ParcelableModel() {

        /**
         * The three properties are private, so outside code reads them only through the getters
         * below, and each getter goes through dispatch.
         */
        class Mobile(
            private val mobile: String,
            private val tid: String,
            private val clientPackageName: String,
        ) : Contact() {

            /**
             * The selector pair -609953950 and 609953956 sums to 6, the when branch that runs
             * writeToParcelImpl, which reads the instance, the parcel and the flags back from
             * positions 0 to 2 of args.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val args = arrayOf<Any?>(this, parcel, flags)
                val nextInt = Random().nextInt(889421550)
                dispatch(Runtime.getRuntime().maxMemory().toInt(), -609953950, 609953956,
                        Runtime.getRuntime().maxMemory().toInt(), args, nextInt, Random().nextInt(1512821965))
            }

            /**
             * The selector pair sums to 3, the branch for toStringImpl; the Any? result is cast to
             * String here.
             */
            override fun toString(): String {
                val args = arrayOf<Any?>(this)
                val myPid = Process.myPid()
                return dispatch(SystemClock.elapsedRealtime().toInt(), 1653008744, -1653008741,
                        Thread.activeCount(), args, myPid, SystemClock.elapsedRealtime().toInt()) as String
            }

            /**
             * The selector pair sums to 4, the inline branch that combines the three field hash
             * codes; the result is cast to Int.
             */
            override fun hashCode(): Int {
                val args = arrayOf<Any?>(this)
                val nextInt = Random().nextInt()
                return dispatch(SystemClock.elapsedRealtime().toInt(), -818103747, 818103751,
                        SystemClock.uptimeMillis().toInt(), args, nextInt, Random().nextInt(384431628)) as Int
            }

            /**
             * The selector pair sums to 5, the branch for getTidImpl.
             */
            fun getTid(): String {
                val args = arrayOf<Any?>(this)
                val startUptime = Process.getStartUptimeMillis().toInt()
                return dispatch(Runtime.getRuntime().totalMemory().toInt(), -694798943, 694798948,
                        Process.myTid(), args, startUptime, Random().nextInt(504648479)) as String
            }

            /**
             * The selector pair sums to 2, the branch for getMobileImpl.
             */
            fun getMobile(): String {
                val args = arrayOf<Any?>(this)
                val elapsed = SystemClock.elapsedRealtime().toInt()
                return dispatch(Process.getStartUptimeMillis().toInt(), 1356877591, -1356877589,
                        Random().nextInt(1967800170), args, elapsed, SystemClock.uptimeMillis().toInt()) as String
            }

            /**
             * The selector pair sums to 1, the branch for getClientPackageNameImpl.
             */
            fun getClientPackageName(): String {
                val args = arrayOf<Any?>(this)
                val myPid = Process.myPid()
                return dispatch(Thread.activeCount(), -57391691, 57391692,
                        Thread.currentThread().id.toInt(), args, myPid, Runtime.getRuntime().maxMemory().toInt()) as String
            }

            /**
             * The selector pair sums to 0, which no numbered branch matches, so the else branch
             * runs equalsImpl with the other object, possibly null, in args[1].
             */
            override fun equals(other: Any?): Boolean {
                val args = arrayOf<Any?>(this, other)
                val startUptime = Process.getStartUptimeMillis().toInt()
                return dispatch(Runtime.getRuntime().freeMemory().toInt(), -506481693, 506481693,
                        Thread.activeCount(), args, startUptime, Process.myUid()) as Boolean
            }

            /**
             * The selector pair sums to 7, the branch for describeContentsImpl.
             */
            override fun describeContents(): Int {
                val args = arrayOf<Any?>(this)
                val myUid = Process.myUid()
                return dispatch(Random().nextInt(1881611927), 646929985, -646929978,
                        Process.getElapsedCpuTime().toInt(), args, myUid, Random().nextInt(497916620)) as Int
            }

            /**
             * primaryCounter starts at 1 and secondaryCounter at 0; every update adds a positive
             * constant to a counter and reduces it % 128, so both stay in 0..127.
             */
            companion object {
                private var primaryCounter = 1
                private var secondaryCounter = 0

                @JvmField
                val CREATOR: Parcelable.Creator<Mobile> = object : Parcelable.Creator<Mobile> {
                    // Reads mobile, tid and clientPackageName in the order writeToParcelImpl
                    // writes them; the !! operator throws NullPointerException if any slot reads
                    // back as null.
                    override fun createFromParcel(parcel: Parcel): Mobile =
                        Mobile(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

                    // Returns an array of the requested size filled with nulls, used when Parcel
                    // rebuilds typed arrays.
                    override fun newArray(size: Int): Array<Mobile?> = arrayOfNulls(size)
                }

                // Selects the member to run from a mix of the arguments; the noise arguments cancel out.
                @JvmStatic
                fun dispatch(seed: Int, selectorLow: Int, selectorHigh: Int, noise: Int, args: Array<Any?>, mask: Int, extraNoise: Int): Any? {
                    // The bitwise terms i7, i8 and i9 enter the selector only as i7 - i8 - i9,
                    // which per bit equals selectorLow - selectorHigh for any mask bit (high 1,
                    // low 0 gives 0 - 1 - 0 = -1), so mask never affects the branch.
                    val i6 = selectorHigh.inv()
                    val i7 = i6 or selectorLow
                    val i8 = i7.inv() or (i6 or mask).inv()
                    val i9 = (mask.inv() or (i6 or selectorLow.inv())).inv() or (selectorHigh or selectorLow).inv()
                    val i10 = selectorHigh + selectorLow + seed + -540997959 * noise + 162607451 * extraNoise
                    val i11 = i10 * i10
                    // Here the same terms enter as 274 * (i8 - i7 + i9), that is 274 *
                    // (selectorHigh - selectorLow), so both selectors get coefficient 228155391
                    // (228155117 + 274 and 228155665 - 274), just as both have coefficient 1 in
                    // i10.
                    val i12 = selectorHigh * 228155117 + 240245784 + selectorLow * 228155665 + i8 * 274 + i7 * -274 + i9 * 274 + seed * 228155391 +
                            noise * -329950905 + extraNoise * -2026639707 + i11 * 159186944
                    // In the when expression, -612843245 - 1007206674 and 1667710703 + 1007206674
                    // both reduce modulo 2^32 to -1620049919, so the selectors again count only
                    // through their sum, which each caller sets to the number of its own branch.
                    val result: Any?
                    when (-612843245 * selectorHigh + 1723858944 + 1667710703 * selectorLow + i8 * -1007206674 + 1007206674 * i7 +
                            -1007206674 * i9 + -1620049920 * seed + -672137216 * noise + 483393536 * extraNoise + 377683968 * i11 +
                            i12 * i12 * -1451425792) {
                        1 -> result = getClientPackageNameImpl(args)
                        2 -> result = getMobileImpl(args)
                        3 -> result = toStringImpl(args)
                        // The counter steps below are written in forms that reduce to plain
                        // additions, traced at each store.
                        4 -> {
                            val component = args[0] as Mobile
                            val i13 = 2 % 2
                            val i14 = secondaryCounter + 17
                            // The counter is reduced but the parity test uses the unreduced i14;
                            // with secondaryCounter 0 that is 17, odd, so the mobile hash is
                            // multiplied by 31.
                            primaryCounter = i14 % 128
                            val i15: Int
                            if (i14 % 2 == 0) {
                                i15 = component.mobile.hashCode() * 85
                            } else {
                                i15 = component.mobile.hashCode() * 31
                            }
                            val tid = component.tid
                            val i16 = primaryCounter
                            val i17 = i16 xor 0x37
                            // With x = primaryCounter, ((x and 0x37) or (x xor 0x37)) shl 1 minus
                            // (x xor 0x37) equals x + 0x37, so secondaryCounter becomes (x + 55) %
                            // 128.
                            val i18 = (((i16 and 0x37) or i17) shl 1) - i17
                            secondaryCounter = i18 % 128
                            val i19 = i18 % 2
                            val i20 = -(-tid.hashCode())
                            val i21 = i15 and i20
                            // i22 reduces to i15 + i20: the or-and-not part is i15 xor i20, and
                            // subtracting inv(i21 shl 1) and then 1 adds 2 * (i15 and i20). So i22
                            // is the mobile term plus tid's hash, and i23 multiplies it by 31 as
                            // in a field-by-field hash.
                            val i22 = ((i15 or i20) and i21.inv()) - (i21 shl 1).inv() - 1
                            val i23 = i22 * 31
                            val hashCode1 = component.clientPackageName.hashCode()
                            val nextInt = Random().nextInt(427146886)
                            val i24 = primaryCounter
                            val i25 = i24 or 0x27
                            val i26 = i25 shl 1
                            val i27 = -(i25 and (i24 and 0x27).inv())
                            // i28 = i26 + i27 = 2 * (p or 0x27) - (p xor 0x27) = p + 39, where p
                            // is primaryCounter; its unreduced parity picks the branch below.
                            val i28 = (i26 and i27) + (i27 or i26)
                            secondaryCounter = i28 % 128
                            val i29: Int
                            if (i28 % 2 != 0) {
                                val i30 = -hashCode1
                                val i31 = i30 and 0x9e.inv()
                                val i32 = -(-((i30 xor 0x9e.inv()) or i31))
                                val i33 = -(-i23)
                                val i34 = (i33.inv() and 0x9e.inv()) or (i33 and 0x9e)
                                val i35 = -(-((i33 and 0x9e.inv()) shl 1))
                                i29 = (((i31 or i32) shl 1) - (i32 xor i31)) % ((i34 xor i35) + ((i35 and i34) shl 1))
                            } else {
                                // Since 4929 = 159 * 31, this equals -159 * (hashCode1 + i23),
                                // hashCode1 being the clientPackageName hash.
                                i29 = hashCode1 * -159 + i22 * -4929
                            }
                            val i30 = i24 and 0x33
                            val i31 = (i24 or 0x33) and i30.inv()
                            val i32 = i30 shl 1
                            // i33 is primaryCounter, unchanged since its last store, plus 51 via
                            // xor plus shifted and; the reduced value goes to secondaryCounter.
                            val i33 = (i31 xor i32) + ((i32 and i31) shl 1)
                            var i34 = i33 % 128
                            secondaryCounter = i34
                            val i35: Int
                            val i36: Int
                            if (i33 % 2 != 0) {
                                val i37 = hashCode1.inv()
                                val i38 = (i37.inv() and i23) or (i23.inv() and i37)
                                val i39 = i37 and i23
                                val i40 = (i39 and i38) or (i38 xor i39)
                                i35 = i29 * (((i40.inv() and 0xa0) or (i40 and 0xa0.inv())) + ((i40 and 0xa0) shl 1))
                                i36 = nextInt.inv()
                            } else {
                                val i37 = hashCode1.inv() and (hashCode1.inv() or hashCode1)
                                val i38 = i23 and i37
                                val i39 = (i37 or i23) and i38.inv()
                                val i40 = -(((i39 and i38) or (i39 xor i38)) * 160).inv()
                                i35 = (i29 xor i40) + ((i40 and i29) shl 1) - 1
                                i36 = nextInt.inv() and (nextInt.inv() or nextInt)
                            }
                            // i34 already holds the reduced counter, so primaryCounter becomes
                            // (secondaryCounter + 35) % 128.
                            i34 += 35
                            var i37 = i34 % 128
                            primaryCounter = i37
                            val i38: Int
                            if (i34 % 2 == 0) {
                                val i39 = (hashCode1.inv() and i36) or (i36.inv() and hashCode1)
                                val i40 = i36 and hashCode1
                                val i41 = (i39 and i40) or (i39 xor i40)
                                val i42 = (i41 or i41.inv()) and i41.inv()
                                val i43 = hashCode1 and i23
                                val i44 = i43.inv() and (hashCode1 or i23)
                                val i45 = (i43 and i44) or (i44 xor i43)
                                val i46 = (i45 or i45.inv()) and i45.inv()
                                val i47 = i42 and i46
                                val i48 = -(-160 * (((i42 or i46) and i47.inv()) or i47))
                                val i49 = i35 xor i48
                                val i50 = (i48 and i35) shl 1
                                i38 = (i49 xor i50) + ((i50 and i49) shl 1)
                            } else {
                                val i39 = ((i36 xor hashCode1) or (i36 and hashCode1)).inv()
                                val i40 = (i23.inv() and hashCode1) or (hashCode1.inv() and i23)
                                val i41 = hashCode1 and i23
                                val i42 = (i40 and i41) or (i40 xor i41)
                                val i43 = (i42 or i42.inv()) and i42.inv()
                                val i44 = -(-(-160 * ((i39 and i43) or (i39 xor i43))))
                                val i45 = i35 xor i44
                                i38 = (((i44 and i35) or i45) shl 1) - i45
                            }
                            val i39 = i23.inv()
                            val i40 = nextInt.inv() and (nextInt or nextInt.inv())
                            val i41 = ((i39 and i40) or (i39 xor i40)).inv()
                            // secondaryCounter becomes (primaryCounter + 45) % 128 and then
                            // primaryCounter gets that plus 93, so every hash call leaves both
                            // counters moved.
                            i37 += 45
                            secondaryCounter = i37 % 128
                            val i42 = secondaryCounter
                            val i43 = i37 % 2
                            val i44 = (i41.inv() and hashCode1) or (hashCode1.inv() and i41)
                            val i45 = hashCode1 and i41
                            val i46 = -(-(160 * ((i45 and i44) or (i44 xor i45))))
                            val i47 = i42 + 93
                            primaryCounter = i47 % 128
                            val i48 = i47 % 2
                            // (a and b) + (a or b) equals a + b, so the returned hash is i38 +
                            // i46.
                            result = (i38 and i46) + (i46 or i38)
                        }
                        5 -> result = getTidImpl(args)
                        6 -> result = writeToParcelImpl(args)
                        7 -> result = describeContentsImpl(args)
                        else -> result = equalsImpl(args)
                    }
                    return result
                }

                /**
                 * i5 reduces to secondaryCounter + 103, but primaryCounter is then overwritten
                 * with secondaryCounter + 61, both % 128; with secondaryCounter 0 that gives 61,
                 * odd, and mobile is returned.
                 */
                private fun getMobileImpl(args: Array<Any?>): Any? {
                    val component = args[0] as Mobile
                    val i = 2 % 2
                    val i1 = secondaryCounter
                    val i2 = i1 and 0x67
                    val i3 = i2.inv() and (i1 or 0x67)
                    val i4 = i2 shl 1
                    val i5 = (i3 xor i4) + ((i4 and i3) shl 1)
                    primaryCounter = i5 % 128
                    val i6 = i5 % 2
                    val mobile = component.mobile
                    val i7 = (i1 and 0x3d) + (i1 or 0x3d)
                    primaryCounter = i7 % 128
                    if (i7 % 2 == 0) {
                        throw NullPointerException()
                    }
                    return mobile
                }

                /**
                 * Reads primaryCounter p and stores secondaryCounter twice, first (p + 87) % 128
                 * and then (p + 27) % 128 via (p xor 0x1b) + 2 * (p and 0x1b); with the initial p
                 * of 1 that is 28, even, and tid is returned.
                 */
                private fun getTidImpl(args: Array<Any?>): Any? {
                    val component = args[0] as Mobile
                    val i = 2 % 2
                    val i1 = primaryCounter
                    val i2 = i1 and 0x57
                    val i3 = (i2.inv() and (i1 or 0x57)) + (i2 shl 1)
                    secondaryCounter = i3 % 128
                    val i4 = i3 % 2
                    val tid = component.tid
                    val i5 = (i1 xor 0x1b) + ((i1 and 0x1b) shl 1)
                    secondaryCounter = i5 % 128
                    if (i5 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return tid
                }

                /**
                 * primaryCounter gets (s + 83) and then (s + 17), both % 128, where s is
                 * secondaryCounter; the field is returned whatever the parity.
                 */
                private fun getClientPackageNameImpl(args: Array<Any?>): Any? {
                    val component = args[0] as Mobile
                    val i = 2 % 2
                    val i1 = secondaryCounter
                    val i2 = (i1 and 0x53) + (i1 or 0x53)
                    primaryCounter = i2 % 128
                    val i3 = i2 % 2
                    val clientPackageName = component.clientPackageName
                    val i4 = i1 + 17
                    primaryCounter = i4 % 128
                    val i5 = i4 % 2
                    return clientPackageName
                }

                /**
                 * Returns 0, meaning the parcelled contents hold no file descriptors, after moving
                 * primaryCounter to (secondaryCounter + 121) % 128.
                 */
                private fun describeContentsImpl(args: Array<Any?>): Any? {
                    val component = args[0] as Mobile
                    val i = 2 % 2
                    val i1 = secondaryCounter + 121
                    primaryCounter = i1 % 128
                    val i2 = i1 % 2
                    return 0
                }

                private fun writeToParcelImpl(args: Array<Any?>): Any? {
                    val component = args[0] as Mobile
                    val parcel = args[1] as Parcel
                    (args[2] as Number).toInt()
                    val i = 2 % 2
                    // primaryCounter becomes (secondaryCounter + 15) % 128; with secondaryCounter
                    // 0 that is 15, odd, which skips the block and reaches the three writes.
                    val i1 = secondaryCounter + 15
                    primaryCounter = i1 % 128
                    val i2 = i1 % 2
                    if (i2 == 0) {
                        parcel.writeString(component.mobile)
                        throw NullPointerException()
                    }
                    // Must stay in the order CREATOR reads; swapping one side alone would load
                    // each string into the wrong field.
                    parcel.writeString(component.mobile)
                    parcel.writeString(component.tid)
                    parcel.writeString(component.clientPackageName)
                    val i3 = primaryCounter
                    val i4 = i3 and 0x73
                    // secondaryCounter becomes (primaryCounter + 115) % 128; the null result is
                    // discarded by writeToParcel.
                    val i5 = ((i3 or 0x73) and i4.inv()) + (i4 shl 1)
                    secondaryCounter = i5 % 128
                    val i6 = i5 % 2
                    return null
                }

                private fun toStringImpl(args: Array<Any?>): Any? {
                    val component = args[0] as Mobile
                    val i = 2 % 2
                    val mobile = component.mobile
                    val tid = component.tid
                    val clientPackageName = component.clientPackageName
                    // The finished text has the form Mobile(mobile=<mobile>, tid=<tid>,
                    // clientPackageName=<clientPackageName>).
                    val builder = StringBuilder("Mobile(mobile=")
                    val i1 = secondaryCounter
                    val i2 = i1 and 0x5b
                    // primaryCounter becomes (secondaryCounter + 91) % 128, and then
                    // secondaryCounter gets that plus 63; from 0 that is 91 and then 154, even, so
                    // the built text is returned.
                    val i3 = ((i1 or 0x5b) and i2.inv()) + (i2 shl 1)
                    primaryCounter = i3 % 128
                    val i4 = i3 % 2
                    builder.append(mobile)
                    builder.append(", tid=")
                    builder.append(tid)
                    builder.append(", clientPackageName=")
                    val i5 = primaryCounter + 63
                    secondaryCounter = i5 % 128
                    val i6 = i5 % 2
                    builder.append(clientPackageName)
                    builder.append(")")
                    if (i6 != 0) {
                        builder.toString()
                        throw NullPointerException()
                    }
                    val text = builder.toString()
                    val i7 = primaryCounter
                    val i8 = i7 and 0x3b
                    // secondaryCounter becomes (primaryCounter + 59) % 128 before the text is
                    // returned.
                    val i9 = ((i7 or 0x3b) and i8.inv()) + (i8 shl 1)
                    secondaryCounter = i9 % 128
                    val i10 = i9 % 2
                    return text
                }

                /**
                 * Checks identity, then type, then mobile, tid and clientPackageName in turn,
                 * reporting equality only when all three strings match.
                 */
                private fun equalsImpl(args: Array<Any?>): Any? {
                    val fallback = false
                    val unequal = false
                    val component = args[0] as Mobile
                    val equal = true
                    val other = args[1]
                    val i = 2 % 2
                    val i1 = primaryCounter
                    val i2 = (i1 and 0x42) + (i1 or 0x42)
                    // i2 is p + 66 and inv(i2) + 2 * i2 is i2 - 1, so secondaryCounter gets (p +
                    // 65) % 128 and the unreduced parity chooses between the two identity checks.
                    val i3 = i2.inv() + (i2 shl 1)
                    val i4 = i3 % 128
                    secondaryCounter = i4
                    val i5: Int
                    if (i3 % 2 != 0) {
                        val i6 = 26 / 0
                        if (component === other) {
                            // ((p or 3) shl 1) - (p xor 3) equals p + 3; its parity decides what
                            // the identity match returns.
                            i5 = ((i1 or 3) shl 1) - (i1 xor 3)
                            secondaryCounter = i5 % 128
                            return if (i5 % 2 == 0) true else fallback
                        }
                    } else if (component === other) {
                        i5 = ((i1 or 3) shl 1) - (i1 xor 3)
                        secondaryCounter = i5 % 128
                        return if (i5 % 2 == 0) true else fallback
                    }
                    // A null other also fails this type check and takes this branch.
                    if (other !is Mobile) {
                        val i6 = i4 and 0x5b
                        val i7 = ((i4 xor 0x5b) or i6) shl 1
                        val i8 = -(i6.inv() and (i4 or 0x5b))
                        val i9 = (i7 and i8) + (i7 or i8)
                        primaryCounter = i9 % 128
                        val i10 = i9 % 2
                        val i11 = ((i4 or 1) shl 1) - (i4 xor 1)
                        primaryCounter = i11 % 128
                        if (i11 % 2 == 0) {
                            throw NullPointerException()
                        }
                        return unequal
                    }
                    // Kotlin's == on String compares contents through equals, not references.
                    if (component.mobile == other.mobile) {
                        if (component.tid != other.tid) {
                            val i6 = secondaryCounter
                            // primaryCounter gets (s + 35) % 128 and is then overwritten; i10
                            // reduces to (s and 0x2b) + (s or 0x2b), which is s + 43.
                            val i7 = (i6 and 0x23) + (i6 or 0x23)
                            primaryCounter = i7 % 128
                            val i8 = i7 % 2
                            val i9 = i6 and 0x2b
                            val i10 = i9 - (-(-((i6 xor 0x2b) or i9))).inv() - 1
                            primaryCounter = i10 % 128
                            val i11 = i10 % 2
                            return unequal
                        }
                        if (component.clientPackageName == other.clientPackageName) {
                            val i6 = primaryCounter
                            val i7 = i6 and 1
                            val i8 = (i6 or 1) and i7.inv()
                            val i9 = -(-(i7 shl 1))
                            // i8 is p xor 1 and i9 is 2 * (p and 1), so i10 is p + 1 and
                            // secondaryCounter becomes (p + 1) % 128.
                            val i10 = (i8 xor i9) + ((i8 and i9) shl 1)
                            secondaryCounter = i10 % 128
                            if (i10 % 2 != 0) {
                                val i11 = 52 / 0
                            }
                            return equal
                        }
                        val i6 = primaryCounter
                        val i7 = i6 xor 0x17
                        // secondaryCounter gets (p + 23) % 128 and then is overwritten with (p +
                        // 73) % 128 before the unequal result returns.
                        val i8 = (((i6 and 0x17) or i7) shl 1) - i7
                        secondaryCounter = i8 % 128
                        val i9 = i8 % 2
                        val i10 = i6 + 73
                        secondaryCounter = i10 % 128
                        val i11 = i10 % 2
                        return unequal
                    }
                    val i6 = primaryCounter
                    val i7 = ((i6 xor 0x77) or (i6 and 0x77)) shl 1
                    val i8 = -((i6.inv() and 0x77) or (i6 and 0x77.inv()))
                    // i7 is 2 * (p or 0x77) and i8 is -(p xor 0x77), so i9 is p + 119 and
                    // secondaryCounter becomes (p + 119) % 128 when the mobile strings differ.
                    val i9 = (i7 xor i8) + ((i8 and i7) shl 1)
                    secondaryCounter = i9 % 128
                    val i10 = i9 % 2
                    return unequal
                }
            }
        }
    }
}
