/*
 * Keeps a set of background checks running on an IO coroutine scope and holds a table of device
 * statuses, each false at start. Every public entry point goes through dispatch, which folds its
 * seven integer arguments into a selector. One selector value starts or restarts the jobs through
 * ensureJobs, another returns the statuses flagged true, and any other returns the shared map
 * itself. Each job body comes from a factory method that returns a suspend lambda, and ensureJobs
 * launches a fresh one only for a handle that is null or no longer active, so a repeated call
 * leaves running jobs alone.
 */
package o

import java.util.Collections
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineJobs {

    /**
     * Handles of the jobs launched by ensureJobs. Each is null until its first launch, and a
     * finished or cancelled handle is replaced on the next call.
     */
    private var dimensionPixelOffsetJob: Job? = null
    private var dimensionPixelSizeJob: Job? = null
    private var fractionJob: Job? = null
    private var identifierJob: Job? = null
    private var integerJob: Job? = null
    private var intArrayJob: Job? = null
    private var layoutJob: Job? = null
    private var movieJob: Job? = null
    private var quantityStringJob: Job? = null
    private var resourceEntryNameJob: Job? = null
    private var resourceNameJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * One entry per listed DeviceStatus, all false at start. The synchronizedMap wrapper
     * serializes single reads and writes from several threads, but iteration still needs the
     * explicit lock taken in enabledKeys.
     */
    private val drawableCanonical: MutableMap<DeviceStatus, Boolean> =
        Collections.synchronizedMap(
            mutableMapOf<DeviceStatus, Boolean>(
                DeviceStatus.TerminalUpdating to false,
                DeviceStatus.TerminalReconciling to false,
                DeviceStatus.AppUpdateRequired to false,
                DeviceStatus.NfcDisable to false,
                DeviceStatus.LocationMissing to false,
                DeviceStatus.LocationPermissionMissing to false,
                DeviceStatus.NfcNotFound to false,
                DeviceStatus.NotSecure to false,
                DeviceStatus.DeveloperModeOn to false,
                DeviceStatus.NoConnectivity to false,
                DeviceStatus.VpnDetected to false,
                DeviceStatus.BaseLineFailed to false,
                DeviceStatus.PhoneStateDisabled to false,
                DeviceStatus.OtherRestriction to false,
            ),
        )

    /**
     * Runs copyTaskBody's block inside the same coroutine only when isLollipop() returns false.
     * When it returns true, the job finishes at once without doing anything.
     */
    private fun copyDefaultTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
            isLollipop().takeUnless { it }?.let {
                copyTaskBody().invoke(this)
            }
        }
    }

    private fun copyTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    AppDispatchers.main().executing(
                    reportPseudoStatusB().toString(),
                    reportPseudoStatusC(),
                )
        }
    }

    @JvmStatic
    fun start() {
        // The result is discarded, so start has an effect only when dispatch takes the branch that
        // calls ensureJobs.
        dispatch(
            -895991341,
            Random().nextInt(),
            Thread.currentThread().priority,
            emptyArray(),
            Random().nextInt(1074726780),
            895991342,
            Random().nextInt(),
        )
    }

    @JvmStatic
    fun snapshotTerminals(): List<DeviceStatus> {
        // The non-null List cast holds only when dispatch returns enabledKeys(). A null result or
        // the map from the other branch makes the cast throw.
        return dispatch(
            1249528149,
            Random().nextInt(1891175844),
            android.os.Process.getStartElapsedRealtime().toInt(),
            emptyArray(),
            Thread.currentThread().id.toInt(),
            -1249528147,
            android.os.Process.getStartElapsedRealtime().toInt(),
        ) as List<DeviceStatus>
    }

    @JvmStatic
    fun snapshotMap(): Map<DeviceStatus, Boolean> {
        // On success the caller gets the live synchronized map, not a copy, so later changes show
        // through and iterating it needs a lock on the map.
        return dispatch(
            1581171004,
            android.os.Process.myPid(),
            Random().nextInt(),
            emptyArray(),
            android.os.Process.getElapsedCpuTime().toInt(),
            -1581171004,
            Thread.currentThread().id.toInt(),
        ) as Map<DeviceStatus, Boolean>
    }

    /** Launches every background job that is not currently active. */
    private fun ensureJobs() {
        // isActive != true is also true for a null handle. The first call therefore launches every
        // job, and later calls relaunch only those no longer active.
        if (layoutJob?.isActive != true) {
            layoutJob = scope.launch(block = copyDefaultTaskBody())
        }
        if (quantityStringJob?.isActive != true) {
            quantityStringJob = scope.launch(block = copyTaskBody())
        }
        if (identifierJob?.isActive != true) {
            identifierJob = scope.launch(block = cardOptionTaskBody())
        }
        if (fractionJob?.isActive != true) {
            fractionJob = scope.launch(block = nameTaskBody())
        }
        if (integerJob?.isActive != true) {
            integerJob = scope.launch(block = stringTaskBody())
        }
        if (dimensionPixelSizeJob?.isActive != true) {
            dimensionPixelSizeJob = scope.launch(block = equalsTaskBody())
        }
        if (resourceNameJob?.isActive != true) {
            resourceNameJob = scope.launch(block = hashTaskBody())
        }
        if (dimensionPixelOffsetJob?.isActive != true) {
            dimensionPixelOffsetJob = scope.launch(block = idTaskBody())
        }
        if (intArrayJob?.isActive != true) {
            intArrayJob = scope.launch(block = crcTaskBody())
        }
        if (resourceEntryNameJob?.isActive != true) {
            val task = component1TaskBody()
            Runtime.getRuntime().totalMemory()
            android.os.Process.myPid()
            resourceEntryNameJob = scope.launch(block = task)
        }
        if (movieJob?.isActive != true) {
            movieJob = scope.launch(block = component2TaskBody())
        }
    }

    /** Selects the operation from the arguments: 1 starts the jobs, 2 lists enabled keys, else the map. */
    @JvmStatic
    fun dispatch(
        digestTag: Int,
        savedCbc: Int,
        digest: Int,
        cipherSlab: Array<Any?>,
        authTagLen: Int,
        ivLen: Int,
        maskedFlags: Int,
    ): Any? {
        // Every step below wraps on Int overflow rather than failing, so the selector is a fixed
        // function of the arguments, and the same arguments always pick the same branch.
        val maskA = (digestTag or ivLen or maskedFlags).inv()
        val invertedIv = ivLen.inv()
        val maskB = (invertedIv or maskedFlags).inv() or (maskedFlags.inv() or digestTag).inv()
        val maskC = (maskedFlags or digestTag.inv()).inv() or invertedIv
        val sum = digestTag + ivLen + authTagLen + -2044576983 * digest + 1743660113 * savedCbc
        val sumSquared = sum * sum
        val mixed = digestTag * 2048727874 - 782056376 + ivLen * 2048728756 + maskA * -441 + maskB * -441 +
            maskC * 441 + authTagLen * 2048728315 + digest * 2142076211 + savedCbc * -1448904853 +
            sumSquared * 1885470720
        val selector = 1047202342 * digestTag - 713031680 + 164951516 * ivLen + maskA * 441125413 +
            441125413 * maskB + -441125413 * maskC + 606076928 * authTagLen + 689963008 * digest +
            -299892736 * savedCbc + -1081737216 * sumSquared + mixed * mixed * -1618345984
        // Only the exact values 1 and 2 have their own branch. Every other selector value, however
        // large or negative, returns the map.
        return when (selector) {
            1 -> {
                ensureJobs()
                null
            }

            2 -> enabledKeys()

            else -> drawableCanonical
        }
    }

    /**
     * The map is locked while filtering because the synchronizedMap wrapper does not guard
     * iteration itself. The list made by toList stays valid after the lock is released, and it is
     * empty while every value is still false.
     */
    private fun enabledKeys(): List<DeviceStatus> =
        synchronized(drawableCanonical) { drawableCanonical.filterValues { it }.keys.toList() }

    /**
     * The steps run in order within one coroutine, so both executing calls return before
     * PlatformCaps.validate() is reached.
     */
    private fun cardOptionTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    AppDispatchers.main().executing(reportWlanMark(), reportWlanC())
                    AppDispatchers.main().executing(reportDeviceLabelA(), reportDeviceLabelB())
                    PlatformCaps.validate()
                }
    }

    private fun crcTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    AppDispatchers.main().executing(reportEcoId(), reportShortCodeA())
                    // The Boolean from hasCapability is discarded; the job keeps no result of its
                    // own.
                    GuardCapabilityChecks.hasCapability("gateKeeperGuard")
                }
    }

    private fun equalsTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    GuardCapabilityChecks.hasCapability("startNetObsRegistration")
                    PlatformCaps.system()
                }
    }

    private fun hashTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    PlatformCaps.multi()
                    GuardCapabilityChecks.hasCapability("registerClassExposureRegister")
                }
    }

    private fun idTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    AppDispatchers.main().executing(reportAltCodeB(), reportAltCodeC())
                    trustWatcher.validate()
                }
    }

    private fun component1TaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    ProcessPrealloc.invoke(
                        sourceCode(
                            keyStore(),
                            (-1654606244 or minProvisioningPid) xor minProvisioningPid,
                            maxProvisioningHandleInt() and -1504488047,
                        ),
                    )
                }
    }

    private fun component2TaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    // In effect the test passes when thresholdPct() is at most 5 below
                    // highPressurePct(), or above it. For example, 90 against 95 calls downRamp,
                    // while 89 does not.
                    thresholdPct().takeIf { it >= highPressurePct() || it + 5 >= highPressurePct() }?.apply {
                        downRamp()
                    }
                }
    }

    private fun stringTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    // Fires when lastNavicPrn() is at most 10 below lastTotalPrn(), or above it.
                    // For example, 30 against 40 calls signalRamp, while 29 does not.
                    lastNavicPrn().takeIf { it >= lastTotalPrn() || it + 10 >= lastTotalPrn() }?.apply { signalRamp() }
                }
    }

    private fun nameTaskBody(): suspend CoroutineScope.() -> Unit {
        return {
                    // The margin here is 11. For example, 20 against a lastSvidM1() of 31 emits
                    // band "M1", while 19 does not.
                    lastSvidPrn().takeIf { it >= lastSvidM1() || it + 11 >= lastSvidM1() }?.apply { emitBand("M1") }
                }
    }

}
