/*
 * Holds a session result as a nested subclass of an abstract base: a status string, a JSON result
 * string, two nullable flags and a list of health-check errors. Every public member and each
 * Object override packs its arguments into an array and calls one private dispatcher. The
 * dispatcher adds two integer keys and uses the sum to pick a field read, a constructor call, the
 * string form, the equality test or the hash. The companion's two counters are advanced along each
 * of these paths and are shared by all instances.
 */
package session

import android.os.Process
import android.os.SystemClock
import java.util.Random
import core.HealthCheckError

/**
 * Declares no members of its own, so Session is the only state-carrying type here.
 */
public abstract class SessionState {

    /**
     * Immutable after construction: all five properties are private vals, so a changed error list
     * is only possible through a new instance built by copyWithHealthCheckErrors.
     */
    public class Session(
        private val status: String,
        private val sessionResultJson: String,
        private val notAuth: Boolean?,
        private val isTransactionObject: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>,
    ) : SessionState() {

        /**
         * The companion holds the counters, the member bodies and the dispatcher, so instance
         * members reach their logic only through dispatch.
         */
        public companion object {
            // Counters advanced on every call; their parity picks the branches below.
            private var cbcState: Int = 1
            /**
             * Both counters are plain vars with no locking, written by calls on any instance and
             * from any thread, and each write is reduced with % 128.
             */
            private var ecbState: Int = 0

            /**
             * Builds the string form from a one-element array holding the Session; toString
             * reaches it through dispatch selector 6.
             */
            private fun describe(args: Array<Any?>): Any? {
                val session = args[0] as Session
                val i1 = cbcState
                // The sum of AND and OR equals the plain sum, so this is cbcState + 0x39; with
                // cbcState at 1 it gives 58, and ecbState becomes 58.
                val i2 = (i1 and 0x39) + (i1 or 0x39)
                ecbState = i2 % 128
                val status = session.status
                val sessionResultJson = session.sessionResultJson
                val notAuth = session.notAuth
                if (i2 % 2 != 0) {
                    25 / 0
                }
                val isTransactionObject = session.isTransactionObject
                val healthCheckErrors = session.healthCheckErrors
                // The format is Session(status=…, sessionResultJson=…, notAuth=…,
                // isTransactionObject=…, healthCheckErrors=…). A null flag prints as "null", and
                // the list prints through its own toString.
                val builder = StringBuilder("Session(status=")
                builder.append(status)
                val i4 = cbcState
                val i5 = i4 xor 0x23
                // Twice the OR minus the XOR equals the plain sum, so i6 is cbcState + 0x23.
                val i6 = ((i4 and 0x23 or i5) shl 1) - i5
                ecbState = i6 % 128
                builder.append(", sessionResultJson=")
                builder.append(sessionResultJson)
                if (i6 % 2 != 0) {
                    builder.append(", notAuth=")
                    throw NullPointerException()
                }
                builder.append(", notAuth=").append(notAuth)
                    .append(", isTransactionObject=").append(isTransactionObject)
                val i8 = cbcState
                val i9 = i8 and 0x3f
                // Adds the AND to the OR, so i10 is cbcState + 0x3f.
                val i10 = i9 + (i8 xor 0x3f or i9)
                ecbState = i10 % 128
                builder.append(", healthCheckErrors=").append(healthCheckErrors)
                if (i10 % 2 != 0) {
                    throw NullPointerException()
                }
                val i12 = ecbState
                val i13 = i12 and 0x75
                // Adds XOR and twice the AND, so i14 is ecbState + 0x75; cbcState is reset from
                // the other counter here.
                val i14 = ((i12 or 0x75) and i13.inv()) + (i13 shl 1)
                cbcState = i14 % 128
                val result = builder.append(")").toString()
                val i16 = ecbState
                val i17 = (i16 and 0x38) + (i16 or 0x38) - 1
                cbcState = i17 % 128
                if (i17 % 2 == 0) {
                    38 / 0
                }
                return result
            }

            /**
             * Takes the receiver in slot 0 and the compared object in slot 1; equals reaches it
             * through selector 4.
             */
            private fun isEqual(args: Array<Any?>): Any? {
                val session = args[0] as Session
                val other = args[1]
                val i1 = ecbState
                val i2 = i1 and 0x17
                val i3 = i1 xor 0x17 or i2
                // Reduces to ecbState + 0x17, kept in i5 because both early-return branches below
                // build on it.
                val i4 = (i2 and i3) + (i3 or i2)
                var i5 = i4 % 128
                cbcState = i5
                // The identity check comes first, so an object compared with itself never reaches
                // the field reads.
                if (session === other) {
                    val i7 = (i5 xor 0x3d) + ((i5 and 0x3d) shl 1)
                    ecbState = i7 % 128
                    i5 += 106
                    val i9 = -2 - i5.inv()
                    ecbState = i9 % 128
                    if (i9 % 2 != 0) {
                        92 / 0
                    }
                    return true
                }
                // Also covers a null argument, because null is not a Session; the smart cast below
                // depends on this check.
                if (other !is Session) {
                    val i7 = i5 and 0x51
                    val i8 = i7.inv() and (i5 or 0x51)
                    val i9 = i7 shl 1
                    val i10 = (i8 xor i9) + ((i9 and i8) shl 1)
                    ecbState = i10 % 128
                    val result = i10 % 2 != 0
                    i5 += 105
                    ecbState = i5 % 128
                    return result
                }
                // Fields are compared in constructor order, and the first difference ends the
                // test. Strings and Booleans use structural ==, so two nulls count as equal flags.
                if (session.status == other.status) {
                    if (session.sessionResultJson != other.sessionResultJson) {
                        val i7 = ecbState + 5
                        val i8 = i7 % 128
                        cbcState = i8
                        val result = i7 % 2 == 0
                        val i9 = i8 and 0x49
                        val i10 = (i8 xor 0x49 or i9) shl 1
                        val i11 = -((i8 or 0x49) and i9.inv())
                        val i12 = ((i10 or i11) shl 1) - (i10 xor i11)
                        ecbState = i12 % 128
                        return result
                    }
                    if (session.notAuth != other.notAuth) {
                        val i7 = cbcState + 69
                        val i8 = i7 % 128
                        ecbState = i8
                        val i10 = i8 + 41
                        cbcState = i10 % 128
                        return false
                    }
                    if (session.isTransactionObject != other.isTransactionObject) {
                        val i7 = ecbState + 73
                        cbcState = i7 % 128
                        return i7 % 2 == 0
                    }
                    // List inequality is element-wise through the list's own equals, so two
                    // separate lists holding equal errors in the same order pass.
                    if (session.healthCheckErrors != other.healthCheckErrors) {
                        val i7 = ecbState
                        val i8 = i7 and 0x49
                        val i9 = (i7 xor 0x49 or i8) shl 1
                        val i10 = -(i8.inv() and (i7 or 0x49))
                        val i11 = (i9 xor i10) + ((i9 and i10) shl 1)
                        cbcState = i11 % 128
                        val i13 = i7 xor 0x61
                        val i14 = ((i7 and 0x61 or i13) shl 1) - i13
                        cbcState = i14 % 128
                        return false
                    }
                    // Reached only when all five fields match.
                    val i7 = cbcState
                    val i8 = i7 and 0x39
                    val i9 = i7 xor 0x39 or i8
                    val i10 = (i8 and i9) + (i9 or i8)
                    ecbState = i10 % 128
                    if (i10 % 2 != 0) {
                        30 / 0
                    }
                    return true
                }
                // The status strings differ.
                val i7 = cbcState
                val i8 = ((i7 or 0x21) shl 1) - (i7 xor 0x21)
                ecbState = i8 % 128
                return false
            }

            /**
             * Copies the receiver's first four fields into an array in constructor order, puts the
             * new list in the last slot and builds a fresh Session. The receiver is left
             * untouched.
             */
            private fun replaceHealthCheckErrors(args: Array<Any?>): Any? {
                val fields = arrayOfNulls<Any>(5)
                val session = args[0] as Session
                // The list is stored as-is in the last slot; like the constructor's, it is never null.
                val list = args[1] as List<*>
                val i1 = cbcState
                val i2 = i1 and 0x4f
                val i3 = i1 or 0x4f
                val i4 = (i2 and i3) + (i2 or i3)
                ecbState = i4 % 128
                fields[0] = session.status
                fields[1] = session.sessionResultJson
                fields[2] = session.notAuth
                val i6 = ((i1 or 0x15) shl 1) - (i1 xor 0x15)
                ecbState = i6 % 128
                fields[3] = session.isTransactionObject
                fields[4] = list
                // Uptime, thread id and pid only fill the unused dispatcher parameters.
                val uptime = SystemClock.uptimeMillis().toInt()
                val threadId = Thread.currentThread().id.toInt()
                val pid = Process.myPid()
                // 1244144660 + (-1244144653) = 7, the constructor branch, so the array's order
                // must match the constructor's parameters.
                val copy = dispatch(Process.getStartUptimeMillis().toInt(), threadId, uptime, 1244144660, -1244144653, pid, fields) as Session
                val i10 = cbcState + 24
                // Inverting and adding twice the value gives i10 - 1, so i11 is cbcState + 23.
                val i11 = i10.inv() + (i10 shl 1)
                ecbState = i11 % 128
                if (i11 % 2 != 0) {
                    throw NullPointerException()
                }
                return copy
            }

            /**
             * Builds a Session through selector 7 rather than calling the constructor directly, so
             * the arguments go through the dispatcher's casts.
             */
            private fun create(
                status: String,
                sessionResultJson: String,
                notAuth: Boolean?,
                isTransactionObject: Boolean?,
                healthCheckErrors: List<HealthCheckError>,
            ): Session {
                val args = arrayOf<Any?>(status, sessionResultJson, notAuth, isTransactionObject, healthCheckErrors)
                val uptime = SystemClock.uptimeMillis().toInt()
                val threadId = Thread.currentThread().id.toInt()
                val pid = Process.myPid()
                return dispatch(Process.getStartUptimeMillis().toInt(), threadId, uptime, 1244144660, -1244144653, pid, args) as Session
            }

            /**
             * Routes a member to its body: the selector is keyA + keyB, the other numbers are noise.
             */
            @Suppress("UNCHECKED_CAST")
            @JvmStatic
            private fun dispatch(noiseA: Int, noiseB: Int, noiseC: Int, keyA: Int, keyB: Int, noiseD: Int, args: Array<Any?>): Any? =
                when (keyA + keyB) {
                    // Selectors 0, 2, 3, 5 and 8 return the field of the Session in slot 0
                    // directly, without touching either counter.
                    0 -> (args[0] as Session).status
                    1 -> replaceHealthCheckErrors(args)
                    2 -> (args[0] as Session).sessionResultJson
                    3 -> (args[0] as Session).healthCheckErrors
                    4 -> isEqual(args)
                    5 -> (args[0] as Session).notAuth
                    6 -> describe(args)
                    // The list cast is unchecked, so a list of another element type is accepted
                    // here and fails only when an element is later used as a HealthCheckError.
                    7 -> Session(args[0] as String, args[1] as String, args[2] as Boolean?, args[3] as Boolean?,
                        args[4] as List<HealthCheckError>)
                    8 -> (args[0] as Session).isTransactionObject
                    else -> (args[0] as Session).run {
                        arrayOf<Any?>(status, sessionResultJson, notAuth, isTransactionObject, healthCheckErrors).contentHashCode()
                    }
                }

            /**
             * -775541797 + 775541798 = 1, so this routes to replaceHealthCheckErrors and returns a
             * new Session carrying the given list.
             */
            @JvmStatic
            public fun copyWithHealthCheckErrors(session: Session, list: List<*>): Session {
                // The list is passed as List<*> with no element check, so its contents are not
                // validated before the copy is built.
                val args = arrayOf<Any?>(session, list)
                val uptime = SystemClock.uptimeMillis().toInt()
                val cpuTime = Process.getElapsedCpuTime().toInt()
                val priority = Thread.currentThread().priority
                return dispatch(Runtime.getRuntime().maxMemory().toInt(), cpuTime, uptime, -775541797, 775541798, priority, args) as Session
            }
        }

        /**
         * 918313778 + (-918313772) = 6, the describe branch.
         */
        override fun toString(): String {
            val args = arrayOf<Any?>(this)
            val pid = Process.myPid()
            val elapsed = SystemClock.elapsedRealtime().toInt()
            val activeCount = Thread.activeCount()
            return dispatch(Thread.activeCount(), elapsed, pid, 918313778, -918313772, activeCount, args) as String
        }

        /**
         * 1028411167 + (-1028411162) = 5, so this returns the stored flag, null included.
         */
        public fun getNotAuth(): Boolean? {
            val args = arrayOf<Any?>(this)
            // The random value only fills an unused dispatcher parameter and has no effect on the
            // result.
            val nextInt = Random().nextInt()
            val priority = Thread.currentThread().priority
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(SystemClock.elapsedRealtime().toInt(), priority, nextInt, 1028411167, -1028411162, freeMemory, args) as Boolean?
        }

        /**
         * -96512905 + 96512914 = 9, which matches no listed branch and so falls to the else hash.
         */
        override fun hashCode(): Int {
            val args = arrayOf<Any?>(this)
            val totalMemory = Runtime.getRuntime().totalMemory().toInt()
            val pid = Process.myPid()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            return dispatch(Process.getStartUptimeMillis().toInt(), pid, totalMemory, -96512905, 96512914, cpuTime, args) as Int
        }

        /**
         * The two keys cancel to 0, the status branch.
         */
        public fun getStatus(): String {
            val args = arrayOf<Any?>(this)
            val pid = Process.myPid()
            val threadId = Thread.currentThread().id.toInt()
            val startUptime = Process.getStartUptimeMillis().toInt()
            return dispatch(SystemClock.uptimeMillis().toInt(), threadId, pid, -858685389, 858685389, startUptime, args) as String
        }

        /**
         * 2062602713 + (-2062602711) = 2, the sessionResultJson branch; the bounded random number
         * is only filler.
         */
        public fun getSessionResultJson(): String {
            val args = arrayOf<Any?>(this)
            val nextInt = Random().nextInt(904950997)
            val startUptime = Process.getStartUptimeMillis().toInt()
            val cpuTime = Process.getElapsedCpuTime().toInt()
            return dispatch(Thread.currentThread().id.toInt(), startUptime, nextInt, 2062602713, -2062602711, cpuTime, args) as String
        }

        /**
         * 1696105801 + (-1696105793) = 8, the isTransactionObject branch.
         */
        public fun getIsTransactionObject(): Boolean? {
            val args = arrayOf<Any?>(this)
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val threadId = Thread.currentThread().id.toInt()
            val activeCount = Thread.activeCount()
            return dispatch(Process.myUid(), threadId, startElapsed, 1696105801, -1696105793, activeCount, args) as Boolean?
        }

        /**
         * -2128343899 + 2128343902 = 3, which returns the stored list itself rather than a copy.
         */
        @Suppress("UNCHECKED_CAST")
        public fun getHealthCheckErrors(): List<HealthCheckError> {
            val args = arrayOf<Any?>(this)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val nextInt = Random().nextInt()
            val nextInt1 = Random().nextInt()
            return dispatch(Thread.currentThread().priority, nextInt, maxMemory, -2128343899, 2128343902, nextInt1, args) as List<HealthCheckError>
        }

        /**
         * -837021711 + 837021715 = 4, the isEqual branch, with this in slot 0 and other in slot 1.
         */
        override fun equals(other: Any?): Boolean {
            val args = arrayOf<Any?>(this, other)
            val startElapsed = Process.getStartElapsedRealtime().toInt()
            val startElapsed1 = Process.getStartElapsedRealtime().toInt()
            val freeMemory = Runtime.getRuntime().freeMemory().toInt()
            return dispatch(Process.getStartUptimeMillis().toInt(), startElapsed1, startElapsed, -837021711, 837021715, freeMemory, args) as Boolean
        }
    }
}
