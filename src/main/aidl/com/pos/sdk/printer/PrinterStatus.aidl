package com.pos.sdk.printer; parcelable PrinterStatus;
