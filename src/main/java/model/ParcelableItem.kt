/*
 * Entry keeps nine values fixed at construction and exposes some of them through getters,
 * equality, hashing and Android Parcel serialization. Each public member except hashCode and
 * describeContents packs its receiver and arguments into an Array<Any?> and calls a private
 * companion function, then casts the Any result back to the declared type. Every companion
 * function reads and rewrites two counters held in the companion, so all entries share that state
 * and the order of calls changes the values later calls see. writeTo and CREATOR must agree on
 * field order: title, number, subtitle, description, enabled, label, selected, caption, content.
 */
package model

import android.os.Parcel
import android.os.Parcelable
import android.os.Process

/**
 * Abstract base with no members of its own beyond the Parcelable contract; Entry extends it and
 * supplies all of the Parcelable methods.
 */
abstract class ParcelableItem : Parcelable {

    /**
     * Immutable record of nine private values; title, number, subtitle, description and enabled
     * have no getter and are read only by equals, hashCode and writeTo.
     */
    class Entry : ParcelableItem, Parcelable {
        private val title: String
        /**
         * Written with writeLong and read back with readLong, so the full 64-bit value survives a
         * parcel round trip.
         */
        private val number: Long
        private val subtitle: String
        private val description: String
        /**
         * Parcel has no boolean slot here, so writeTo stores this flag as int 1 or 0.
         */
        private val enabled: Boolean
        private val label: String
        /**
         * Stored in the parcel the same way as enabled, as int 1 or 0.
         */
        private val selected: Boolean
        private val caption: String
        private val content: String

        /**
         * CREATOR calls this constructor too, and its parameter order is the order in which fields
         * are read from a parcel, so reordering parameters changes which parcel value lands in
         * which field.
         */
        constructor(title: String, number: Long, subtitle: String, description: String, enabled: Boolean, label: String,
                    selected: Boolean, caption: String, content: String) : super() {
            this.title = title
            this.number = number
            this.subtitle = subtitle
            this.description = description
            this.enabled = enabled
            this.label = label
            this.selected = selected
            this.caption = caption
            this.content = content
        }

        /**
         * Wraps this in a one-element array so labelOf finds the receiver at args[0]; labelOf
         * returns the label String, so the cast succeeds.
         */
        fun getLabel(): String = labelOf(arrayOf(this)) as String

        /**
         * Passes the receiver the same way; selectedOf returns the stored Boolean boxed as Any,
         * which the cast unboxes.
         */
        fun isSelected(): Boolean = selectedOf(arrayOf(this)) as Boolean

        /**
         * Goes through captionOf, which also rewrites the shared counters as a side effect of
         * reading the caption.
         */
        fun getCaption(): String = captionOf(arrayOf(this)) as String

        /**
         * Goes through contentOf; like the other getters this call changes the shared counters
         * even though it only reads a field.
         */
        fun getContent(): String = contentOf(arrayOf(this)) as String

        /**
         * other may be null or any type; it travels as args[1] and isEqual handles both cases
         * before looking at fields.
         */
        override fun equals(other: Any?): Boolean = isEqual(arrayOf(this, other)) as Boolean

        /**
         * contentHashCode calls hashCode on each element in declaration order, boxing number,
         * enabled and selected first, so two entries with equal field values get the same hash;
         * this member reads neither counter.
         */
        override fun hashCode(): Int = arrayOf<Any?>(title, number, subtitle, description, enabled, label, selected, caption, content)
            .contentHashCode()

        /**
         * Zero means the parcelled contents carry no special objects such as file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // flags is boxed into the array as args[2]; writeTo appends all nine fields to parcel
            // in the order CREATOR reads them.
            writeTo(arrayOf(this, parcel, flags))
        }

        // Static implementations invoked with packed argument arrays; args[0] is the receiver.
        companion object {
            /**
             * Shared by every Entry in the process; each companion function reads one counter and
             * writes back a value reduced with % 128, starting from 1.
             */
            private var primaryCounter: Int = 1
            /**
             * Second shared counter, starting at 0; functions alternate reading one counter and
             * writing the other, so each call's result depends on every earlier call.
             */
            private var secondaryCounter: Int = 0

            /** Reads the fields in the order writeTo wrote them. */
            @JvmField
            val CREATOR: Parcelable.Creator<Entry> = object : Parcelable.Creator<Entry> {
                // Kotlin evaluates arguments left to right, so each read takes the next value in
                // writeTo's order. readInt() != 0 turns the stored 1 or 0 back into a Boolean,
                // with any nonzero counting as true, and readString()!! throws
                // NullPointerException if the parcel holds null at that position.
                override fun createFromParcel(parcel: Parcel): Entry = Entry(parcel.readString()!!, parcel.readLong(),
                    parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readInt() != 0,
                    parcel.readString()!!, parcel.readString()!!)

                // Parcel uses this to allocate a typed array of the requested size, all nulls,
                // before filling it when reading Entry arrays.
                override fun newArray(size: Int): Array<Entry?> = arrayOfNulls(size)
            }

            /**
             * Returns entry.label unchanged; the counter update and the identity-hash arithmetic
             * around the read do not alter the returned value.
             */
            private fun labelOf(args: Array<Any?>): Any {
                val entry = args[0] as Entry
                val i = 2 % 2
                val i1 = primaryCounter
                val i2 = ((i1 and 0x25.inv()) or (i1.inv() and 0x25)) - (-(-((i1 and 0x25) shl 1))).inv() - 1
                // Only secondaryCounter is written here; primaryCounter is read but left as it
                // was.
                secondaryCounter = i2 % 128
                val i3 = i2 % 2
                val label = entry.label
                // identityHashCode is per object instance rather than hashCode(), so two equal
                // entries can take different paths through the arithmetic below.
                val identityHashCode = System.identityHashCode(entry)
                val i4 = identityHashCode.inv()
                val i5 = (i4.inv() and 0xbdb70f5f.toInt()) or (0x4248f0a0 and i4)
                val i6 = 0xbdb70f5f.toInt() and i4
                val i7 = ((i5 and i6) or (i5 xor i6)).inv()
                val i8 = (i7 and 0x8020010) or (i7 xor 0x8020010)
                val i9 = 0x7668f4a0 and identityHashCode
                val i10 = i9.inv() and (0x7668f4a0 or identityHashCode)
                val i11 = ((i9 and i10) or (i10 xor i9)).inv()
                val i12 = (i11.inv() and i8) or (i8.inv() and i11)
                val i13 = i8 and i11
                val i14 = ((i13 and i12) or (i12 xor i13)) * -68
                val i15 = (0xcd5ce18b.toInt() and i14) + (i14 or 0xcd5ce18b.toInt())
                val i16 = identityHashCode.inv()
                val i17 = 0x3c220410 and i16
                val i18 = (i16 or 0x3c220410) and i17.inv()
                val i19 = (i18 and i17) or (i18 xor i17)
                val i20 = (i19 and 0x89970b5f.toInt()) or (i19.inv() and 0x7668f4a0)
                val i21 = i19 and 0x7668f4a0
                val i22 = ((i21 and i20) or (i20 xor i21)).inv() * -68
                val i23 = (i15 and i22) + (i22 or i15)
                val i24 = 0x89970b5f.toInt() and i4
                val i25 = (i4 or 0x89970b5f.toInt()) and i24.inv()
                val i26 = ((i24 and i25) or (i25 xor i24)).inv()
                val i27 = -(-(((i26 and 0x3c220410) or (0x3c220410 xor i26)) * 68))
                val i28 = i23 xor i27
                val i29 = ((i27 and i23) or i28) shl 1
                val i30 = -i28
                val i31 = (i29 and i30) + (i29 or i30)
                // The identity hash is taken again for the second half of the comparison; both
                // sides feed only the branch at the end, never label.
                val identityHashCode1 = System.identityHashCode(entry)
                val i32 = (0x326a1f81 and identityHashCode1) or (0x326a1f81 xor identityHashCode1)
                val i33 = (i32 or i32.inv()) and i32.inv()
                val i34 = (i33.inv() and 0x4c94e028) or (0xb36b1fd7.toInt() and i33)
                val i35 = i33 and 0x4c94e028
                val i36 = 1460932593 - (-(-(((i35 and i34) or (i34 xor i35)) * -283))).inv()
                val i37 = i36 and 0xc23ea31b.toInt()
                val i38 = (0xc23ea31b.toInt() xor i36) or i37
                val i39 = ((i37 or i38) shl 1) - (i38 xor i37)
                val i40 = 0x7efeffa9 xor identityHashCode1
                val i41 = identityHashCode1 and 0x7efeffa9
                val i42 = -((-(-(((i41 and i40) or (i40 xor i41)).inv() * 283))).inv())
                if (i31 > (i39 and i42) + (i42 or i39) - 1) {
                    val i43 = 74 / 0
                }
                return label
            }

            /**
             * Reads secondaryCounter and writes both counters, first primaryCounter and then
             * secondaryCounter derived from the new primaryCounter, so it changes what labelOf,
             * captionOf and contentOf read next.
             */
            private fun selectedOf(args: Array<Any?>): Any {
                val entry = args[0] as Entry
                val i = 2 % 2
                val i1 = secondaryCounter
                val i2 = i1 and 0x67
                val i3 = (i1 xor 0x67) or i2
                val i4 = (i2 xor i3) + ((i3 and i2) shl 1)
                primaryCounter = i4 % 128
                val i5 = primaryCounter
                val i6 = i4 % 2
                // Both return paths below return this same value read before the branch.
                val selected = entry.selected
                val i7 = i5 + 41
                secondaryCounter = i7 % 128
                if (i7 % 2 != 0) {
                    val i8 = 14 / 0
                    return selected
                }
                return selected
            }

            /**
             * Reads primaryCounter and writes only secondaryCounter; the caption is taken from the
             * entry before the parity check on the derived value.
             */
            private fun captionOf(args: Array<Any?>): Any {
                val entry = args[0] as Entry
                val i = 2 % 2
                val i1 = primaryCounter
                val i2 = i1 xor 0x5d
                val i3 = ((i1 and 0x5d) or i2) shl 1
                val i4 = -i2
                val i5 = ((i3 or i4) shl 1) - (i3 xor i4)
                secondaryCounter = i5 % 128
                val i6 = i5 % 2
                val caption = entry.caption
                if (i6 != 0) {
                    throw NullPointerException()
                }
                return caption
            }

            /**
             * Reads primaryCounter once and derives two values from that same read.
             */
            private fun contentOf(args: Array<Any?>): Any {
                val entry = args[0] as Entry
                val i = 2 % 2
                val i1 = primaryCounter
                val i2 = i1 and 0x55
                val i3 = (i2.inv() and (i1 or 0x55)) + (i2 shl 1)
                // Overwritten at the second assignment further down, so only the value from the
                // second derivation remains in secondaryCounter after the call.
                secondaryCounter = i3 % 128
                val i4 = i3 % 2
                // This is the returned value; the arithmetic after it only changes
                // secondaryCounter and chooses the branch.
                val content = entry.content
                val i5 = i1 and 0x3f
                val i6 = i1 or 0x3f
                val i7 = (i5 and i6) + (i6 or i5)
                secondaryCounter = i7 % 128
                if (i7 % 2 != 0) {
                    val i8 = 4 / 0
                }
                return content
            }

            // equals(): args[1] is the object compared against.
            private fun isEqual(args: Array<Any?>): Any {
                // Returned only from the number and enabled branches, where it may be set to true
                // depending on counter parity rather than on field values.
                var result = false
                val falseResult: Boolean = false
                val entry = args[0] as Entry
                val trueResult: Boolean = true
                val other = args[1]
                val otherObject: Any? = other
                val i = 2 % 2
                val i1 = primaryCounter
                // Every path through this function writes secondaryCounter from this value first,
                // so equals always changes shared state, even for an identical or null argument.
                val i2 = (i1 and 0x66) + (i1 or 0x66) - 1
                val i3 = i2 % 128
                secondaryCounter = i3
                val i4 = i2 % 2
                // Identity short-circuit: the same instance compared with itself skips all field
                // comparisons.
                if (entry === other) {
                    val i5 = (i3 and 0x1d) - (-(-(i3 or 0x1d))).inv() - 1
                    val i6 = i5 % 128
                    primaryCounter = i6
                    val i7 = i5 % 2
                    val i8 = (((i6 xor 0x7d) or (i6 and 0x7d)) shl 1) - ((i6.inv() and 0x7d) or (i6 and 0x7d.inv()))
                    secondaryCounter = i8 % 128
                    if (i8 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return trueResult
                }
                // Smart cast; null and objects of any other type fail this test and fall through
                // to the tail at the bottom, which returns false.
                if (other is Entry) {
                    val otherEntry: Entry = other
                    val title = entry.title
                    val otherTitle = otherEntry.title
                    val i5 = (i3 and 0x6b.inv()) or (i3.inv() and 0x6b)
                    val i6 = -(-((i3 and 0x6b) shl 1))
                    val i7 = (i5 xor i6) + ((i6 and i5) shl 1)
                    primaryCounter = i7 % 128
                    if (i7 % 2 == 0) {
                        throw NullPointerException()
                    }
                    // Kotlin's != on Strings calls equals, so titles compare by content, not by
                    // reference.
                    if (title != otherTitle) {
                        val i8 = primaryCounter
                        val i9 = i8 and 0x55
                        val i10 = (i8 xor 0x55) or i9
                        val i11 = (i9 xor i10) + ((i10 and i9) shl 1)
                        secondaryCounter = i11 % 128
                        val i12 = i11 % 2
                        return falseResult
                    }
                    // Fields are checked in declaration order and the first mismatch ends the
                    // comparison; later fields are not read.
                    if (entry.number != otherEntry.number) {
                        val i8 = secondaryCounter
                        val i9 = i8 xor 0x4d
                        val i10 = (i8 and 0x4d) shl 1
                        val i11 = ((i9 or i10) shl 1) - (i10 xor i9)
                        primaryCounter = i11 % 128
                        if (i11 % 2 == 0) {
                            result = true
                        }
                        // Process start uptime and, below, elapsed CPU time feed only the
                        // comparison at the end of this branch; the value returned is result.
                        val i12 = Process.getStartUptimeMillis().toInt()
                        val i13 = i12.inv()
                        val i14 = i12.inv()
                        val i15 = (i14 or i12) and i13
                        val i16 = (i15 and 0xdbcfbdff.toInt()) or (0xdbcfbdff.toInt() xor i15)
                        val i17 = (i16 or i16.inv()) and i16.inv()
                        val i18 = (0x2430425b and i14) or (i12 and 0xdbcfbda4.toInt())
                        val i19 = 0x2430425b and i12
                        val i20 = ((i19 and i18) or (i18 xor i19)).inv()
                        val i21 = (i20.inv() and i17) or (i17.inv() and i20)
                        val i22 = i17 and i20
                        val i23 = -(-(((i22 and i21) or (i21 xor i22)) * 520))
                        val i24 = (0x6a915153 xor i23) + ((i23 and 0x6a915153) shl 1)
                        val i25 = ((i13 and 0xdbcfbda4.toInt()) or (0xdbcfbda4.toInt() xor i13)).inv()
                        val i26 = 0xf73c7f20.toInt() and i12
                        val i27 = i26.inv() and (0xf73c7f20.toInt() or i12)
                        val i28 = (i27 and i26) or (i27 xor i26)
                        val i29 = (i28 or i28.inv()) and i28.inv()
                        val i30 = -((-(-(((i25 and i29) or (i25 xor i29)) * -1040))).inv())
                        val i31 = (i24 xor i30) + ((i30 and i24) shl 1) - 1
                        val i32 = 0x8c380df xor i14
                        val i33 = 0x8c380df and i14
                        val i34 = ((i33 and i32) or (i32 xor i33)).inv()
                        val i35 = (i34 and 0x5b.inv()) or (i34.inv() and 0x5b)
                        val i36 = i34 and 0x5b
                        val i37 = (i36 and i35) or (i35 xor i36)
                        val i38 = i12 xor 0xf73c7f20.toInt()
                        val i39 = ((i38 and i26) or (i38 xor i26)).inv()
                        val i40 = i37 xor i39
                        val i41 = i39 and i37
                        val i42 = ((i41 and i40) or (i40 xor i41)) * 520
                        val i43 = i31 and i42
                        val i44 = ((i31 xor i42) or i43) shl 1
                        val i45 = -((i42 or i31) and i43.inv())
                        val i46 = (i44 and i45) + (i45 or i44)
                        val i47 = Process.getElapsedCpuTime().toInt()
                        val i48 = 0x299515b3 and i47
                        val i49 = i48.inv() and (0x299515b3 or i47)
                        val i50 = ((i48 and i49) or (i49 xor i48)).inv()
                        val i51 = 0xbd4183fd.toInt() and i50
                        val i52 = (i50 or 0xbd4183fd.toInt()) and i51.inv()
                        val i53 = ((i52 and i51) or (i52 xor i51)) * 398
                        val i54 = 0x394ce753 and i53
                        val i55 = (i53 or 0x394ce753) and i54.inv()
                        val i56 = -(-(i54 shl 1))
                        val i57 = (i55 xor i56) + ((i55 and i56) shl 1)
                        val i58 = i57 and 0xb2a555fe.toInt()
                        val i59 = (0xb2a555fe.toInt() xor i57) or i58
                        val i60 = (i58 and i59) + (i59 or i58)
                        val i61 = i47.inv() or 0x299515b3
                        val i62 = (i61 or i61.inv()) and i61.inv()
                        val i63 = (0xd6fefe4e.toInt() and i62) or (i62.inv() and 0x290101b1)
                        val i64 = i62 and 0x290101b1
                        val i65 = (i64 and i63) or (i63 xor i64)
                        val i66 = (0x6bbf7db3 and i65) or (i65.inv() and 0x9440824c.toInt())
                        val i67 = i65 and 0x9440824c.toInt()
                        val i68 = ((i67 and i66) or (i66 xor i67)) * 398
                        val i69 = (i60 or i68) shl 1
                        val i70 = -((i68 and i60.inv()) or (i68.inv() and i60))
                        if (i46 > ((i69 or i70) shl 1) - (i70 xor i69)) {
                            throw NullPointerException()
                        }
                        return result
                    }
                    // From here on each mismatched field leads to its own counter update before
                    // the function returns.
                    if (entry.subtitle != otherEntry.subtitle) {
                        val i8 = primaryCounter
                        val i9 = (i8 and 0x65) + (i8 or 0x65)
                        val i10 = i9 % 128
                        secondaryCounter = i10
                        val i11 = i9 % 2
                        val i12 = ((i10 or 4) shl 1) - (i10 xor 4)
                        val i13 = i12.inv() + (i12 shl 1)
                        primaryCounter = i13 % 128
                        if (i13 % 2 == 0) {
                            throw NullPointerException()
                        }
                        return falseResult
                    }
                    if (entry.description != otherEntry.description) {
                        val i8 = primaryCounter
                        val i9 = i8 and 0x6b
                        val i10 = ((i8 xor 0x6b) or i9) shl 1
                        val i11 = -((i8 or 0x6b) and i9.inv())
                        val i12 = ((i10 or i11) shl 1) - (i11 xor i10)
                        val i13 = i12 % 128
                        secondaryCounter = i13
                        val i14 = i12 % 2
                        val i15 = i13 and 0x7b
                        val i16 = -(-((i13 xor 0x7b) or i15))
                        val i17 = (i15 and i16) + (i16 or i15)
                        primaryCounter = i17 % 128
                        val i18 = i17 % 2
                        return falseResult
                    }
                    // Booleans compare by value; the returned value here comes from the parity of
                    // i11, not from the flags themselves.
                    if (entry.enabled != otherEntry.enabled) {
                        val i8 = primaryCounter
                        val i9 = ((i8 xor 0x2d) or (i8 and 0x2d)) shl 1
                        val i10 = -((i8 and 0x2d.inv()) or (i8.inv() and 0x2d))
                        val i11 = (i9 and i10) + (i9 or i10)
                        secondaryCounter = i11 % 128
                        val enabledResult = if (i11 % 2 != 0) true else result
                        val i12 = (i8 and 0x33) + (i8 or 0x33)
                        secondaryCounter = i12 % 128
                        val i13 = i12 % 2
                        return enabledResult
                    }
                    if (entry.label != otherEntry.label) {
                        val i8 = secondaryCounter
                        val i9 = i8 and 0x27
                        val i10 = i9 - (-(-((i8 xor 0x27) or i9))).inv() - 1
                        primaryCounter = i10 % 128
                        val i11 = i10 % 2
                        val i12 = i8 and 9
                        val i13 = i12 + ((i8 xor 9) or i12)
                        primaryCounter = i13 % 128
                        if (i13 % 2 == 0) {
                            throw NullPointerException()
                        }
                        return falseResult
                    }
                    if (entry.selected != otherEntry.selected) {
                        val i8 = primaryCounter
                        val i9 = i8 and 0x1f
                        val i10 = i9 + ((i8 xor 0x1f) or i9)
                        val i11 = i10 % 128
                        secondaryCounter = i11
                        val i12 = i10 % 2
                        val i13 = ((i11 xor 0xf) or (i11 and 0xf)) shl 1
                        val i14 = -((i11.inv() and 0xf) or (i11 and 0xf.inv()))
                        val i15 = (i13 xor i14) + ((i14 and i13) shl 1)
                        primaryCounter = i15 % 128
                        val i16 = i15 % 2
                        return falseResult
                    }
                    if (entry.caption != otherEntry.caption) {
                        val i8 = primaryCounter
                        val i9 = i8 and 0x3b
                        val i10 = i9 - ((i8 xor 0x3b) or i9).inv() - 1
                        val i11 = i10 % 128
                        secondaryCounter = i11
                        val i12 = i10 % 2
                        val i13 = ((i11 and 7.inv()) or (i11.inv() and 7)) - (-(-((i11 and 7) shl 1))).inv() - 1
                        primaryCounter = i13 % 128
                        val i14 = i13 % 2
                        return falseResult
                    }
                    // Reached only when title through caption all matched, so equal content makes
                    // this the field-by-field equal case.
                    if (entry.content == otherEntry.content) {
                        val i8 = primaryCounter
                        val i9 = i8 xor 0x43
                        val i10 = ((i8 and 0x43) or i9) shl 1
                        val i11 = -i9
                        val i12 = ((i10 or i11) shl 1) - (i10 xor i11)
                        secondaryCounter = i12 % 128
                        val i13 = i12 % 2
                        return trueResult
                    }
                    // Content differs; the counters are updated once more before false is
                    // returned.
                    val i8 = secondaryCounter
                    val i9 = (i8 xor 9) + ((i8 and 9) shl 1)
                    val i10 = i9 % 128
                    primaryCounter = i10
                    val i11 = i9 % 2
                    val i12 = (i10 xor 0x49) - ((i10 and 0x49) shl 1).inv() - 1
                    secondaryCounter = i12 % 128
                    if (i12 % 2 != 0) {
                        throw NullPointerException()
                    }
                    return falseResult
                }
                // Tail for a null or non-Entry argument: both counters are rewritten from the
                // value computed at the top of the function.
                val i5 = i1 and 0xd
                val i6 = (i5.inv() and (i1 or 0xd)) + (i5 shl 1)
                val i7 = i6 % 128
                secondaryCounter = i7
                val i8 = i6 % 2
                val i9 = i7 and 7
                val i10 = i9 + ((i7 xor 7) or i9)
                primaryCounter = i10 % 128
                if (i10 % 2 == 0) {
                    val i11 = 44 / 0
                }
                return falseResult
            }

            // writeToParcel(): args[1] is the Parcel, args[2] the flags.
            private fun writeTo(args: Array<Any?>): Any? {
                // The receiver, target Parcel and flags arrive packed as args[0], args[1] and
                // args[2] from writeToParcel.
                val entry = args[0] as Entry
                val parcel = args[1] as Parcel
                (args[2] as Number).toInt()
                val i = 2 % 2
                val i1 = secondaryCounter
                val i2 = (i1 and 0x2d.inv()) or (i1.inv() and 0x2d)
                val i3 = -(-((i1 and 0x2d) shl 1))
                val i4 = ((i2 or i3) shl 1) - (i3 xor i2)
                primaryCounter = i4 % 128
                val i5 = i4 % 2
                // Title is read before the parity branch, and the first parcel write happens only
                // after that branch.
                val title = entry.title
                if (i5 == 0) {
                    throw NullPointerException()
                }
                // Title is written first because createFromParcel reads its first String as the
                // title.
                parcel.writeString(title)
                // Second slot in the parcel; must stay a Long to match readLong in CREATOR.
                parcel.writeLong(entry.number)
                val i6 = primaryCounter
                val i7 = (i6 and 0x19.inv()) or (i6.inv() and 0x19)
                val i8 = (i6 and 0x19) shl 1
                val i9 = (i7 xor i8) + ((i8 and i7) shl 1)
                secondaryCounter = i9 % 128
                val i10 = i9 % 2
                // Third slot, read back as the subtitle parameter.
                parcel.writeString(entry.subtitle)
                val description: String
                if (i10 != 0) {
                    description = entry.description
                    val i11 = 19 / 0
                } else {
                    description = entry.description
                }
                val i11 = secondaryCounter
                val i12 = (i11 xor 0x71) + ((i11 and 0x71) shl 1)
                primaryCounter = i12 % 128
                val i13 = i12 % 2
                // Both branches above read entry.description, so the same String is written in the
                // fourth slot.
                parcel.writeString(description)
                // Booleans become 1 or 0 here; CREATOR maps any nonzero int back to true.
                parcel.writeInt(if (entry.enabled) 1 else 0)
                val i14 = primaryCounter + 111
                secondaryCounter = i14 % 128
                val i15 = i14 % 2
                // Sixth slot; label sits between the two boolean ints, matching the constructor's
                // parameter order.
                parcel.writeString(entry.label)
                // Converted before the counter update but written after it; the order of parcel
                // writes is what CREATOR depends on, not the order of reads.
                val selected = if (entry.selected) 1 else 0
                val i16 = secondaryCounter
                val i17 = ((i16 or 0x3f) shl 1) - (i16 xor 0x3f)
                primaryCounter = i17 % 128
                val i18 = i17 % 2
                parcel.writeInt(selected)
                // Caption is written before the following parity check, so it lands in the eighth
                // slot whichever way that check goes.
                parcel.writeString(entry.caption)
                if (i18 == 0) {
                    throw NullPointerException()
                }
                // Last slot; CREATOR reads the content String after the caption.
                parcel.writeString(entry.content)
                val i19 = secondaryCounter + 30
                val i20 = i19.inv() + (i19 shl 1)
                primaryCounter = i20 % 128
                if (i20 % 2 == 0) {
                    val i21 = 15 / 0
                }
                // writeToParcel discards this value, so null only satisfies the Any? return type.
                return null
            }
        }
    }
}
