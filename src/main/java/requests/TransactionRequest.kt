/*
 * Models a family of Parcelable transaction requests; the one concrete member carries paging, a
 * date range, a customer reference and two status filters for a transaction list query. Every
 * public member of TransactionListRequest builds an argument array and calls the private dispatch
 * function, which picks the member body from the sum of two of its integer arguments; the other
 * arguments come from clocks, process ids, memory figures or random numbers and do not affect that
 * choice. Parceling goes through ParcelCreator, whose route function selects among four operations
 * from a formula over its integer arguments, and whose operations read and update two counters
 * shared by all callers. writeToParcel and the creator's parcel reader must agree on field order.
 */
package requests

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import java.util.Random

/**
 * Parcelable root of the request types; the two subclasses declared inside it are
 * TransactionListRequest and Variant.
 */
sealed class TransactionRequest : Parcelable {

    /**
     * Immutable filter set for one page of transactions; all seven values are fixed by the
     * constructor and read back only through dispatch.
     */
    class TransactionListRequest : TransactionRequest, Parcelable {
        /**
         * Page and page size are the only non-null fields; the five string filters may be null and
         * are parceled as nullable strings.
         */
        private val page: Int
        private val pageSize: Int
        /**
         * A null filter survives a parcel round trip as null, but the public getters turn null
         * into an empty string.
         */
        private val startDate: String?
        private val endDate: String?
        private val customerReferenceNumber: String?
        private val isReconciled: String?
        private val isApproved: String?

        constructor(page: Int, pageSize: Int, startDate: String?, endDate: String?, customerReferenceNumber: String?,
                    isReconciled: String?, isApproved: String?) : super() {
            // The constructor parameter order is the order readFromParcel passes values in, so
            // reordering parameters would shift parceled values between fields.
            this.page = page
            this.pageSize = pageSize
            this.startDate = startDate
            this.endDate = endDate
            this.customerReferenceNumber = customerReferenceNumber
            this.isReconciled = isReconciled
            this.isApproved = isApproved
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Selector 4 + 0 = 4 writes page, pageSize, then the five strings in declaration
            // order.
            dispatch(4, 0, arrayOf(this, parcel, flags), 0, 0, 0, 0)
        }

        /**
         * Selector 7 hashes the fields() array by content, so two requests with equal values get
         * equal hash codes.
         */
        override fun hashCode(): Int = dispatch(7, 0, arrayOf(this), 0, 0, 0, 0) as Int

        /**
         * Selector 8 matches no explicit branch and falls to the else case that builds the field
         * listing.
         */
        override fun toString(): String = dispatch(8, 0, arrayOf(this), 0, 0, 0, 0) as String

        /**
         * Snapshot of all seven values in constructor order, shared by equals and hashCode so both
         * compare exactly the same fields.
         */
        private fun fields() = arrayOf<Any?>(page, pageSize, startDate, endDate, customerReferenceNumber, isReconciled, isApproved)

        companion object {
            // Android looks up the creator through this static field, which @JvmField exposes
            // directly without a getter.
            @JvmField
            val CREATOR: Parcelable.Creator<TransactionListRequest> = ParcelCreator()

            /**
             * Routes a member to its body: the selector is keyA + keyB, the other numbers are
             * noise.
             */
            @JvmStatic
            private fun dispatch(keyA: Int, noiseA: Int, args: Array<Any?>, noiseB: Int, keyB: Int, noiseC: Int, noiseD: Int): Any? {
                // Every branch treats args[0] as the receiving request; equals puts the other
                // object in args[1], and writeToParcel puts the parcel there.
                val request = args[0] as TransactionListRequest
                return when (keyA + keyB) {
                    // Selector 0 answers describeContents with no special content flags.
                    0 -> 0
                    2 -> request.page
                    4 -> {
                        // Two ints, then the five strings: the order ParcelCreator reads.
                        val parcel = args[1] as Parcel
                        parcel.writeInt(request.page)
                        parcel.writeInt(request.pageSize)
                        for (text in listOf(request.startDate, request.endDate, request.customerReferenceNumber, request.isReconciled,
                                request.isApproved)) {
                            parcel.writeString(text)
                        }
                    }
                    // Equality needs the other object to be a TransactionListRequest and all seven
                    // values to match pairwise; any other type, including null, gives false.
                    5 -> (args[1] as? TransactionListRequest)?.let { request.fields().contentEquals(it.fields()) } ?: false
                    6 -> request.customerReferenceNumber
                    7 -> request.fields().contentHashCode()
                    9 -> request.endDate
                    10 -> request.pageSize
                    11 -> request.startDate
                    else -> "TransactionListRequest(page=${request.page}, pageSize=${request.pageSize}, startDate=${request.startDate}, " +
                        "endDate=${request.endDate}, customerReferenceNumber=${request.customerReferenceNumber}, " +
                        "isReconciled=${request.isReconciled}, isApproved=${request.isApproved})"
                }
            }
        }


        /**
         * 1619475825 + (-1619475814) = 11 selects the startDate branch; a null date comes back as
         * an empty string.
         */
        fun startDate(): String {
            val args = arrayOf<Any?>(this)
            val threadId = Thread.currentThread().id.toInt()
            val sameThreadId = Thread.currentThread().id.toInt()
            val uptime = SystemClock.uptimeMillis().toInt()
            return dispatch(1619475825, Thread.activeCount(), args, uptime, -1619475814, threadId, sameThreadId) as String? ?: ""
        }

        /**
         * 8363962 + (-8363960) = 2 selects the page branch; the priority, random and timing values
         * only fill the slots dispatch ignores.
         */
        fun page(): Int {
            val args = arrayOf<Any?>(this)
            val threadId = Thread.currentThread().id.toInt()
            val startElapsed = android.os.Process.getStartElapsedRealtime().toInt()
            val randomValue = Random().nextInt(202095214)
            return dispatch(8363962, Thread.currentThread().priority, args, randomValue, -8363960, threadId, startElapsed) as Int
        }

        /**
         * 2017180577 + (-2017180567) = 10 selects the pageSize branch.
         */
        fun pageSize(): Int {
            val args = arrayOf<Any?>(this)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val priority = Thread.currentThread().priority
            val tid = android.os.Process.myTid()
            return dispatch(2017180577, android.os.Process.getStartUptimeMillis().toInt(), args, tid, -2017180567, totalMemory, priority) as Int
        }

        /**
         * 1399441108 + (-1399441099) = 9 selects the endDate branch, with null mapped to an empty
         * string.
         */
        fun endDate(): String {
            val args = arrayOf<Any?>(this)
            val uptime = SystemClock.uptimeMillis().toInt()
            val uid = android.os.Process.myUid()
            val tid = android.os.Process.myTid()
            return dispatch(1399441108, Runtime.getRuntime().totalMemory().toInt(), args, tid, -1399441099, uptime, uid) as String? ?: ""
        }

        /**
         * -2017724058 + 2017724064 = 6 selects the customerReferenceNumber branch, with null
         * mapped to an empty string.
         */
        fun customerReferenceNumber(): String {
            val args = arrayOf<Any?>(this)
            val randomValue = Random().nextInt(960420944)
            val uid = android.os.Process.myUid()
            val threadId = Thread.currentThread().id.toInt()
            return dispatch(-2017724058, android.os.Process.getStartElapsedRealtime().toInt(), args, threadId, 2017724064, randomValue, uid) as String? ?: ""
        }

        /**
         * 991423136 + (-991423131) = 5 selects the equality branch, with other placed in args[1].
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val uid = android.os.Process.myUid()
            val tid = android.os.Process.myTid()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(991423136, Thread.currentThread().priority, args, freeMemory, -991423131, uid, tid) as Boolean
        }

        /**
         * -1127861129 + 1127861129 = 0 selects the branch that returns 0.
         */
        override fun describeContents(): Int {
            val args = arrayOf<Any?>(this)
            val randomValue = Random().nextInt(1294727940)
            val startUptime = android.os.Process.getStartUptimeMillis().toInt()
            val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
            return dispatch(-1127861129, Runtime.getRuntime().maxMemory().toInt(), args, cpuTime, 1127861129, randomValue, startUptime) as Int
        }

        /**
         * Recreates requests from a parcel and allocates request arrays; both overrides forward to
         * route with their own argument arrays.
         */
        class ParcelCreator : Parcelable.Creator<TransactionListRequest> {

            /**
             * Passes args as [creator, size], the layout newArrayRouted reads.
             */
            override fun newArray(size: Int): Array<TransactionListRequest?> {
                val args = arrayOf<Any?>(this, size)
                val uptime = SystemClock.uptimeMillis().toInt()
                val maxMemory = Runtime.getRuntime().maxMemory().toInt()
                val pid = android.os.Process.myPid()
                @Suppress("UNCHECKED_CAST")
                return route(android.os.Process.myTid(), -391905733, maxMemory, args, 391905733, uptime, pid) as Array<TransactionListRequest?>
            }

            /**
             * Passes args as [creator, parcel], the layout createFromParcelRouted reads.
             */
            override fun createFromParcel(parcel: Parcel): TransactionListRequest {
                val args = arrayOf<Any?>(this, parcel)
                val uptime = SystemClock.uptimeMillis().toInt()
                val randomValue = Random().nextInt()
                val boundedRandomValue = Random().nextInt(1581143273)
                return route(android.os.Process.myTid(), -692384211, randomValue, args, 692384213, uptime, boundedRandomValue) as TransactionListRequest
            }

            companion object {
                /**
                 * Kept in the companion, so every creator instance and every call shares and
                 * updates the same two counters; each update stores its new value reduced with %
                 * 128.
                 */
                private var primaryCounter = 1
                private var secondaryCounter = 0

                // Picks one of the creator operations by a selector computed from the integer arguments.
                @JvmStatic
                fun route(base: Int, key: Int, noise: Int, args: Array<Any?>, offset: Int, mask: Int, extra: Int): Any? {
                    val notKey = key.inv()
                    val notMask = mask.inv()
                    val orTerm = (notKey or notMask).inv() or offset
                    val maskOrOffset = notMask or offset
                    val andTerm = (offset.inv() or key).inv() or maskOrOffset.inv()
                    val nandTerm = (mask or (notKey or offset)).inv() or (maskOrOffset or key).inv()
                    // The selector is built with wrapping Int arithmetic over all six integer
                    // arguments; args never enters the formula and is handed unchanged to the
                    // chosen operation.
                    val sum = offset + key + noise + 528639218 * extra + -532493036 * base
                    val squared = sum * sum
                    val partial = offset * -1573143961 + 2078511484 + key * -1573143961 + orTerm * 1872 + andTerm * -936 +
                            nandTerm * 936 + noise * -1573143025 + extra * 123045422 + base * -1548035028 +
                            squared * 1845559296
                    val selector = offset * 873666089 - 1460666368 + 873666089 * key + -875965520 * orTerm +
                            437982760 * andTerm + -437982760 * nandTerm + 435683328 * noise + 1819279360 * extra +
                            -1621098496 * base + 586088448 * squared + partial * partial * 1848705024
                    // Selectors 1 to 3 pick allocateArray, createFromParcelRouted and
                    // readFromParcel; every other value, negatives included, falls to
                    // newArrayRouted.
                    return when (selector) {
                        1 -> allocateArray(args)
                        2 -> createFromParcelRouted(args)
                        3 -> readFromParcel(args)
                        else -> newArrayRouted(args)
                    }
                }

                /**
                 * Expects args as [parcel] and reads two ints then five strings, mirroring
                 * writeToParcel's order; reading in any other order would shift values between
                 * fields.
                 */
                private fun readFromParcel(args: Array<Any?>): Any? {
                    val parcel = args[0] as Parcel
                    val zero = 2 % 2
                    val request = TransactionListRequest(parcel.readInt(), parcel.readInt(), parcel.readString(),
                            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
                    // Advances secondaryCounter from primaryCounter + 102; the returned request
                    // does not depend on it.
                    val next = primaryCounter + 102
                    val mixed = next.inv() + (next shl 1)
                    secondaryCounter = mixed % 128
                    val parity = mixed % 2
                    return request
                }

                /**
                 * Expects args as [creator, parcel]; the parity of the mixed counter value decides
                 * which path runs.
                 */
                private fun createFromParcelRouted(args: Array<Any?>): Any? {
                    val creator = args[0] as ParcelCreator
                    val parcel = args[1] as Parcel
                    val zero = 2 % 2
                    val counter = primaryCounter
                    // Equals counter + 0x1b, since xor gives the sum without carries and the
                    // shifted and gives the carries; with counter 1 this is 26 + 2 = 28.
                    val mixed = (counter xor 0x1b) + ((counter and 0x1b) shl 1)
                    secondaryCounter = mixed % 128
                    // On even parity it re-enters route with [parcel], the layout readFromParcel
                    // reads, then advances primaryCounter from secondaryCounter.
                    if (mixed % 2 == 0) {
                        val routedArgs = arrayOf<Any?>(parcel)
                        val randomValue = Random().nextInt(828731245)
                        val uid = android.os.Process.myUid()
                        val otherRandomValue = Random().nextInt(1460667638)
                        val request = route(android.os.Process.getStartUptimeMillis().toInt(),
                                -1448495023, uid, routedArgs, 1448495026, randomValue, otherRandomValue) as TransactionListRequest?
                        val current = secondaryCounter
                        val shared = current and 0x4b
                        // Equals current + 0x4b; with current 28, shared is 8, the or term is 95,
                        // and next is 103.
                        val next = shared + ((current xor 0x4b) or shared)
                        primaryCounter = next % 128
                        val parity = next % 2
                        return request
                    }
                    val routedArgs = arrayOf<Any?>(parcel)
                    val randomValue = Random().nextInt(828731245)
                    val uid = android.os.Process.myUid()
                    val otherRandomValue = Random().nextInt(1460667638)
                    val request = route(android.os.Process.getStartUptimeMillis().toInt(),
                            -1448495023, uid, routedArgs, 1448495026, randomValue, otherRandomValue) as TransactionListRequest?
                    throw NullPointerException()
                }

                /**
                 * Expects args as [count] and builds a null-filled array of that length, updating
                 * secondaryCounter and then primaryCounter from the shared counters.
                 */
                private fun allocateArray(args: Array<Any?>): Any? {
                    val count = (args[0] as Number).toInt()
                    val zero = 2 % 2
                    val counter = primaryCounter
                    // Equals counter + 0x1f, so with counter 1 mixed is 32 and secondaryCounter
                    // becomes 32.
                    val mixed = (counter xor 0x1f) + ((counter and 0x1f) shl 1)
                    val reduced = mixed % 128
                    secondaryCounter = reduced
                    val parity = mixed % 2
                    val requests = arrayOfNulls<TransactionListRequest>(count)
                    if (parity != 0) {
                        throw NullPointerException()
                    }
                    val shared = reduced and 0x4b
                    // Equals reduced + 0x4b, the same step used in createFromParcelRouted.
                    val next = shared + ((reduced xor 0x4b) or shared)
                    primaryCounter = next % 128
                    if (next % 2 == 0) {
                        val crash = 55 / 0
                    }
                    return requests
                }

                @Suppress("UNCHECKED_CAST")
                private fun newArrayRouted(args: Array<Any?>): Any? {
                    val creator = args[0] as ParcelCreator
                    val count = (args[1] as Number).toInt()
                    val zero = 2 % 2
                    val counter = secondaryCounter
                    // Equals counter + 0x76 - 1; with secondaryCounter 0 this is 236 - 118 - 1 =
                    // 117, so primaryCounter becomes 117.
                    val mixed = ((counter or 0x76) shl 1) - (counter xor 0x76) - 1
                    primaryCounter = mixed % 128
                    val requests: Array<TransactionListRequest?>
                    if (mixed % 2 == 0) {
                        val routedArgs = arrayOf<Any?>(count)
                        val uptime = SystemClock.uptimeMillis().toInt()
                        val pid = android.os.Process.myPid()
                        val threadId = Thread.currentThread().id.toInt()
                        requests = route(SystemClock.elapsedRealtime().toInt(),
                                33715134, pid, routedArgs, -33715133, uptime, threadId) as Array<TransactionListRequest?>
                        val crash = 8 / 0
                    } else {
                        val routedArgs = arrayOf<Any?>(count)
                        val uptime = SystemClock.uptimeMillis().toInt()
                        val pid = android.os.Process.myPid()
                        val threadId = Thread.currentThread().id.toInt()
                        requests = route(SystemClock.elapsedRealtime().toInt(),
                                33715134, pid, routedArgs, -33715133, uptime, threadId) as Array<TransactionListRequest?>
                    }
                    val current = primaryCounter
                    val shared = current and 0x4d
                    // Equals current + 0x4d, since subtracting the inverted shifted carries adds
                    // them back plus one; with current 117, next is 194 and secondaryCounter
                    // becomes 66.
                    val next = ((current or 0x4d) and shared.inv()) - (shared shl 1).inv() - 1
                    secondaryCounter = next % 128
                    val parity = next % 2
                    return requests
                }

                @Suppress("UNCHECKED_CAST")
                private fun createArray(count: Int): Array<TransactionListRequest?> {
                    val args = arrayOf<Any?>(count)
                    val uptime = SystemClock.uptimeMillis().toInt()
                    val pid = android.os.Process.myPid()
                    val threadId = Thread.currentThread().id.toInt()
                    return route(SystemClock.elapsedRealtime().toInt(),
                            33715134, pid, args, -33715133, uptime, threadId) as Array<TransactionListRequest?>
                }

                /**
                 * Makes the same route call as createFromParcelRouted's inner call, but casts to a
                 * non-null request, so a null result fails the cast instead of being returned.
                 */
                private fun readRequest(parcel: Parcel): TransactionListRequest {
                    val args = arrayOf<Any?>(parcel)
                    val randomValue = Random().nextInt(828731245)
                    val uid = android.os.Process.myUid()
                    val otherRandomValue = Random().nextInt(1460667638)
                    return route(android.os.Process.getStartUptimeMillis().toInt(),
                            -1448495023, uid, args, 1448495026, randomValue, otherRandomValue) as TransactionListRequest
                }
            }
        }
    }

    /**
     * Second sealed branch of the hierarchy, Parcelable but declaring no members of its own.
     */
    sealed class Variant : TransactionRequest(), Parcelable
}
