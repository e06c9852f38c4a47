package core

/**
 * The outcome of an operation of the payment plugin, one class a kind; ResultBundleMapper reads each
 * through its dispatch.
 */
sealed class OperationResult {
    class LoginResult(
        private val isLoginSucceed: Boolean,
        private val healthCheckErrors: List<HealthCheckError>?,
        private val serverMessage: String?,
        private val keyedValue: String?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(noise0: Int, noise1: Int, keyA: Int, args: Array<Any?>, noise2: Int, keyB: Int, noise3: Int): Any? {
                val result = args[0] as LoginResult
                return when (keyA + keyB) {
                    0 -> result.isLoginSucceed
                    1 -> result.healthCheckErrors
                    4 -> result.serverMessage
                    else -> result.keyedValue
                }
            }
        }
    }

    class LogoutResult(
        private val isLoggedOutSucceed: Boolean,
        private val notLoggedIn: Boolean?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(keyA: Int, noise0: Int, noise1: Int, keyB: Int, args: Array<Any?>, noise2: Int, noise3: Int): Any? {
                val result = args[0] as LogoutResult
                return when (keyA + keyB) {
                    0 -> result.isLoggedOutSucceed
                    else -> result.notLoggedIn
                }
            }
        }
    }

    class TransactionResult(
        private val isSucceed: Boolean,
        private val invalidArgs: Boolean?,
        private val serverMessage: String?,
        private val networkType: String?,
        private val notAuth: Boolean?,
        private val invalidAdminPin: Boolean?,
        private val isNewTransaction: Boolean?,
        private val receiptJson: String?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(noise0: Int, noise1: Int, noise2: Int, noise3: Int, keyA: Int, args: Array<Any?>, keyB: Int): Any? {
                val result = args[0] as TransactionResult
                return when (keyA + keyB) {
                    0 -> result.invalidAdminPin
                    1 -> result.notAuth
                    2 -> result.isSucceed
                    3 -> result.networkType
                    5 -> result.receiptJson
                    9 -> result.healthCheckErrors
                    11 -> result.isNewTransaction
                    12 -> result.serverMessage
                    else -> result.invalidArgs
                }
            }
        }
    }

    class AdminPinResult(
        private val isSucceed: Boolean,
        private val serverMessage: String?,
        private val invalidAdminPin: Boolean?,
        private val notAuth: Boolean?,
        private val receiptJson: String?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(keyA: Int, noise0: Int, noise1: Int, keyB: Int, noise2: Int, noise3: Int, args: Array<Any?>): Any? {
                val result = args[0] as AdminPinResult
                return when (keyA + keyB) {
                    0 -> result.healthCheckErrors
                    2 -> result.isSucceed
                    3 -> result.invalidAdminPin
                    4 -> result.receiptJson
                    6 -> result.notAuth
                    else -> result.serverMessage
                }
            }
        }
    }

    class StatusResult(
        private val status: String?,
        private val receiptJson: String?,
        private val notAuth: Boolean?,
        private val isTransactionObject: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(noise0: Int, noise1: Int, noise2: Int, keyA: Int, keyB: Int, noise3: Int, args: Array<Any?>): Any? {
                val result = args[0] as StatusResult
                return when (keyA + keyB) {
                    0 -> result.status
                    2 -> result.receiptJson
                    3 -> result.healthCheckErrors
                    5 -> result.isTransactionObject
                    else -> result.notAuth
                }
            }
        }
    }

    class ReconciliationResult(
        private val isSucceed: Boolean,
        private val serverMessage: String?,
        private val reconciliationPageResultJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(noise0: Int, noise1: Int, noise2: Int, keyA: Int, args: Array<Any?>, keyB: Int, noise3: Int): Any? {
                val result = args[0] as ReconciliationResult
                return when (keyA + keyB) {
                    1 -> result.healthCheckErrors
                    2 -> result.isSucceed
                    3 -> result.reconciliationPageResultJson
                    4 -> result.serverMessage
                    else -> result.notAuth
                }
            }
        }
    }

    class ReceiptInfoResult(
        private val isSucceed: Boolean,
        private val serverMessage: String?,
        private val receiptJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(noise0: Int, noise1: Int, keyA: Int, noise2: Int, noise3: Int, args: Array<Any?>, keyB: Int): Any? {
                val result = args[0] as ReceiptInfoResult
                return when (keyA + keyB) {
                    1 -> result.notAuth
                    2 -> result.healthCheckErrors
                    4 -> result.receiptJson
                    8 -> result.isSucceed
                    else -> result.serverMessage
                }
            }
        }
    }

    class TransactionPageResult(
        private val isSucceed: Boolean,
        private val serverMessage: String?,
        private val transactionPageResultJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(keyA: Int, noise0: Int, noise1: Int, args: Array<Any?>, noise2: Int, noise3: Int, keyB: Int): Any? {
                val result = args[0] as TransactionPageResult
                return when (keyA + keyB) {
                    0 -> result.transactionPageResultJson
                    1 -> result.healthCheckErrors
                    3 -> result.isSucceed
                    4 -> result.serverMessage
                    else -> result.notAuth
                }
            }
        }
    }

    class ReceiptDataResult(
        private val isSucceed: Boolean,
        private val serverMessage: String?,
        private val receiptJson: String?,
        private val notAuth: Boolean?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(noise0: Int, args: Array<Any?>, keyA: Int, noise1: Int, noise2: Int, keyB: Int, noise3: Int): Any? {
                val result = args[0] as ReceiptDataResult
                return when (keyA + keyB) {
                    0 -> result.isSucceed
                    2 -> result.receiptJson
                    6 -> result.notAuth
                    7 -> result.healthCheckErrors
                    else -> result.serverMessage
                }
            }
        }
    }

    class ReceiptResult(
        private val isSucceed: Boolean,
        private val serverMessage: String?,
        private val notAuth: Boolean?,
        private val receiptJson: String?,
        private val healthCheckErrors: List<HealthCheckError>?
    ) : OperationResult() {
        companion object {
            /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
            @JvmStatic
            fun dispatch(keyA: Int, noise0: Int, noise1: Int, args: Array<Any?>, noise2: Int, noise3: Int, keyB: Int): Any? {
                val result = args[0] as ReceiptResult
                return when (keyA + keyB) {
                    1 -> result.isSucceed
                    2 -> result.receiptJson
                    3 -> result.notAuth
                    6 -> result.healthCheckErrors
                    else -> result.serverMessage
                }
            }
        }
    }
}
