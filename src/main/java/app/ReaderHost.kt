package app

import android.content.Context

/** The reader screen, whose receipts ReceiptNavigationLambda hands on. */
typealias ReceiptFragment = o.TransactionReaderFragment

/** The receipt screens' view model, where the receipts go before the receipt screen opens. */
typealias ReceiptStore = o.TransactionReceiptViewModel

/** The activity that shows the reader's presentation. */
typealias ReaderHostActivity = io.weldaria.softpos.MainActivity

/** The reader's presentation on the customer display. */
typealias ReaderPresentation = o.SafePresentation

/** key1 + key2 of 28: whether the context in args[0] has a customer display (o.isReaderAvailable). */
object SecondaryDisplayCheck {
    @JvmStatic
    fun dispatch(key1: Int, noise1: Int, args: Array<Any?>, noise2: Int, noise3: Int, noise4: Int, key2: Int): Any? {
        if (key1 + key2 != 28) throw IllegalArgumentException("no member ${key1 + key2}")
        return o.isReaderAvailable(args[0] as Context)
    }
}

/** key1 + key2 of 5: whether the reader's presentation is on (o.ReaderSession). */
object ReaderDisplaySettings {
    @JvmStatic
    fun dispatch(key1: Int, noise1: Int, args: Array<Any?>, key2: Int, noise2: Int, noise3: Int, noise4: Int): Any? {
        if (key1 + key2 != 5) throw IllegalArgumentException("no member ${key1 + key2}")
        return o.ReaderSession.isActive()
    }
}
