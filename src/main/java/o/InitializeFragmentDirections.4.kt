/*
 * Builds a navigation action that hands a Payload to the next screen. The nested class gives a
 * fixed action id and puts its payload into a Bundle under the key "data". It chooses Parcelable
 * or Serializable by checking Payload's declared class. Equality and hash depend only on the
 * payload.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import o.LoginModels.Jwt.Payload
import java.io.Serializable

public class InitializeFragmentDirections {

    internal class ActionInitializeFragmentToJwtLoginFragment(
        private val data: Payload
    ) : NavDirections {
        // Navigation action id
        private val actionId: Int = 2131296334

        public override fun getActionId(): Int =
            actionId

        public override fun getArguments(): android.os.Bundle {
            val result = Bundle()
            // The check runs on Payload's class rather than the runtime object, so Parcelable wins
            // when both apply.
            if (Parcelable::class.java.isAssignableFrom(Payload::class.java)) {
                result.putParcelable("data", data as android.os.Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Payload::class.java)) {
                result.putSerializable("data", data as java.io.Serializable)
            } else {
                // Throws whenever the arguments are built if Payload implements neither interface.
                throw UnsupportedOperationException("${Payload::class.java.name}" +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        public override fun hashCode(): Int {
            return data.hashCode()
        }

        /**
         * Equal payloads make equal actions, which agrees with hashCode.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionInitializeFragmentToJwtLoginFragment) return false
            return data == other.data
        }

        public override fun toString(): String {
            return "ActionInitializeFragmentToJwtLoginFragment(data=$data)"
        }
    }
}
