package com.pos.sdk.security; parcelable PedKeyInfo;
