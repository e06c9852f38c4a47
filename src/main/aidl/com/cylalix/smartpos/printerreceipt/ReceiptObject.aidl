package com.cylalix.smartpos.printerreceipt; parcelable ReceiptObject;
