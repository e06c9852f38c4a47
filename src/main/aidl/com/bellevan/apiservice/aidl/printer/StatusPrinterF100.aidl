package com.bellevan.apiservice.aidl.printer; parcelable StatusPrinterF100;
