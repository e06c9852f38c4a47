package com.cylalix.smartpos.tysmartposapi.inner.model; parcelable PINResult;
