package com.bellevan.apiservice.aidl.printer; parcelable ColumnInfo;
