package com.pos.sdk.utils; parcelable PosByteArray;
