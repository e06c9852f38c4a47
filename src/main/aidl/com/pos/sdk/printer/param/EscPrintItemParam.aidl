package com.pos.sdk.printer.param; parcelable EscPrintItemParam;
