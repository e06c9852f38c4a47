/*
 * Converts GpsNav objects to and from JSON objects for Gson, with property names handled as
 * numeric ids: FieldNameWriter turns an id into a name on output, and FieldNameReader turns a name
 * into an index on input. write emits every field in a fixed order. Int fields are written
 * directly as numbers, and double fields are written through adapters obtained from
 * RuntimeAdapters. read starts from a fresh GpsNav and fills each known field whose value is
 * present and not null; it skips names it does not recognise. The Gson instance and both name
 * helpers are fixed at construction and shared by every call.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;

import java.io.IOException;

/**
 * The TypeAdapter is raw, so write accepts any Object and read returns Object. Passing anything
 * other than a GpsNav or null to write fails at the cast with a ClassCastException.
 */
public final class GpsNavTypeAdapter extends TypeAdapter implements GeneratedTypeAdapter {
    /**
     * Used in write to obtain double adapters through RuntimeAdapters, and in read to obtain
     * Gson's Double adapter.
     */
    private Gson gson;
    /**
     * Consumes the next property name and yields the int that read's switch dispatches on; any
     * index without a case is skipped.
     */
    private FieldNameReader fieldReader;
    /**
     * Emits a property name given its numeric id; write calls it before each value.
     */
    private FieldNameWriter nameWriter;

    /**
     * Stores the collaborators as given. A null write only touches the JsonWriter, so a missing
     * collaborator shows up only once a real object is written or read.
     */
    public GpsNavTypeAdapter(final Gson gson , final FieldNameReader fieldReader , final FieldNameWriter nameWriter) {
        this.gson = gson;
        this.fieldReader = fieldReader;
        this.nameWriter = nameWriter;
    }

    @Override
    public final void write(final JsonWriter jsonWriter , final Object value) throws IOException {
        // A Java null becomes a JSON null, which read's NULL check turns back into null, so null
        // round-trips.
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        final GpsNav gpsNav = (GpsNav) value;
        final Gson gson = this.gson;
        final FieldNameWriter nameWriter = this.nameWriter;
        jsonWriter.beginObject();
        // The ids passed here are not the case labels read uses for the same field. For example,
        // mAcc is written with 141 but read as case 23. A renamed or added field therefore needs
        // its writer id and its reader case edited separately.
        nameWriter.writeFieldName(jsonWriter , 141);
        // Int fields skip adapter lookup and are written as boxed Integer numbers.
        jsonWriter.value(Integer.valueOf(gpsNav.mAcc));
        nameWriter.writeFieldName(jsonWriter , 205);
        // Each double field goes through the adapter that RuntimeAdapters returns for gson, the
        // declared type double and the current value, so the same adapter both selects and writes
        // the value.
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mAf0).write(jsonWriter , gpsNav.mAf0);
        nameWriter.writeFieldName(jsonWriter , 76);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mAf1).write(jsonWriter , gpsNav.mAf1);
        nameWriter.writeFieldName(jsonWriter , 195);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mAf2).write(jsonWriter , gpsNav.mAf2);
        // Id 9 names mAodo on output, whereas case 9 in read fills mEcc.
        nameWriter.writeFieldName(jsonWriter , 9);
        jsonWriter.value(Integer.valueOf(gpsNav.mAodo));
        nameWriter.writeFieldName(jsonWriter , 82);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mCic).write(jsonWriter , gpsNav.mCic);
        nameWriter.writeFieldName(jsonWriter , 40);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mCis).write(jsonWriter , gpsNav.mCis);
        nameWriter.writeFieldName(jsonWriter , 200);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mCrc).write(jsonWriter , gpsNav.mCrc);
        nameWriter.writeFieldName(jsonWriter , 102);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mCrs).write(jsonWriter , gpsNav.mCrs);
        nameWriter.writeFieldName(jsonWriter , 92);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mCuc).write(jsonWriter , gpsNav.mCuc);
        nameWriter.writeFieldName(jsonWriter , 62);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mCus).write(jsonWriter , gpsNav.mCus);
        nameWriter.writeFieldName(jsonWriter , 120);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mDeltaN).write(jsonWriter , gpsNav.mDeltaN);
        nameWriter.writeFieldName(jsonWriter , 142);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mEcc).write(jsonWriter , gpsNav.mEcc);
        nameWriter.writeFieldName(jsonWriter , 144);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mGpsTow23b).write(jsonWriter , gpsNav.mGpsTow23b);
        nameWriter.writeFieldName(jsonWriter , 11);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mGroupDelay).write(jsonWriter , gpsNav.mGroupDelay);
        nameWriter.writeFieldName(jsonWriter , 228);
        jsonWriter.value(Integer.valueOf(gpsNav.mHealth));
        nameWriter.writeFieldName(jsonWriter , 253);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mI0).write(jsonWriter , gpsNav.mI0);
        nameWriter.writeFieldName(jsonWriter , 113);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mIDot).write(jsonWriter , gpsNav.mIDot);
        nameWriter.writeFieldName(jsonWriter , 172);
        jsonWriter.value(Integer.valueOf(gpsNav.mIodc));
        nameWriter.writeFieldName(jsonWriter , 126);
        jsonWriter.value(Integer.valueOf(gpsNav.mIode));
        nameWriter.writeFieldName(jsonWriter , 86);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mM0).write(jsonWriter , gpsNav.mM0);
        nameWriter.writeFieldName(jsonWriter , 60);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mOmega).write(jsonWriter , gpsNav.mOmega);
        nameWriter.writeFieldName(jsonWriter , 63);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mOmega0).write(jsonWriter , gpsNav.mOmega0);
        nameWriter.writeFieldName(jsonWriter , 149);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mOmegaDot).write(jsonWriter , gpsNav.mOmegaDot);
        nameWriter.writeFieldName(jsonWriter , 218);
        RuntimeAdapters.adapterFor(gson , double.class , gpsNav.mSqrtA).write(jsonWriter , gpsNav.mSqrtA);
        nameWriter.writeFieldName(jsonWriter , 212);
        jsonWriter.value(Integer.valueOf(gpsNav.mSvid));
        nameWriter.writeFieldName(jsonWriter , 230);
        jsonWriter.value(Integer.valueOf(gpsNav.mToc));
        nameWriter.writeFieldName(jsonWriter , 98);
        jsonWriter.value(Integer.valueOf(gpsNav.mToe));
        nameWriter.writeFieldName(jsonWriter , 109);
        jsonWriter.value(Integer.valueOf(gpsNav.mWeekNumber));
        // No field is ever omitted. Zero values are written like any others, so output always
        // carries the full set of names.
        jsonWriter.endObject();
    }

    @Override
    public final Object read(final JsonReader jsonReader) throws IOException {
        // skipValue consumes the null token, so the enclosing reader continues after it and the
        // caller gets null rather than an empty GpsNav.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.skipValue();
            return null;
        }
        // Fields that are missing from the JSON, or null in it, keep whatever value GpsNav's
        // no-argument constructor leaves.
        final GpsNav gpsNav = new GpsNav();
        final Gson gson = this.gson;
        final FieldNameReader fieldReader = this.fieldReader;
        jsonReader.beginObject();
        // Pairs are handled in arrival order. A name that appears twice sets its field twice, so
        // the later value wins.
        while (jsonReader.hasNext()) {
            // Consumes the property name and leaves the reader positioned on its value.
            final int card = fieldReader.readFieldIndex(jsonReader);
            // The value is only peeked at, not consumed, so each case can choose between reading
            // it and breaking out to the nextNull call after the switch.
            final boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            switch (card) {
                // Case 23 fills mAcc. For example, a value of 5 sets mAcc to 5, and a null value
                // leaves the default.
                case 23: {
                    if (!hasValue) {
                        break;
                    }
                    // Gson's nextInt accepts 7, "7" or 7.0, but a fraction such as 7.5 or a
                    // non-numeric string throws NumberFormatException. That exception is rewrapped
                    // here so callers see a JsonSyntaxException.
                    try {
                        gpsNav.mAcc = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    // Continuing skips the nextNull after the switch, which is reached only by a
                    // known field whose value is null.
                    continue;
                }
                case 179: {
                    if (!hasValue) {
                        break;
                    }
                    // Because of the hasValue guard, the Double adapter is never asked to read a
                    // JSON null.
                    gpsNav.mAf0 = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 140: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mAf1 = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 119: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mAf2 = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                // Case 227 fills mAodo with the same int parsing and rewrapping as mAcc.
                case 227: {
                    if (!hasValue) {
                        break;
                    }
                    try {
                        gpsNav.mAodo = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    continue;
                }
                case 35: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mCic = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 130: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mCis = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 247: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mCrc = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 175: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mCrs = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 77: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mCuc = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 148: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mCus = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 66: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mDeltaN = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                // Case 9 is mEcc here, while write uses 9 for mAodo; each side's numbering stands
                // on its own.
                case 9: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mEcc = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 79: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mGpsTow23b = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 143: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mGroupDelay = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                // mHealth is read as an int, so a fractional health value fails the whole read
                // rather than being truncated.
                case 167: {
                    if (!hasValue) {
                        break;
                    }
                    try {
                        gpsNav.mHealth = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    continue;
                }
                case 183: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mI0 = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 48: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mIDot = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 47: {
                    if (!hasValue) {
                        break;
                    }
                    try {
                        gpsNav.mIodc = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    continue;
                }
                case 37: {
                    if (!hasValue) {
                        break;
                    }
                    try {
                        gpsNav.mIode = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    continue;
                }
                case 41: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mM0 = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 186: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mOmega = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 122: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mOmega0 = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                case 25: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mOmegaDot = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                // Case 212 fills mSqrtA, while write uses 212 for mSvid. The two numberings
                // overlap without referring to the same field.
                case 212: {
                    if (!hasValue) {
                        break;
                    }
                    gpsNav.mSqrtA = gson.getAdapter(Double.class).read(jsonReader);
                    continue;
                }
                // Case 190 fills mSvid, which write emits under id 212.
                case 190: {
                    if (!hasValue) {
                        break;
                    }
                    try {
                        gpsNav.mSvid = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    continue;
                }
                case 52: {
                    if (!hasValue) {
                        break;
                    }
                    try {
                        gpsNav.mToc = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    continue;
                }
                case 223: {
                    if (!hasValue) {
                        break;
                    }
                    try {
                        gpsNav.mToe = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    continue;
                }
                // mWeekNumber is the last case. Its int parse failure is rewrapped like the other
                // int fields.
                case 194: {
                    if (!hasValue) {
                        break;
                    }
                    try {
                        gpsNav.mWeekNumber = jsonReader.nextInt();
                    }
                    catch (NumberFormatException ex) {
                        throw new JsonSyntaxException((Throwable) ex);
                    }
                    continue;
                }
                // An unrecognised index consumes the whole value, including a nested object, array
                // or null. Unknown properties therefore never break the loop.
                default: {
                    jsonReader.skipValue();
                    continue;
                }
            }
            // A known field holding JSON null
            jsonReader.nextNull();
        }
        // This requires the closing brace of the object. The loop exits only when hasNext reports
        // no further pairs.
        jsonReader.endObject();
        return gpsNav;
    }
}
