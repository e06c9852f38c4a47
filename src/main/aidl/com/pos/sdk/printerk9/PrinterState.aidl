package com.pos.sdk.printerk9; parcelable PrinterState;
