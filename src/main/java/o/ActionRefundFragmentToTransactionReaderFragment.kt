/*
 * Describes the navigation from the refund screen to the transaction reader screen, carrying a
 * refund payload and an optional session. Each read of arguments builds a new Bundle and stores
 * each value as Parcelable or Serializable, chosen by checking its declared class.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.weldaria.softpos.core.data.dto.Session
import o.RefundPayload.Data
import java.io.Serializable

/**
 * The session defaults to null, since the factory in RefundFragmentDirections passes only the
 * data.
 */
internal data class ActionRefundFragmentToTransactionReaderFragment(
    val data: Data,
    val session: Session? = null
) : NavDirections {
    override val actionId: Int = R.id.action_refundFragment_to_transactionReaderFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(Data::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Data::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                throw UnsupportedOperationException(Data::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Session::class.java)) {
                // The nullable cast lets a null session be stored under "session" instead of
                // failing.
                result.putParcelable("session", this.session as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Session::class.java)) {
                result.putSerializable("session", this.session as Serializable?)
            } else {
                throw UnsupportedOperationException(Session::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
