package examples;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.hms.location.ActivityConversionInfo;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.location.api.response.RequestActivityConversionResp;
import com.huawei.hms.location.api.response.RequestActivityIdentificationResp;
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult;
import com.huawei.hms.location.entity.activity.ActivityTransitionEvent;
import com.huawei.hms.location.entity.activity.ActivityTransitionResult;
import com.huawei.hms.location.entity.activity.DetectedActivity;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.location.activityrecognition.RequestActivityConversionRequest;
import com.huawei.hms.support.api.entity.location.offlinelocation.HwCellInfo;
import com.huawei.hms.support.api.entity.location.offlinelocation.HwWifiInfo;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequest;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationRequestData;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponse;
import com.huawei.hms.support.api.entity.location.offlinelocation.OfflineLocationResponseData;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse;
import com.huawei.location.crowdsourcing.record.FB;
import com.huawei.location.crowdsourcing.record.Vw;
import com.huawei.location.crowdsourcing.record.yn;
import com.huawei.location.ephemeris.net.EphemerisResponse;
import com.huawei.location.nlp.network.request.OnlineLocationRequest;
import com.huawei.location.nlp.network.request.cell.CellSourceInfo;
import com.huawei.location.nlp.network.request.cell.CurrentCell;
import com.huawei.location.nlp.network.request.cell.NeighborCell;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;
import com.huawei.location.resp.CheckLocationSettingsResp;
import com.huawei.location.resp.LocationAvailabilityInfo;
import com.huawei.location.resp.ResponseInfo;
import com.huawei.location.resp.StatusCheck;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsEphemeris;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsIon;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import typeadapters.HmsTypeAdapterFactory;

/**
 * Writes one object of each family of location objects to JSON through HmsTypeAdapterFactory and
 * reads it back, printing both. The property names come from the hidden name table, so they are
 * written empty and read back as unknown.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJsonExample {
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new HmsTypeAdapterFactory()).create();

    @Test
    public void run() {
        HWLocation location = new HWLocation();
        location.mLatitude = 52.52;
        location.mLongitude = 13.405;
        location.mTime = 1700000000000L;
        location.mProvider = "fused";
        LocationResult result = new LocationResult();
        result.locations = new ArrayList<>(Arrays.asList(location));
        LocationAvailability availability = new LocationAvailability();
        availability.locationStatus = 1;
        RequestLocationUpdatesResponse updates = new RequestLocationUpdatesResponse();
        updates.locationResult = result;
        updates.locationAvailability = availability;
        roundTrip("location update", updates);
        LocationAvailabilityInfo availabilityInfo = new LocationAvailabilityInfo();
        availabilityInfo.wifiStatus = 2;
        com.huawei.location.resp.Vw responseLocations = new com.huawei.location.resp.Vw();
        responseLocations.yn_3 = new ArrayList<>(Arrays.asList(new com.huawei.location.resp.yn()));
        ResponseInfo responseInfo = new ResponseInfo();
        responseInfo.locationAvailability = availabilityInfo;
        responseInfo.locationResult = responseLocations;
        roundTrip("location response", responseInfo);

        LocationSettingsStates states = new LocationSettingsStates();
        states.gpsPresent = true;
        states.gpsUsable = true;
        StatusCheck check = new StatusCheck();
        check.statusCode = 0;
        check.statusMessage = "success";
        CheckLocationSettingsResp settings = new CheckLocationSettingsResp();
        settings.locationSettingsStates = states;
        settings.statusCheck = check;
        roundTrip("location settings", settings);
        Status status = new Status();
        status.statusCode = 16;
        status.statusMessage = "resolution required";
        roundTrip("status", status);

        ActivityConversionInfo conversion = new ActivityConversionInfo();
        conversion.activityType = 7;
        conversion.conversionType = 1;
        RequestActivityConversionRequest conversionRequest = new RequestActivityConversionRequest();
        conversionRequest.activityConversions = new ArrayList<>(Arrays.asList(conversion));
        roundTrip("activity conversion request", conversionRequest);
        ActivityTransitionEvent event = new ActivityTransitionEvent();
        event.activityType = 7;
        event.transitionType = 0;
        event.elapsedRealTimeNanos = 123456789L;
        ActivityTransitionResult transitions = new ActivityTransitionResult();
        transitions.transitionEvents = new ArrayList<>(Arrays.asList(event));
        RequestActivityConversionResp conversionResp = new RequestActivityConversionResp();
        conversionResp.activityTransitionResult = transitions;
        roundTrip("activity transition result", conversionResp);
        DetectedActivity detected = new DetectedActivity();
        detected.type = 3;
        detected.confidence = 80;
        ActivityRecognitionResult recognition = new ActivityRecognitionResult();
        recognition.probableActivities = new ArrayList<>(Arrays.asList(detected));
        recognition.time = 1700000000000L;
        RequestActivityIdentificationResp identificationResp = new RequestActivityIdentificationResp();
        identificationResp.activityRecognitionResult = recognition;
        roundTrip("activity recognition result", identificationResp);

        GpsIon ion = new GpsIon();
        ion.mA0 = 1.1e-8;
        ion.mB0 = 90112;
        ion.mValid = true;
        GpsNav nav = new GpsNav();
        nav.mSvid = 12;
        nav.mSqrtA = 5153.6;
        GpsEphemeris ephemeris = new GpsEphemeris();
        ephemeris.mGpsIon = ion;
        ephemeris.mGpsNavs = new GpsNav[]{nav};
        ephemeris.mSatNumber = 1;
        roundTrip("GNSS ephemeris", ephemeris);
        EphemerisResponse ephemerisResponse = new EphemerisResponse();
        ephemerisResponse.gpsNav = "gps-nav-data";
        roundTrip("ephemeris download", ephemerisResponse);

        NeighborCell neighbor = new NeighborCell();
        neighbor.pId = 301;
        neighbor.rssi = -97;
        CellSourceInfo cell = new CellSourceInfo();
        cell.currentCell = new CurrentCell();
        cell.neighborCells = new ArrayList<>(Arrays.asList(neighbor));
        WifiInfo wifi = new WifiInfo();
        wifi.mac = 0x001122334455L;
        wifi.rssi = -60;
        wifi.frequency = 2412;
        OnlineLocationRequest online = new OnlineLocationRequest();
        online.cellInfos = new ArrayList<>(Arrays.asList(cell));
        online.wifiScanResult = new ArrayList<>(Arrays.asList(wifi));
        online.networkType = 1;
        roundTrip("cell and Wi-Fi scan", online);

        Vw upload = new Vw();
        upload.E5 = 5;
        FB field = new FB();
        field.Vw = "x";
        yn record = new yn();
        record.Yx = new ArrayList<>(Arrays.asList(upload));
        record.dW = new ArrayList<>(Arrays.asList(field));
        record.zp = 2;
        roundTrip("crowdsourcing record", record);
        com.huawei.location.crowdsourcing.upload.entity.yn entity = new com.huawei.location.crowdsourcing.upload.entity.yn();
        entity.FB = 42L;
        entity.Vw = "upload";
        roundTrip("crowdsourcing upload", entity);

        com.huawei.location.tiles.store.FB tile = new com.huawei.location.tiles.store.FB();
        tile.FB = "tile-1";
        com.huawei.location.tiles.store.Vw tiles = new com.huawei.location.tiles.store.Vw();
        tiles.Vw = new ArrayList<>(Arrays.asList(tile));
        tiles.yn = "v1";
        roundTrip("tile store", tiles);

        HwCellInfo offlineCell = new HwCellInfo();
        offlineCell.mcc = 262;
        offlineCell.cellId = 123456L;
        HwWifiInfo offlineWifi = new HwWifiInfo();
        offlineWifi.bssid = "00:11:22:33:44:55";
        OfflineLocationRequestData requestData = new OfflineLocationRequestData();
        requestData.hwCellInfoList = new ArrayList<>(Arrays.asList(offlineCell));
        requestData.hwWifiInfoList = new ArrayList<>(Arrays.asList(offlineWifi));
        requestData.extras = new LinkedHashMap<>();
        requestData.extras.put("k", "v");
        OfflineLocationRequest offlineRequest = new OfflineLocationRequest();
        offlineRequest.requestDataList = new ArrayList<>(Arrays.asList(requestData));
        roundTrip("offline location request", offlineRequest);
        OfflineLocationResponseData responseData = new OfflineLocationResponseData();
        responseData.hwLocation = location;
        responseData.locationTime = 1700000000000L;
        OfflineLocationResponse offlineResponse = new OfflineLocationResponse();
        offlineResponse.responseDataList = new ArrayList<>(Arrays.asList(responseData));
        offlineResponse.extras = new HashMap<>();
        roundTrip("offline location response", offlineResponse);
    }

    private void roundTrip(String family, Object value) {
        String json = gson.toJson(value);
        Object back = gson.fromJson(json, value.getClass());
        System.out.println(family + " (" + gson.getAdapter(value.getClass()).getClass().getSimpleName() + ")");
        System.out.println("  written: " + json);
        System.out.println("  read:    " + gson.toJson(back));
    }
}
