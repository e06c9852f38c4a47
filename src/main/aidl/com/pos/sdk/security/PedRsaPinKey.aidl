package com.pos.sdk.security; parcelable PedRsaPinKey;
