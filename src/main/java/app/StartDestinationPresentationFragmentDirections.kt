/*
 * Builds Navigation-component NavDirections for leaving the start-destination presentation screen:
 * either a plain action with no arguments, or a receipt action that carries a required and an
 * optional TransactionReceipt. create and emptyDirections route through the outer dispatch, which
 * returns either an ActionOnlyNavDirections or a ReceiptDirections. ReceiptDirections sends
 * actionId, arguments, toString, hashCode and equals through its own companion dispatch, which
 * picks one of five private helpers. Each helper also moves a pair of companion counters forward
 * and throws in some parity states, so results can depend on the order of earlier calls.
 */
package app

import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.weldaria.sandbox.R
import java.io.Serializable
import java.util.Random

class StartDestinationPresentationFragmentDirections {
    companion object {
        private var initState: Int = 1
        private var initSeed: Int = 0

        // Integrity counters; certain parity states deliberately throw.
        private var guardState: Int = 1
        private var guardMirror: Int = 0

        /**
         * The bit steps reduce to initSeed + 0x6d, so the seed of 0 gives 109. That value is odd,
         * so the division by zero is skipped; an even step would throw ArithmeticException while
         * the companion initializes.
         */
        init {
            val seed = initSeed
            val flipped = seed xor 0x6d
            val doubled = ((seed and 0x6d) or flipped) shl 1
            val negated = -flipped
            val step = (doubled xor negated) + ((doubled and negated) shl 1)
            initState = step % 128
            if (step % 2 == 0) {
                val crash = 40 / 0
            }
        }

        /**
         * The result is cast to NavDirections, and the key pair passed here sums to 1.
         */
        @JvmStatic
        fun create(
            primaryTransactionReceipt: TransactionReceipt,
            reversedTransactionReceipt: TransactionReceipt?
        ): NavDirections = dispatch(
            SystemClock.elapsedRealtime().toInt(),
            Runtime.getRuntime().freeMemory().toInt(),
            arrayOf<Any?>(primaryTransactionReceipt, reversedTransactionReceipt),
            2846826,
            -2846825,
            Random().nextInt(678930543),
            android.os.Process.getStartElapsedRealtime().toInt()
        ) as NavDirections

        /**
         * Passes an empty args array and a key pair that sums to 0; if makeDirections were chosen,
         * its first read of args[0] would go out of bounds.
         */
        @JvmStatic
        fun emptyDirections(): NavDirections = dispatch(
            Thread.currentThread().priority,
            android.os.Process.myUid(),
            arrayOf<Any?>(),
            -1911561400,
            1911561400,
            Random().nextInt(),
            android.os.Process.getElapsedCpuTime().toInt()
        ) as NavDirections

        // Opaque arithmetic on the key pair selects which directions are built.
        @JvmStatic
        fun dispatch(
            entropy: Int,
            salt: Int,
            args: Array<Any?>,
            key: Int,
            keyComplement: Int,
            jitter: Int,
            drift: Int
        ): Any? {
            // The parameter order here (entropy, salt, args, key, …) differs from the inner
            // dispatch, which takes key first.
            val notKeyComplement = keyComplement.inv()
            val notSalt = salt.inv()
            val saltOnly = (notSalt or key).inv()
            val maskA = (notKeyComplement or key).inv() or saltOnly
            val notKey = key.inv()
            val complementOnly = (notKey or keyComplement).inv()
            val maskB = (salt or notKeyComplement).inv() or complementOnly or saltOnly
            val maskC = (notSalt or keyComplement).inv() or ((notKey or notSalt).inv() or complementOnly)
            val sum = key + keyComplement + drift + -954185507 * entropy + 2055044340 * jitter
            val sumSquared = sum * sum
            val check = key * 1290134917 + 267690129 + keyComplement * 1290136780 + maskA * -1242 +
                maskB * 621 + maskC * 621 + drift * 1290136159 + entropy * 826674179 +
                jitter * 1594648204 + sumSquared * 572063744
            // Int arithmetic wraps, so the condition below compares a value reduced modulo 2^32
            // against 1.
            val result: Any?
            if (1110557339 * key - 760807424 + -878567756 * keyComplement + -1537228134 * maskA +
                maskB * 768614067 + 768614067 * maskC + -1647181824 * drift + 1313472512 * entropy +
                606601216 * jitter + -1232666624 * sumSquared + check * check * 607715328 != 1
            ) {
                val zero = 2 % 2
                // This branch ignores args completely and builds the argument-less
                // empty-directions action.
                result = ActionOnlyNavDirections(R.id.action_startDestinationPresentationFragment_emptyDirections)
                val state = guardState
                // Reduces to guardState + 103: with guardState 1, guardMirror becomes 104.
                val step = ((state or 0x67) shl 1) - (state xor 0x67)
                guardMirror = step % 128
                val parity = step % 2
            } else {
                // A selector of 1 builds receipt directions from args[0] and args[1].
                result = makeDirections(args)
            }
            return result
        }

        private fun makeDirections(args: Array<Any?>): Any? {
            val primaryTransactionReceipt = args[0] as TransactionReceipt
            val reversedTransactionReceipt = args[1] as TransactionReceipt?
            val zero = 2 % 2
            // The directions object is built before any counter work, and none of the steps below
            // can throw on this path.
            val directions = ReceiptDirections(primaryTransactionReceipt, reversedTransactionReceipt)
            val state = guardState
            val doubled = ((state xor 0x4b) or (state and 0x4b)) shl 1
            val negated = -((state and 0x4b.inv()) or (state.inv() and 0x4b))
            // Equals guardState + 75, but guardMirror is overwritten a few lines later.
            val step = ((doubled or negated) shl 1) - (doubled xor negated)
            guardMirror = step % 128
            val parity = step % 2
            val toggled = (state and 0x1b.inv()) or (state.inv() and 0x1b)
            val carry = (state and 0x1b) shl 1
            // Equals guardState + 27, which is the value guardMirror ends with (28 when guardState
            // is 1).
            val nextStep = (toggled and carry) + (carry or toggled)
            guardMirror = nextStep % 128
            val nextParity = nextStep % 2
            return directions
        }
    }

    private class ReceiptDirections(
        primaryTransactionReceipt: TransactionReceipt,
        reversedTransactionReceipt: TransactionReceipt?
    ) : NavDirections {
        private val primaryTransactionReceipt: TransactionReceipt = primaryTransactionReceipt
        private val reversedTransactionReceipt: TransactionReceipt? = reversedTransactionReceipt

        /**
         * actionId returns this id through resolveActionId, so it stays fixed for the object's
         * lifetime.
         */
        private val destinationActionId: Int = R.id.action_startDestinationPresentationFragment_to_transactionReceiptFragment

        /**
         * Each member passes its own key pair (here -334848785 and 334848789) so the inner
         * dispatch can pick a helper, and the result is cast to the member's type; a mismatched
         * helper result would throw ClassCastException.
         */
        override val actionId: Int
            get() = dispatch(
                -334848785,
                Runtime.getRuntime().freeMemory().toInt(),
                arrayOf<Any?>(this),
                Random().nextInt(),
                android.os.Process.myUid(),
                android.os.Process.myUid(),
                334848789
            ) as Int

        /**
         * Builds a new Bundle on every read through buildArguments.
         */
        override val arguments: Bundle
            get() = dispatch(
                1924104120,
                Thread.currentThread().id.toInt(),
                arrayOf<Any?>(this),
                Random().nextInt(),
                android.os.Process.myPid(),
                Runtime.getRuntime().freeMemory().toInt(),
                -1924104117
            ) as Bundle

        override fun toString(): String = dispatch(
            707478447,
            SystemClock.elapsedRealtime().toInt(),
            arrayOf<Any?>(this),
            android.os.Process.getStartUptimeMillis().toInt(),
            SystemClock.elapsedRealtime().toInt(),
            android.os.Process.getStartUptimeMillis().toInt(),
            -707478446
        ) as String

        override fun hashCode(): Int = dispatch(
            -131071233,
            android.os.Process.getStartUptimeMillis().toInt(),
            arrayOf<Any?>(this),
            SystemClock.uptimeMillis().toInt(),
            Thread.currentThread().id.toInt(),
            Runtime.getRuntime().freeMemory().toInt(),
            131071233
        ) as Int

        /**
         * Passes other as a second slot so receiptsEqual can compare both objects.
         */
        override fun equals(other: Any?): Boolean = dispatch(
            -626933967,
            SystemClock.elapsedRealtime().toInt(),
            arrayOf<Any?>(this, other),
            android.os.Process.getStartElapsedRealtime().toInt(),
            Runtime.getRuntime().totalMemory().toInt(),
            android.os.Process.getElapsedCpuTime().toInt(),
            626933969
        ) as Boolean

        companion object {
            // Integrity counters; certain parity states deliberately throw.
            private var guardState: Int = 1
            private var guardMirror: Int = 0

            private fun receiptsEqual(args: Array<Any?>): Any? {
                val directions = args[0] as ReceiptDirections
                val other = args[1]
                val zero = 2 % 2
                val state = guardState
                val flipped = state xor 0x7b
                val carry = (state and 0x7b) shl 1
                // Equals guardState + 123: with guardState 1, mirror is 124.
                val step = (flipped and carry) + (flipped or carry)
                val mirror = step % 128
                guardMirror = mirror
                val parity = step % 2
                if (directions === other) {
                    val overlap = mirror and 0x79
                    val exclusive = overlap.inv() and (mirror or 0x79)
                    val doubled = overlap shl 1
                    // Equals mirror + 121, so an identical object yields true only when mirror is
                    // even; mirror 124 gives 245, which is odd, so the result is true.
                    val sameStep = ((exclusive or doubled) shl 1) - (doubled xor exclusive)
                    guardState = sameStep % 128
                    val same = sameStep % 2 != 0
                    val low = mirror and 0x5f
                    val high = mirror or 0x5f
                    // Equals mirror + 95, stored in guardState.
                    val closingStep = (low and high) + (low or high)
                    guardState = closingStep % 128
                    val closingParity = closingStep % 2
                    return same
                }
                if (other !is ReceiptDirections) {
                    val overlap = mirror and 9
                    // Because ~x equals -x - 1, this reduces to mirror + 9.
                    val mismatchStep = (overlap.inv() and (mirror or 9)) - (-(-(overlap shl 1))).inv() - 1
                    val mismatchState = mismatchStep % 128
                    guardState = mismatchState
                    val mismatchParity = mismatchStep % 2
                    // Reduces to mismatchState + 107, stored in guardMirror, and the result is
                    // false for any non-ReceiptDirections value, null included.
                    val closingStep = (mismatchState xor 0x6b) - (-(-((mismatchState and 0x6b) shl 1))).inv() - 1
                    guardMirror = closingStep % 128
                    val closingParity = closingStep % 2
                    return false
                }
                val primary: TransactionReceipt = directions.primaryTransactionReceipt
                val otherPrimary: TransactionReceipt = other.primaryTransactionReceipt
                // Uses the state read at entry, giving guardState + 69; with guardState 1 that is
                // 70, which is even, so the comparison continues.
                val compareStep = (state xor 0x45) + ((state and 0x45) shl 1)
                guardMirror = compareStep % 128
                if (compareStep % 2 != 0) {
                    primary == otherPrimary
                    throw NullPointerException()
                }
                if (primary != otherPrimary) {
                    val current = guardState
                    // Reduces to guardState + 117, and the returned value is that step's parity:
                    // with guardState 1 it is 118, so false is returned.
                    val primaryStep = (current xor 0x75) - (-(-((current and 0x75) shl 1))).inv() - 1
                    val primaryMirror = primaryStep % 128
                    guardMirror = primaryMirror
                    val result = primaryStep % 2 != 0
                    // Equals primaryMirror + 23, so 118 gives 141, which is odd, and the division
                    // below is skipped.
                    val closingStep = (primaryMirror and 0x17) - (primaryMirror or 0x17).inv() - 1
                    guardState = closingStep % 128
                    if (closingStep % 2 == 0) {
                        val crash = 85 / 0
                        return result
                    }
                    return result
                }
                // Compared with !=, so two null reversed receipts count as matching.
                if (directions.reversedTransactionReceipt != other.reversedTransactionReceipt) {
                    val current = guardState
                    // Reduces to guardState + 59; closingStep adds 47 more and is stored in
                    // guardState.
                    val reversedStep = ((current or 0x3c) shl 1) - (current xor 0x3c) - 1
                    val reversedMirror = reversedStep % 128
                    guardMirror = reversedMirror
                    val reversedParity = reversedStep % 2
                    val closingStep = (reversedMirror xor 0x2f) + ((reversedMirror and 0x2f) shl 1)
                    guardState = closingStep % 128
                    val closingParity = closingStep % 2
                    return false
                }
                val current = guardState
                // Equals guardState + 103, and only this path reports full equality.
                val equalStep = (current and 0x67) + (current or 0x67)
                guardMirror = equalStep % 128
                val equalParity = equalStep % 2
                return true
            }

            private fun describe(args: Array<Any?>): Any? {
                val directions = args[0] as ReceiptDirections
                val zero = 2 % 2
                val primary: TransactionReceipt = directions.primaryTransactionReceipt
                val reversed: TransactionReceipt? = directions.reversedTransactionReceipt
                val stringBuilder = StringBuilder("ActionStartDestinationPresentationFragmentToTransactionReceiptFragment(primaryTransactionReceipt=")
                // describe reads guardMirror twice but never writes it, so both checks below see
                // the same value.
                val state = guardMirror
                // Equals guardMirror + 91: with guardMirror 0 it is 91, which is odd, so the
                // appends continue.
                val step = ((state and 0x5b.inv()) or (state.inv() and 0x5b)) + ((state and 0x5b) shl 1)
                guardState = step % 128
                val parity = step % 2
                stringBuilder.append(primary)
                stringBuilder.append(", reversedTransactionReceipt=")
                if (parity == 0) {
                    stringBuilder.append(reversed)
                    throw NullPointerException()
                }
                // Gives text of the form
                // ActionStartDestinationPresentationFragmentToTransactionReceiptFragment(primaryTransactionReceipt=…,
                // reversedTransactionReceipt=…), with null printed as "null".
                val text = stringBuilder.append(reversed).append(")").toString()
                val nextState = guardMirror
                val flipped = nextState xor 0x47
                val doubled = ((nextState and 0x47) or flipped) shl 1
                val negated = -flipped
                // Equals guardMirror + 71, which has the same parity as the earlier step, so an
                // even guardMirror returns the text and an odd one throws at the first check.
                val nextStep = ((doubled or negated) shl 1) - (doubled xor negated)
                guardState = nextStep % 128
                if (nextStep % 2 == 0) {
                    throw NullPointerException()
                }
                return text
            }

            private fun buildArguments(args: Array<Any?>): Any? {
                val directions = args[0] as ReceiptDirections
                val zero = 2 % 2
                val bundle = Bundle()
                System.identityHashCode(directions)
                Thread.currentThread().priority
                // The Parcelable check comes first, so a type that is both Parcelable and
                // Serializable is stored as Parcelable.
                if (!Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
                    if (!Serializable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
                        val typeName: String = TransactionReceipt::class.java.name
                        throw UnsupportedOperationException(
                            "$typeName must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    val state = guardMirror
                    val overlap = state and 0x67
                    val exclusive = (state or 0x67) and overlap.inv()
                    val carry = overlap shl 1
                    // Equals guardMirror + 103, and an even result throws before the primary
                    // receipt is stored.
                    val step = (exclusive and carry) + (exclusive or carry)
                    guardState = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    val primary: TransactionReceipt = directions.primaryTransactionReceipt
                    bundle.putSerializable("primaryTransactionReceipt", primary as Serializable)
                    val nextState = guardMirror
                    // Equals guardMirror + 107, stored in guardState.
                    val nextStep = ((nextState and 0x6b.inv()) or (nextState.inv() and 0x6b)) + ((nextState and 0x6b) shl 1)
                    guardState = nextStep % 128
                    val nextParity = nextStep % 2
                } else {
                    val state = guardState
                    val toggled = (state and 0x25.inv()) or (state.inv() and 0x25)
                    val carry = (state and 0x25) shl 1
                    // Equals guardState + 37: with guardState 1 it is 38, which is even, so the
                    // division is skipped.
                    val step = (toggled and carry) + (carry or toggled)
                    guardMirror = step % 128
                    val primary: TransactionReceipt
                    if (step % 2 != 0) {
                        primary = directions.primaryTransactionReceipt
                        val crash = 24 / 0
                    } else {
                        primary = directions.primaryTransactionReceipt
                    }
                    val nextState = guardState
                    val overlap = nextState and 0x15
                    // Since x - ~(-y) - 1 equals x - y, this reduces to guardState + 21; with
                    // guardState 1 it is 22, so guardMirror becomes 22 and no exception follows.
                    val nextStep = ((((nextState xor 0x15) or overlap) shl 1) -
                        (-((nextState or 0x15) and overlap.inv())).inv() - 1)
                    guardMirror = nextStep % 128
                    val nextParity = nextStep % 2
                    bundle.putParcelable("primaryTransactionReceipt", primary as Parcelable)
                    if (nextParity != 0) {
                        throw NullPointerException()
                    }
                }
                // The type checks are repeated for the second key; the case where neither
                // interface applies already threw above.
                if (!Parcelable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
                    if (Serializable::class.java.isAssignableFrom(TransactionReceipt::class.java)) {
                        val state = guardMirror
                        val flipped = state xor 0x15
                        val carry = -(-((state and 0x15) shl 1))
                        // The double negation cancels, so step is guardMirror + 21.
                        val step = (flipped and carry) + (carry or flipped)
                        guardState = step % 128
                        if (step % 2 == 0) {
                            // Both branches store the same key, but an even step throws right
                            // after the value is stored.
                            bundle.putSerializable(
                                "reversedTransactionReceipt",
                                directions.reversedTransactionReceipt as Serializable?
                            )
                            throw NullPointerException()
                        }
                        bundle.putSerializable(
                            "reversedTransactionReceipt",
                            directions.reversedTransactionReceipt as Serializable?
                        )
                    }
                } else {
                    // Reads the guardMirror left by the first block: 22 gives 113, which is odd,
                    // so the reversed receipt is stored.
                    val step = guardMirror + 91
                    guardState = step % 128
                    if (step % 2 == 0) {
                        bundle.putParcelable(
                            "reversedTransactionReceipt",
                            directions.reversedTransactionReceipt as Parcelable?
                        )
                        throw NullPointerException()
                    }
                    // A null reversed receipt is stored as a null Parcelable under its key.
                    bundle.putParcelable(
                        "reversedTransactionReceipt",
                        directions.reversedTransactionReceipt as Parcelable?
                    )
                }
                // Equals guardMirror + 103, stored in guardState before the filled Bundle is
                // returned.
                val finalStep = guardMirror + 103
                guardState = finalStep % 128
                val finalParity = finalStep % 2
                return bundle
            }

            private fun resolveActionId(args: Array<Any?>): Any? {
                val directions = args[0] as ReceiptDirections
                val zero = 2 % 2
                val state = guardMirror
                val overlap = state and 0x51
                val merged = (state xor 0x51) or overlap
                // overlap is a subset of merged, so this sum equals guardMirror + 81; with
                // guardMirror 0 it is 81, which is odd, so the id is returned.
                val step = (overlap and merged) + (overlap or merged)
                guardState = step % 128
                val parity = step % 2
                val actionId = directions.destinationActionId
                if (parity == 0) {
                    throw NullPointerException()
                }
                // Reuses the entry value: guardMirror + 55, stored in guardState.
                val nextStep = ((state or 0x38) shl 1) - (state xor 0x38) - 1
                guardState = nextStep % 128
                val nextParity = nextStep % 2
                return actionId
            }

            private fun hash(args: Array<Any?>): Any? {
                var reversedHash = 0
                val directions = args[0] as ReceiptDirections
                val zero = 2 % 2
                // Equals guardMirror + 125; with guardMirror 0 it is 125 and guardState becomes
                // 125.
                val step = guardMirror + 125
                guardState = step % 128
                if (step % 2 == 0) {
                    directions.primaryTransactionReceipt.hashCode()
                    val reversed = directions.reversedTransactionReceipt
                    throw NullPointerException()
                }
                val primaryHash = directions.primaryTransactionReceipt.hashCode()
                val reversed = directions.reversedTransactionReceipt
                // A null reversed receipt adds 0 to the hash.
                if (reversed == null) {
                    val state = guardMirror
                    // Equals guardMirror + 79, so 0 gives guardState 79.
                    val nullStep = ((state or 0x4f) shl 1) - (state xor 0x4f)
                    guardState = nullStep % 128
                    val nullParity = nullStep % 2
                } else {
                    reversedHash = reversed.hashCode()
                    val hashStep = guardMirror + 81
                    guardState = hashStep % 128
                    val hashParity = hashStep % 2
                }
                // Reduces to primaryHash * 31 + reversedHash, with wrapping Int overflow.
                val combined = primaryHash * 31 - (-(-reversedHash)).inv() - 1
                val state = guardState
                // Equals guardState + 21: 79 gives 100 and 81 gives 102, both even, so the hash is
                // returned.
                val closingStep = (state xor 0x16) + ((state and 0x16) shl 1) - 1
                guardMirror = closingStep % 128
                if (closingStep % 2 != 0) {
                    throw NullPointerException()
                }
                return combined
            }

            // Opaque arithmetic on the key pair selects the member implementation.
            @JvmStatic
            fun dispatch(
                key: Int,
                salt: Int,
                args: Array<Any?>,
                entropy: Int,
                jitter: Int,
                drift: Int,
                keyComplement: Int
            ): Any? {
                val notKey = key.inv()
                val maskA = (entropy or notKey).inv()
                val maskB = (keyComplement.inv() or notKey).inv() or maskA
                val maskC = maskA or keyComplement
                val maskD = (notKey or keyComplement).inv()
                val sum = key + keyComplement + jitter + 1577873432 * drift + 977123338 * salt
                val sumSquared = sum * sum
                val check = key * -1177406726 + 1326046462 + keyComplement * -1177405720 + maskB * 503 +
                    maskC * -503 + maskD * 503 + jitter * -1177406223 + drift * 1546282648 +
                    salt * -1884272278 + sumSquared * 70909952
                val selector = -1026819430 * key - 865599488 + -647756440 * keyComplement + maskB * 189531495 +
                    -189531495 * maskC + 189531495 * maskD + -837287936 * jitter + -767557632 * drift +
                    1290797056 * salt + -539361280 * sumSquared + check * check * 451280896
                // Selector values 1 to 4 map to describe, receiptsEqual, buildArguments and
                // resolveActionId, and every other value, hashCode's included, falls through to
                // hash.
                return when (selector) {
                    1 -> describe(args)
                    2 -> receiptsEqual(args)
                    3 -> buildArguments(args)
                    4 -> resolveActionId(args)
                    else -> hash(args)
                }
            }
        }
    }
}
