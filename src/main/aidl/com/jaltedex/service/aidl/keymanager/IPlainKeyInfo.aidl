package com.jaltedex.service.aidl.keymanager; parcelable IPlainKeyInfo;
