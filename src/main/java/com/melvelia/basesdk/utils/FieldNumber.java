package com.melvelia.basesdk.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Numbers a field that BaseParcelable writes and reads: fields go into the Parcel in ascending
 * number order, and only fields numbered above zero go at all.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldNumber {
    int value();
}
