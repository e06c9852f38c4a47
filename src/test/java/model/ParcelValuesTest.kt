package model

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The request and result values that travel in bundles: each comes back from a Parcel equal to what
 * went in, through its own writeToParcel, CREATOR and routers.
 */
@RunWith(RobolectricTestRunner::class)
class ParcelValuesTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel).also { assertEquals(0, parcel.dataAvail()) }
        } finally {
            parcel.recycle()
        }
    }

    private fun bytes(value: Parcelable): ByteArray {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun requestsComeBackFromAParcel() {
        val page = ParcelableRequest.PageRequest(2, 25, "1700000000000", null)
        assertEquals(page, roundTrip(page, ParcelableRequest.PageRequest.CREATOR))
        val receipt = ParcelableRequest.ReceiptRequest("t-1", true)
        assertEquals(receipt, roundTrip(receipt, ParcelableRequest.ReceiptRequest.CREATOR))
        val search = requests.Request.SearchQuery(1, 10, "a", "b", "crn", "true", "false")
        assertEquals(search, roundTrip(search, requests.Request.SearchQuery.CREATOR))
        assertEquals(10, search.getPageSize())
        val list = requests.TransactionRequest.TransactionListRequest(3, 5, "s", "e", "crn", null, "true")
        assertEquals(list, roundTrip(list, requests.TransactionRequest.TransactionListRequest.CREATOR))
        val byUuid = requests.Request.GetTransactionByUuid("t-2", false)
        assertEquals(byUuid, roundTrip(byUuid, requests.Request.GetTransactionByUuid.CREATOR))
        val reverse = transaction.TransactionRequest.Reverse("t-3", true)
        assertEquals(reverse, roundTrip(reverse, transaction.TransactionRequest.Reverse.CREATOR))
        // A reverse read back with no uuid answers the missing id, not a throw.
        assertEquals(null, roundTrip(transaction.TransactionRequest.Reverse(null, false), transaction.TransactionRequest.Reverse.CREATOR).transactionId())
        val export = transaction.TransactionRequest.ReceiptExport("t-4", "s-1", "log", true, false)
        // No equals of its own: the copy must write the same bytes.
        assertEquals(bytes(export).toList(), bytes(roundTrip(export, transaction.TransactionRequest.ReceiptExport.CREATOR)).toList())
    }

    @Test
    fun paymentsComeBackFromAParcel() {
        val refund = payment.PaymentRequest.Refund("refund", 500, "t-5", "crn", true, "s-2", false, "1234", "r-1")
        assertEquals(refund, roundTrip(refund, payment.PaymentRequest.Refund.CREATOR))
        assertEquals(500L, refund.getAmount())
        val reconcile = payment.PaymentRequest.Reconcile("r-2", true, null)
        assertEquals(reconcile, roundTrip(reconcile, payment.PaymentRequest.Reconcile.CREATOR))
        val purchase = Transaction.Payment("purchase", 900, "t-6", "crn", true, null, false, null, "r-3")
        assertEquals(purchase.toString(), roundTrip(purchase, Transaction.Payment.CREATOR).toString())
        val item = ParcelableItem.Entry("title", 7, "sub", "desc", true, "label", false, "caption", "content")
        assertEquals(item, roundTrip(item, ParcelableItem.Entry.CREATOR))
        assertEquals("label", item.getLabel())
        val mobile = ParcelableModel.Contact.Mobile("0500000000", "t-7", "com.caller")
        assertEquals(mobile, roundTrip(mobile, ParcelableModel.Contact.Mobile.CREATOR))
        val email = o.Card.BaseCard.Email("a@shop.test", "t-8", "com.caller")
        assertEquals(email, roundTrip(email, o.Card.BaseCard.Email.CREATOR))
    }
}
