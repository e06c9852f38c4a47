package com.pos.sdk.security; parcelable PedKcvInfo;
