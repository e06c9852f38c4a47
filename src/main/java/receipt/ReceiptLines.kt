package receipt

import io.weldaria.softpos.core.data.dto.TransactionReceipt

/** A receipt as the lines that the screens show, the customer display shows and the printer prints. */
object ReceiptLines {

    @JvmStatic
    fun summary(receipt: TransactionReceipt): List<String> = listOf(
        receipt.merchant().name.en,
        receipt.merchant().address.en,
        "TID ${receipt.tid()}",
        "${receipt.startDate()} ${receipt.start_time}",
        "",
        receipt.transactionType().name.en,
        receipt.cardScheme().name.en,
        receipt.pan(),
        "${receipt.amountAuthorized().label.en}: ${amount(receipt.amountAuthorized().value)} ${receipt.currency().en}",
        receipt.statusMessage().en,
    ) + listOfNotNull(
        receipt.approval_code?.let { "${it.label.en}: ${it.value}" },
        if (receipt.is_reversed) "REVERSED" else null,
        if (receipt.is_refunded) "REFUNDED" else null,
        receipt.customer_reference_number?.let { "Ref. $it" },
    ) + listOf(
        "RRN ${receipt.retrievalReferenceNumber()}",
        "STAN ${receipt.systemTraceAuditNumber()}",
        receipt.receipt_line_one.en,
        receipt.receipt_line_two.en,
    )

    @JvmStatic
    fun details(receipt: TransactionReceipt): List<String> = summary(receipt) + listOf(
        "",
        "Receipt ${receipt.receiptId()}",
        "Transaction ${receipt.transaction_uuid}",
        "Sponsor ${receipt.cardSchemeSponsor()}",
        "Entry ${receipt.entry_mode}",
        "Expiry ${receipt.card_expiration}",
        "${receipt.amountOther().label.en}: ${amount(receipt.amountOther().value)}",
        "Software ${receipt.posSoftwareVersionNumber()}",
        receipt.qr_code,
    )

    /** Minor units as major.minor. */
    private fun amount(minor: String): String = minor.toLongOrNull()?.let { "%d.%02d".format(it / 100, it % 100) } ?: minor
}
