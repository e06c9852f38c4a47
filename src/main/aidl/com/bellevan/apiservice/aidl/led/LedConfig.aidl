package com.bellevan.apiservice.aidl.led; parcelable LedConfig;
