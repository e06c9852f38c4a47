package sdk

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The local payments: each payment taken on the device, kept until the server has settled it.
 */
class WeldariaDao(private val helper: SupportSQLiteOpenHelper) {

    /**
     * Stores the state the server gave the receipts' transactions, and its message.
     */
    suspend fun updateLocalReconcileData(receipts: List<TransactionReceipt>, criteria: ReconcileCriteria, message: String) =
        withContext(Dispatchers.IO) {
            val db = helper.writableDatabase
            db.beginTransaction()
            try {
                for (receipt in receipts) {
                    val values = ContentValues().apply {
                        put("status", criteria.name)
                        put("message", message)
                    }
                    db.update(TABLE, SQLiteDatabase.CONFLICT_NONE, values, "uuid = ?", arrayOf(receipt.transaction_uuid))
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

    companion object {
        const val TABLE = "local_payments"
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS local_payments (uuid TEXT PRIMARY KEY NOT NULL, " +
            "amount TEXT NOT NULL, is_reversal INTEGER NOT NULL, status TEXT, message TEXT)"
    }
}
