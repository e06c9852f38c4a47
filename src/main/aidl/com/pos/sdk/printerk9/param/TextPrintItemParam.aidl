package com.pos.sdk.printerk9.param; parcelable TextPrintItemParam;
