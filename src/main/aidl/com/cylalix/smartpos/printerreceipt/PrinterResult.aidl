package com.cylalix.smartpos.printerreceipt; parcelable PrinterResult;
