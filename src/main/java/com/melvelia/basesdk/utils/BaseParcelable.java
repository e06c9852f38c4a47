/*
 * Serializes a subclass's own fields to and from an Android Parcel by reflection. Only non-static
 * fields annotated with a positive FieldNumber are handled, and both directions visit them sorted
 * by that number. The writer puts a 4-byte length in front of the field data and backpatches it
 * once the data is written. The reader uses that length to stop early and then jump to the end of
 * the block. Write and read must see the same numbering for each field to keep its type, while a
 * side with extra higher-numbered fields can still exchange data with one that lacks them.
 */
package com.melvelia.basesdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class BaseParcelable {

    /**
     * Uses getDeclaredFields, so only fields declared directly on the given class are returned;
     * fields inherited from a superclass between this base and the runtime class are not
     * serialized.
     */
    private Field[] getInstanceFields(Class<?> clazz){
        List<Field> resultList = new ArrayList<>();
        Field[] allFields = clazz.getDeclaredFields();

        for (Field field : allFields){
            boolean skip = Modifier.isStatic(field.getModifiers());
            FieldNumber fieldNumber = field.getAnnotation(FieldNumber.class);// 获取到注解的编号
            boolean include = (fieldNumber != null) && (fieldNumber.value() > 0);// 没加注解的字段不处理

            if (skip || !include){
                continue;
            }

            resultList.add(field);
        }


        return resultList.toArray(new Field[0]);
    }

    /**
     * Matches when one of the given classes is assignable from the field's declared type;
     * primitives only match their own primitive class, with no widening.
     */
    private boolean isType(Field field, Class<?>... typeList) {
        if (field == null) {
            return false;
        }

        Class<?> type = field.getType();
        for (Class<?> t : typeList) {
            if (t.isAssignableFrom(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Like isType, but checks an array field's component type; non-array fields never match.
     */
    private boolean isArrayType(Field field, Class<?>... typeList) {
        if (field == null) {
            return false;
        }

        if (field.getType().isArray()) {
            Class<?> type = field.getType().getComponentType();
            for (Class<?> t : typeList) {
                if (t.isAssignableFrom(type)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Excludes enums and arrays so that those reach their own branches; a field declared as
     * Parcelable itself also matches.
     */
    private boolean isParcelableClass(Field field) {
        if (field == null) {
            return false;
        }

        Class<?> type = field.getType();
        return !type.isEnum() && !type.isArray() && Parcelable.class.isAssignableFrom(field.getType());
    }

    /**
     * Tests the element type of an array field against Parcelable.
     */
    private boolean isParcelableClassArray(Field field) {
        if (field == null) {
            return false;
        }

        Class<?> type = field.getType();
        return !type.isEnum() && type.isArray() && Parcelable.class.isAssignableFrom(field.getType().getComponentType());
    }

    private boolean isEnum(Field field) {
        return (field != null) && field.getType().isEnum();
    }

    /**
     * Expects the parcel to be positioned at a length header written by writeFromParcel. Total
     * counts only the field bytes, and start is the position just after the header.
     */
    public void readFromParcelable(Parcel in) {
        int total = in.readInt();
        int start = in.dataPosition();
        try {
            Field[] fields = getInstanceFields(this.getClass());
            // The sort must give the same order as the writer's, or values land in the wrong
            // fields.
            Arrays.sort(fields, new FieldComparator());
            // Any exception ends reading; it is logged and the parcel moves past this object.
            // Fields not yet reached keep their values.
            for (Field field : fields) {
                // Stops once the writer's bytes are used up. For example, if the writer sent an
                // int and a long, total is 12; a reader with a third field has consumed 12 bytes
                // on reaching it, so that field keeps its current value.
                if (in.dataPosition() - start >= total) {
                    break;
                }
                field.setAccessible(true);

                if (isType(field, int.class, Integer.class)) {
                    field.set(this, in.readInt());
                } else if (isArrayType(field, int.class, Integer.class)) {
                    field.set(this, in.createIntArray());
                } else if (isType(field, long.class, Long.class)) {
                    field.set(this, in.readLong());
                } else if (isArrayType(field, long.class, Long.class)) {
                    field.set(this, in.createLongArray());
                } else if (isType(field, String.class)) {
                    field.set(this, in.readString());
                } else if (isArrayType(field, String.class)) {
                    field.set(this, in.createStringArray());
                } else if (isType(field, boolean.class, Boolean.class)) {
                    // Booleans travel as one byte, and any nonzero value reads as true.
                    field.set(this, in.readByte() == 0 ? false : true);
                } else if (isArrayType(field, boolean.class, Boolean.class)) {
                    field.set(this, in.createBooleanArray());
                } else if (isType(field, byte.class, Byte.class)) {
                    field.set(this, in.readByte());
                } else if (isArrayType(field, byte.class, Byte.class)) {
                    field.set(this, in.createByteArray());
                } else if (isParcelableClass(field)) {
                    // Resolves the nested object's class with the loader of the class declaring
                    // the field.
                    field.set(this, in.readParcelable(field.getDeclaringClass().getClassLoader()));
                } else if (isParcelableClassArray(field)) {
                    // Looks up the static CREATOR field on the element class and reads it with a
                    // null receiver.
                    field.set(this, in.createTypedArray((Parcelable.Creator) (field.getType().getComponentType().getDeclaredField("CREATOR").get(null))));
                } else if (isEnum(field)) {
                    // -1 stands for null; any other value is used as an index into the enum
                    // constants, so reordering the constants changes what is read back.
                    int draw_index = in.readInt();
                    field.set(this, (draw_index == -1) ? (null) : (field.getType().getEnumConstants()[draw_index]));
                } else {
                    // An unknown type stops reading, because the stream can't be skipped past it;
                    // the parcel still moves past this object.
                    SentryLogcatAdapter.e("POS &&&", "read unknown type : " + field.getType());
                    break;
                }
            }
            // Fields the writer had beyond this class's are skipped.
            in.setDataPosition(start + total);
        } catch (Exception e) {
            SentryLogcatAdapter.e("POS &&&", "read failed", e);
            in.setDataPosition(start + total);
        }
    }

    /**
     * Writes a length placeholder, the fields in number order, and then the real length over the
     * placeholder.
     */
    public void writeFromParcel(Parcel dest, int flags) {
        int start = dest.dataPosition();
        try {
            dest.writeInt(0);// 预留位
            Field[] fields = getInstanceFields(this.getClass());
            Arrays.sort(fields, new FieldComparator());
            for (Field field : fields) {
                field.setAccessible(true);
                Object field_value = field.get(this);
                if (isType(field, int.class, Integer.class)) {
                    // A null boxed value throws when unboxed and is handled by the catch block.
                    dest.writeInt((Integer) field_value);
                } else if (isArrayType(field, int.class, Integer.class)) {
                    dest.writeIntArray((int[]) field_value);
                } else if (isType(field, long.class, Long.class)) {
                    dest.writeLong((Long) field_value);
                } else if (isArrayType(field, long.class, Long.class)) {
                    dest.writeLongArray((long[]) field_value);
                } else if (isType(field, String.class)) {
                    dest.writeString((String) field_value);
                } else if (isArrayType(field, String.class)) {
                    dest.writeStringArray((String[]) field_value);
                } else if (isType(field, boolean.class, Boolean.class)) {
                    dest.writeByte((byte) ((Boolean) field_value ? 1 : 0));
                } else if (isArrayType(field, boolean.class, Boolean.class)) {
                    dest.writeBooleanArray((boolean[]) field_value);
                } else if (isType(field, byte.class, Byte.class)) {
                    dest.writeByte((Byte) field_value);
                } else if (isArrayType(field, byte.class, Byte.class)) {
                    dest.writeByteArray((byte[]) field_value);
                } else if (isParcelableClass(field)) {
                    dest.writeParcelable((Parcelable) field_value, flags);
                } else if (isParcelableClassArray(field)) {
                    dest.writeTypedArray((Parcelable[]) field_value, flags);
                } else if (isEnum(field)) {
                    dest.writeInt(field_value == null ? -1 : ((Enum<?>) field_value).ordinal());
                } else {
                    SentryLogcatAdapter.e("POS &&&", "write unknown type : " + field.getType());
                    // Stops writing at an unknown type; the reader stops at the same field,
                    // because it sees the same type there.
                    break;
                }
            }

            // Example: with start 100, one int and one long leave the position at 116, so total is
            // 116 - 100 - 4 = 12.
            int total = dest.dataPosition() - start - 4;
            dest.setDataPosition(start);
            dest.writeInt(total);
            // Restores the position to the end of the written data so that later writes follow the
            // block.
            dest.setDataPosition(start + total + 4);
        } catch (Exception e) {
            SentryLogcatAdapter.e("POS &&&", "write failed", e);
            // Even after a failure, the header records the bytes actually written, so a reader can
            // skip exactly that much.
            int end = dest.dataPosition();
            dest.setDataPosition(start);
            dest.writeInt(end - start - 4);
            dest.setDataPosition(end);
        }
    }

    /**
     * Puts annotated fields before unannotated ones, then sorts by ascending number. Equal numbers
     * compare as equal, so their relative order is whatever getDeclaredFields returned, which the
     * JVM does not fix.
     */
    static class FieldComparator implements Comparator<Field> {

        private FieldComparator() {
        }

        @Override
        public int compare(Field lhs, Field rhs) {
            FieldNumber fieldNumberLeft = lhs.getAnnotation(FieldNumber.class);
            FieldNumber fieldNumberRight = rhs.getAnnotation(FieldNumber.class);
            if (fieldNumberLeft == null || fieldNumberRight == null) {
                if (fieldNumberLeft != null) {
                    return -1;
                } else if (fieldNumberRight != null) {
                    return 1;
                }

                return 0;
            }


            int tagLeft = fieldNumberLeft.value();
            int tagRight = fieldNumberRight.value();
            if (tagLeft < tagRight) {
                return -1;
            } else if (tagLeft == tagRight) {
                return 0;
            }

            return 1;
        }
    }

    ;
}
