/*
 * Defines navigation actions from the start destination to a reversal screen and to a session
 * screen. Each action pairs a fixed action id with a Bundle of arguments that is rebuilt on every
 * read. Equality, hashing and toString all go by the carried values, so two actions with equal
 * arguments compare equal.
 */
package app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class StartDestinationFragmentDirections {


    private class ActionStartDestinationFragmentToReversalFragment(

        private val transactionUuid: String,
       private val isReceiptEnable: Boolean,
    ) : NavDirections{


        /**
         * Resolved once per instance; both actions read their ids from the generated R class.
         */
        override val actionId: Int = R.id.action_startDestinationFragment_to_reversalFragment

        override fun hashCode(): Int {
            // Worked example: a uuid hash of 5 with the flag true gives 5*31+1 = 156, false gives
            // 155; large hashes wrap silently in Int arithmetic.
            return transactionUuid.hashCode() * 31 + (if (isReceiptEnable) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {

            if (this === other) return true

            // Compares exact runtime classes, so a subclass instance never equals this one.
            if (other == null || javaClass != other.javaClass) return false

            val intent = other as ActionStartDestinationFragmentToReversalFragment

            if ((transactionUuid != intent.transactionUuid))
                return false
            if (isReceiptEnable != intent.isReceiptEnable) return false

            return true
        }


        override fun toString(): String {
            return "ActionStartDestinationFragmentToReversalFragment(transactionUuid=${transactionUuid}, isReceiptEnable=${isReceiptEnable})"
        }


        override val arguments: Bundle

            get() {

                // A fresh Bundle per read means a caller mutating it cannot change later reads.
                val args = Bundle()

                args.putString("transactionUuid", transactionUuid)
                args.putBoolean("isReceiptEnable", isReceiptEnable)

               return (args)
            }
    }


    private class ActionStartDestinationFragmentToSessionFragment(
        private val data: SessionModels.SessionData
    ) : NavDirections {

        override val actionId: Int = R.id.action_startDestinationFragment_to_sessionFragment

        override val arguments: Bundle
            get() {
                val arguments = Bundle()
                // Parcelable is preferred over Serializable when the type supports both
                if (Parcelable::class.java.isAssignableFrom(SessionModels.SessionData::class.java)) {
                    arguments.putParcelable("data", data as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SessionModels.SessionData::class.java)) {
                    arguments.putSerializable("data", data as Serializable)
                } else {
                    throw UnsupportedOperationException(SessionModels.SessionData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return (arguments)
            }

        override fun toString(): String {
            return "ActionStartDestinationFragmentToSessionFragment(data=$data)"
        }

        override fun hashCode(): Int {
            // Hash and equality depend only on SessionData's own equals and hashCode.
            return data.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false

            val intent = other as ActionStartDestinationFragmentToSessionFragment

            return if ((data != intent.data)) false else true
        }
    }
}
