package com.pos.sdk.cardreader; parcelable PosCardReaderInfo;
