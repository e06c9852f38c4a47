package com.cylalix.smartpos.service; parcelable ByteArray;
