/*
 * Supplies Gson with hand-written adapters for a fixed set of location, activity, cell, Wi-Fi,
 * ephemeris, settings and configuration model classes. Gson calls create for each type token it
 * needs. The method reads the token's raw class and compares it by identity against a chain of
 * class literals. On the first match it builds and returns that class's adapter; otherwise it
 * returns null so Gson falls back to its other factories. Every adapter gets the requesting Gson
 * plus the two static reader and writer helpers, and the factory holds no other state.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.location.ActivityConversionInfo;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.location.api.request.BaseLocationReq;
import com.huawei.hms.location.api.request.RemoveActivityConversionReq;
import com.huawei.hms.location.api.request.RequestActivityConversionReq;
import com.huawei.hms.location.api.request.RequestActivityIdentificationReq;
import com.huawei.hms.location.api.response.BaseLocationResp;
import com.huawei.hms.location.api.response.RequestActivityConversionResp;
import com.huawei.hms.location.api.response.RequestActivityIdentificationResp;
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;
import com.huawei.hms.location.entity.activity.ActivityTransitionEvent;
import com.huawei.hms.location.entity.activity.ActivityTransitionResult;
import com.huawei.hms.location.entity.activity.DetectedActivity;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.activityrecognition.RequestActivityConversionRequest;
import com.huawei.hms.support.api.entity.location.common.LocationBaseRequest;
import com.huawei.hms.support.api.entity.location.common.LocationBaseResponse;
import com.huawei.hms.support.api.entity.location.lastlocation.GetLastLocationRequest;
import com.huawei.hms.support.api.entity.location.offlinelocation.HwWifiInfo;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequest;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequestData;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponse;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponseData;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse;
import com.huawei.location.crowdsourcing.record.FB;
import com.huawei.location.crowdsourcing.record.yn;
import com.huawei.location.ephemeris.net.EphemerisResponse;
import com.huawei.location.lite.common.config.ConfigResponseItem;
import com.huawei.location.lite.common.http.sign.tss.CertifiedCredential;
import com.huawei.location.nlp.network.request.CacheLocationOnline;
import com.huawei.location.nlp.network.request.GPSLocationOnline;
import com.huawei.location.nlp.network.request.IndoorLocation;
import com.huawei.location.nlp.network.request.NLPLocationOnLine;
import com.huawei.location.nlp.network.request.OnlineLocationRequest;
import com.huawei.location.nlp.network.request.RequestExtraInfo;
import com.huawei.location.nlp.network.request.cell.CellSourceInfo;
import com.huawei.location.nlp.network.request.cell.CurrentCell;
import com.huawei.location.nlp.network.request.cell.HwCellInfo;
import com.huawei.location.nlp.network.request.cell.HwNeighborCellInfo;
import com.huawei.location.nlp.network.request.cell.NeighborCell;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;
import com.huawei.location.nlp.network.response.Location;
import com.huawei.location.resp.CheckLocationSettingsResp;
import com.huawei.location.resp.LocationAvailabilityInfo;
import com.huawei.location.resp.ResponseInfo;
import com.huawei.location.resp.StatusCheck;
import com.huawei.location.tiles.store.Vw;
import com.huawei.riemann.gnsslocation.core.bean.DeviceInfo;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsEphemeris;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsIon;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;

import adapters.CacheLocationOnlineTypeAdapter;
import adapters.CrowdsourcingUploadEntityTypeAdapter;
import adapters.EphemerisEntryAdapter;
import adapters.EphemerisNetEntityTypeAdapter;
import adapters.EphemerisResponseAdapter;
import adapters.EphemerisResponseTypeAdapter;
import adapters.GPSLocationOnlineTypeAdapter;
import adapters.RespListAdapter;
import adapters.TileStoreItemAdapter;
import adapters.TileStoreListAdapter;
import adapters.TileStoreRecordAdapter;
import internal.DeviceInfoBuilderAdapter;
import internal.GpsEphemerisAdapter;
import internal.GpsIonAdapter;
import json.GetLastLocationRequestTypeAdapter;
import json.HwCellInfoTypeAdapter;
import json.HwWifiInfoTypeAdapter;
import json.LocationBaseRequestTypeAdapter;
import json.OfflineLocationRequestDataTypeAdapter;
import json.StatusTypeAdapter;
import o.ActivityConversionInfoAdapter;
import o.ActivityRecognitionResultTypeAdapter;
import o.ActivityTransitionEventTypeAdapter;
import o.ActivityTransitionResultTypeAdapter;
import o.BaseLocationReqTypeAdapter;
import o.BaseLocationRespTypeAdapter;
import o.CertifiedCredentialTypeAdapter;
import o.ConfigResponseItemTypeAdapter;
import o.CurrentCellTypeAdapter;
import o.DetectedActivityTypeAdapter;
import o.FBTypeAdapter;
import o.GpsNavTypeAdapter;
import o.HWLocationTypeAdapter;
import o.HwNeighborCellInfoTypeAdapter;
import o.LocationAvailabilityAdapter;
import o.LocationAvailabilityInfoTypeAdapter;
import o.LocationBaseResponseTypeAdapter;
import o.LocationHolderTypeAdapter;
import o.LocationResultTypeAdapter;
import o.LocationSettingsResultTypeAdapter;
import o.LocationSettingsStatesAdapter;
import o.LocationTypeAdapter;
import o.NeighborCellTypeAdapter;
import o.OfflineLocationRequestTypeAdapter;
import o.OfflineLocationResponseDataTypeAdapter;
import o.OfflineLocationResponseTypeAdapter;
import o.RecordTypeAdapter;
import o.RemoveActivityConversionReqTypeAdapter;
import o.RequestActivityConversionReqAdapter;
import o.RequestActivityConversionRequestTypeAdapter;
import o.RequestActivityConversionRespTypeAdapter;
import o.RequestActivityIdentificationReqAdapter;
import o.RequestActivityIdentificationRespTypeAdapter;
import o.RequestLocationUpdatesResponseTypeAdapter;
import o.ResponseInfoTypeAdapter;
import o.StatusCheckTypeAdapter;
import o.VwTypeAdapter;
import o.WifiInfoTypeAdapter;
import serialization.CellSourceInfoAdapter;
import serialization.HwCellInfoAdapter;
import serialization.IndoorLocationAdapter;
import serialization.NlpLocationAdapter;
import serialization.OnlineLocationRequestAdapter;
import serialization.RequestExtraInfoAdapter;

/**
 * Maps location model classes to their dedicated type adapters. A failure to
 * resolve the raw type only skips the corresponding check.
 */
public final class HmsTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Built once at class initialization, not per create call, and handed to every adapter this
     * factory constructs for any Gson instance it is registered with, so anything it holds is
     * shared by all of them.
     */
    private static final JsonReaderSupport readerSupport = new JsonReaderSupport();
    /**
     * Writer-side counterpart of readerSupport, passed as the third constructor argument to every
     * adapter below, with the same single-instance lifetime and sharing.
     */
    private static final JsonWriterSupport writerSupport = new JsonWriterSupport();

    /**
     * Returning an adapter claims the type for the calling Gson; returning null declines it.
     * Matching uses == on the raw Class, so only the exact class qualifies: a subclass of a listed
     * class, or a generic wrapper around one, is not matched by its own token.
     */
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Typed Class<? super T> because that is what getRawType returns. After a failed read it
        // stays null, and null never equals a class literal, so the comparison that follows is
        // simply false rather than throwing.
        Class<? super T> rawType;
        // NoClassDefFoundError is an Error, not an Exception, so only this explicit catch keeps it
        // from leaving create and aborting the caller's adapter lookup.
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused) {
            rawType = null;
        }
        // Example: for TypeToken.get(LocationBaseResponse.class) this first check matches and
        // returns at once, so none of the 63 later checks run. For List<LocationBaseResponse> the
        // raw type is List, every check fails and null is returned; Gson's collection handling
        // then asks for LocationBaseResponse alone, which lands here.
        if (rawType == LocationBaseResponse.class) {
            return new LocationBaseResponseTypeAdapter(gson, readerSupport, writerSupport);
        }
        // Each check re-reads the raw type under its own guard, so a failed read for one check
        // does not carry over: a later read that succeeds can still match.
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused2) {
            rawType = null;
        }
        // Only BaseLocationReq itself is routed here; a class that extends it gets no adapter from
        // this branch, and Gson picks one from later factories.
        if (rawType == BaseLocationReq.class) {
            return new BaseLocationReqTypeAdapter(gson, readerSupport, writerSupport);
        }
        // Each of the 64 class literals in this method appears once, so at most one branch can
        // match a given raw type. Order only changes how many comparisons run before the match.
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused3) {
            rawType = null;
        }
        // This HwCellInfo comes from the cell request package; the class with the same simple name
        // from the offline location package is matched further down with HwCellInfoTypeAdapter.
        // The import, not the simple name, decides which adapter applies.
        if (rawType == HwCellInfo.class) {
            return new HwCellInfoAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused4) {
            rawType = null;
        }
        // HwNeighborCellInfo and NeighborCell below are distinct classes with separate adapters; a
        // list of either reaches these branches element by element, as any collection token does.
        if (rawType == HwNeighborCellInfo.class) {
            return new HwNeighborCellInfoTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused5) {
            rawType = null;
        }
        if (rawType == NeighborCell.class) {
            return new NeighborCellTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused6) {
            rawType = null;
        }
        // Vw here is the tiles store class. Two other classes with this simple name, from the resp
        // and crowdsourcing record packages, map to RespListAdapter and VwTypeAdapter further
        // down.
        if (rawType == Vw.class) {
            return new TileStoreListAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused7) {
            rawType = null;
        }
        if (rawType == HwWifiInfo.class) {
            return new HwWifiInfoTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused8) {
            rawType = null;
        }
        // No adapter is kept by this factory: each matching call builds a new instance, so reuse
        // relies on Gson caching the adapter per token.
        if (rawType == ConfigResponseItem.class) {
            return new ConfigResponseItemTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused9) {
            rawType = null;
        }
        // HWLocation and the response Location class a few checks below are unrelated for this
        // lookup; each needs its own exact match.
        if (rawType == HWLocation.class) {
            return new HWLocationTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused10) {
            rawType = null;
        }
        // Matches the EphemerisResponse from the ephemeris net package. The class of the same
        // simple name in the vdr ephemeris net package goes to EphemerisResponseAdapter further
        // down, told apart by Class identity.
        if (rawType == EphemerisResponse.class) {
            return new EphemerisResponseTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused11) {
            rawType = null;
        }
        if (rawType == ActivityConversionInfo.class) {
            return new ActivityConversionInfoAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused12) {
            rawType = null;
        }
        // RequestActivityIdentificationResp and RequestActivityIdentificationReq, checked near the
        // end, use separate adapters for the response and request sides.
        if (rawType == RequestActivityIdentificationResp.class) {
            return new RequestActivityIdentificationRespTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused13) {
            rawType = null;
        }
        // Location is the nlp network response class, so a token for any other class named
        // Location, including the platform's, does not match here and falls through.
        if (rawType == Location.class) {
            return new LocationTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused14) {
            rawType = null;
        }
        if (rawType == OfflineLocationRequest.class) {
            return new OfflineLocationRequestTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused15) {
            rawType = null;
        }
        // ActivityTransitionResult and ActivityTransitionEvent, matched later, have separate
        // adapters, so a result holding a list of events is handled by two adapters, one per
        // class.
        if (rawType == ActivityTransitionResult.class) {
            return new ActivityTransitionResultTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused16) {
            rawType = null;
        }
        // GpsNav, GpsIon and GpsEphemeris each have their own branch, with adapters from different
        // packages; matching any one of them does not cover the others.
        if (rawType == GpsNav.class) {
            return new GpsNavTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused17) {
            rawType = null;
        }
        // FB here is the crowdsourcing record class; the tiles store FB further down maps to
        // TileStoreItemAdapter instead.
        if (rawType == FB.class) {
            return new FBTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused18) {
            rawType = null;
        }
        if (rawType == NLPLocationOnLine.class) {
            return new NlpLocationAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused19) {
            rawType = null;
        }
        if (rawType == OfflineLocationResponseData.class) {
            return new OfflineLocationResponseDataTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused20) {
            rawType = null;
        }
        // RequestActivityConversionRequest, RequestActivityConversionResp and
        // RequestActivityConversionReq are three distinct classes with three adapters, so a
        // near-identical name can select a different adapter.
        if (rawType == RequestActivityConversionRequest.class) {
            return new RequestActivityConversionRequestTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused21) {
            rawType = null;
        }
        // Six classes named yn are checked in this method, each by its own literal. This one, from
        // crowdsourcing record, maps to RecordTypeAdapter; the ephemeris net, vdr ephemeris net,
        // crowdsourcing upload entity, tiles store and resp ones have their own adapters.
        if (rawType == yn.class) {
            return new RecordTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused22) {
            rawType = null;
        }
        if (rawType == com.huawei.location.ephemeris.net.yn.class) {
            return new EphemerisNetEntityTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused23) {
            rawType = null;
        }
        if (rawType == RequestActivityConversionResp.class) {
            return new RequestActivityConversionRespTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused24) {
            rawType = null;
        }
        if (rawType == GpsIon.class) {
            return new GpsIonAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused25) {
            rawType = null;
        }
        // The vdr ephemeris net yn maps to EphemerisEntryAdapter, distinct from the ephemeris net
        // yn matched two checks earlier.
        if (rawType == com.huawei.location.vdr.data.ephemeris.net.yn.class) {
            return new EphemerisEntryAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused26) {
            rawType = null;
        }
        if (rawType == GPSLocationOnline.class) {
            return new GPSLocationOnlineTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused27) {
            rawType = null;
        }
        if (rawType == LocationSettingsStates.class) {
            return new LocationSettingsStatesAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused28) {
            rawType = null;
        }
        // CheckLocationSettingsResp goes to LocationSettingsResultTypeAdapter. Adapter names do
        // not always mirror class names, so trace a type through the class literal in each check.
        if (rawType == CheckLocationSettingsResp.class) {
            return new LocationSettingsResultTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused29) {
            rawType = null;
        }
        if (rawType == GetLastLocationRequest.class) {
            return new GetLastLocationRequestTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused30) {
            rawType = null;
        }
        // The crowdsourcing upload entity yn maps to CrowdsourcingUploadEntityTypeAdapter.
        if (rawType == com.huawei.location.crowdsourcing.upload.entity.yn.class) {
            return new CrowdsourcingUploadEntityTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused31) {
            rawType = null;
        }
        // LocationBaseRequest is the request counterpart of LocationBaseResponse from the first
        // check; each has its own adapter.
        if (rawType == LocationBaseRequest.class) {
            return new LocationBaseRequestTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused32) {
            rawType = null;
        }
        // LocationAvailabilityInfo and LocationAvailability, further down, are separate classes
        // with separate adapters.
        if (rawType == LocationAvailabilityInfo.class) {
            return new LocationAvailabilityInfoTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused33) {
            rawType = null;
        }
        // The vdr ephemeris net EphemerisResponse, fully qualified because the simple name is
        // taken by the import matched earlier.
        if (rawType == com.huawei.location.vdr.data.ephemeris.net.EphemerisResponse.class) {
            return new EphemerisResponseAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused34) {
            rawType = null;
        }
        if (rawType == RemoveActivityConversionReq.class) {
            return new RemoveActivityConversionReqTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused35) {
            rawType = null;
        }
        if (rawType == DetectedActivity.class) {
            return new DetectedActivityTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused36) {
            rawType = null;
        }
        // The resp package Vw maps to RespListAdapter, not to TileStoreListAdapter, which serves
        // the tiles store Vw.
        if (rawType == com.huawei.location.resp.Vw.class) {
            return new RespListAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused37) {
            rawType = null;
        }
        if (rawType == BaseLocationResp.class) {
            return new BaseLocationRespTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused38) {
            rawType = null;
        }
        if (rawType == GpsEphemeris.class) {
            return new GpsEphemerisAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused39) {
            rawType = null;
        }
        if (rawType == ActivityTransitionEvent.class) {
            return new ActivityTransitionEventTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused40) {
            rawType = null;
        }
        // Example: a token for RequestLocationUpdatesResponse passes 40 failing comparisons before
        // this one returns its adapter.
        if (rawType == RequestLocationUpdatesResponse.class) {
            return new RequestLocationUpdatesResponseTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused41) {
            rawType = null;
        }
        if (rawType == CacheLocationOnline.class) {
            return new CacheLocationOnlineTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused42) {
            rawType = null;
        }
        if (rawType == ActivityRecognitionResult.class) {
            return new ActivityRecognitionResultTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused43) {
            rawType = null;
        }
        if (rawType == RequestActivityConversionReq.class) {
            return new RequestActivityConversionReqAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused44) {
            rawType = null;
        }
        if (rawType == LocationResult.class) {
            return new LocationResultTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused45) {
            rawType = null;
        }
        if (rawType == CurrentCell.class) {
            return new CurrentCellTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused46) {
            rawType = null;
        }
        // The tiles store yn maps to TileStoreRecordAdapter, while the tiles store FB below uses
        // TileStoreItemAdapter.
        if (rawType == com.huawei.location.tiles.store.yn.class) {
            return new TileStoreRecordAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused47) {
            rawType = null;
        }
        if (rawType == CellSourceInfo.class) {
            return new CellSourceInfoAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused48) {
            rawType = null;
        }
        if (rawType == LocationAvailability.class) {
            return new LocationAvailabilityAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused49) {
            rawType = null;
        }
        if (rawType == CertifiedCredential.class) {
            return new CertifiedCredentialTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused50) {
            rawType = null;
        }
        if (rawType == RequestExtraInfo.class) {
            return new RequestExtraInfoAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused51) {
            rawType = null;
        }
        if (rawType == com.huawei.location.tiles.store.FB.class) {
            return new TileStoreItemAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused52) {
            rawType = null;
        }
        if (rawType == WifiInfo.class) {
            return new WifiInfoTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused53) {
            rawType = null;
        }
        if (rawType == ResponseInfo.class) {
            return new ResponseInfoTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused54) {
            rawType = null;
        }
        if (rawType == RequestActivityIdentificationReq.class) {
            return new RequestActivityIdentificationReqAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused55) {
            rawType = null;
        }
        // The offline location HwCellInfo, fully qualified to keep it apart from the imported cell
        // request HwCellInfo matched near the top.
        if (rawType == com.huawei.hms.support.api.entity.location.offlinelocation.HwCellInfo.class) {
            return new HwCellInfoTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused56) {
            rawType = null;
        }
        if (rawType == OnlineLocationRequest.class) {
            return new OnlineLocationRequestAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused57) {
            rawType = null;
        }
        // Status is the client package class; a token for any other Status type falls through.
        if (rawType == Status.class) {
            return new StatusTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused58) {
            rawType = null;
        }
        if (rawType == StatusCheck.class) {
            return new StatusCheckTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused59) {
            rawType = null;
        }
        if (rawType == OfflineLocationRequestData.class) {
            return new OfflineLocationRequestDataTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused60) {
            rawType = null;
        }
        if (rawType == IndoorLocation.class) {
            return new IndoorLocationAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused61) {
            rawType = null;
        }
        // The resp package yn maps to LocationHolderTypeAdapter; it is the last of the six yn
        // classes.
        if (rawType == com.huawei.location.resp.yn.class) {
            return new LocationHolderTypeAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused62) {
            rawType = null;
        }
        // Matches the nested Builder class, not DeviceInfo itself; a token for DeviceInfo gets
        // null from this factory.
        if (rawType == DeviceInfo.Builder.class) {
            return new DeviceInfoBuilderAdapter(gson, readerSupport, writerSupport);
        }
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused63) {
            rawType = null;
        }
        // The crowdsourcing record Vw maps to VwTypeAdapter, the third distinct Vw.
        if (rawType == com.huawei.location.crowdsourcing.record.Vw.class) {
            return new VwTypeAdapter(gson, readerSupport, writerSupport);
        }
        // Unlike earlier reads, a failure here returns null at once. The result is the same as
        // falling through, since this is the last check. A new mapping placed after this read
        // would be skipped when the read fails.
        try {
            rawType = type.getRawType();
        } catch (NoClassDefFoundError unused64) {
            return null;
        }
        // Reached only after 63 failed comparisons; a token for OfflineLocationResponse walks the
        // whole chain before matching.
        if (rawType == OfflineLocationResponse.class) {
            return new OfflineLocationResponseTypeAdapter(gson, readerSupport, writerSupport);
        }
        // Null tells Gson this factory declines the type; Gson then asks later factories, down to
        // its built-in ones, so tokens such as String or Map end here.
        return null;
    }
}
