package com.bellevan.apiservice.aidl.emv; parcelable ICS;
