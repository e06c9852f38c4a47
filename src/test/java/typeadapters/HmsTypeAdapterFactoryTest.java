package typeadapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
import com.huawei.hms.support.api.entity.location.common.LocationBaseResponse;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import o.HWLocationTypeAdapter;

/**
 * Each family of location objects goes through HmsTypeAdapterFactory and back. The property names
 * come from the hidden name table, so they are written empty and read back as unknown: the checks
 * are on the values each adapter writes, in its order, and on reading the whole object back.
 */
@RunWith(RobolectricTestRunner.class)
public class HmsTypeAdapterFactoryTest {
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new HmsTypeAdapterFactory()).create();

    private Object roundTrip(Object value, String expectedJson) {
        String json = gson.toJson(value);
        assertEquals(expectedJson, json);
        Object back = gson.fromJson(json, value.getClass());
        assertSame(value.getClass(), back.getClass());
        assertNotSame(value, back);
        return back;
    }

    @Test
    public void locationUpdatesAndResponseInfo() {
        HWLocation location = new HWLocation();
        location.mLatitude = 52.5;
        location.mLongitude = 13.25;
        location.mProvider = "fused";
        LocationResult result = new LocationResult();
        result.locations = Collections.singletonList(location);
        LocationAvailability availability = new LocationAvailability();
        availability.locationStatus = 1;
        RequestLocationUpdatesResponse updates = new RequestLocationUpdatesResponse();
        updates.locationResult = result;
        updates.locationAvailability = availability;
        roundTrip(updates, "{\"\":{\"\":0,\"\":0,\"\":1,\"\":0},\"\":{\"\":[{\"\":0.0,\"\":0.0,\"\":0.0,\"\":0,\"\":0.0,\"\":52.5,\"\":13.25,\"\":\"fused\",\"\":0.0,\"\":0.0,\"\":0,\"\":0.0}]}}");

        LocationAvailabilityInfo info = new LocationAvailabilityInfo();
        info.wifiStatus = 2;
        com.huawei.location.resp.Vw locations = new com.huawei.location.resp.Vw();
        locations.yn_3 = Collections.singletonList(new com.huawei.location.resp.yn());
        ResponseInfo response = new ResponseInfo();
        response.locationAvailability = info;
        response.locationResult = locations;
        roundTrip(response, "{\"\":{\"\":0,\"\":0,\"\":0,\"\":2},\"\":{\"\":[{}]}}");
    }

    @Test
    public void settingsStatesAndStatus() {
        LocationSettingsStates states = new LocationSettingsStates();
        states.gpsPresent = true;
        StatusCheck check = new StatusCheck();
        check.statusMessage = "ok";
        CheckLocationSettingsResp settings = new CheckLocationSettingsResp();
        settings.locationSettingsStates = states;
        settings.statusCheck = check;
        roundTrip(settings, "{\"\":{\"\":false,\"\":false,\"\":false,\"\":false,\"\":true,\"\":false,\"\":false,\"\":false,\"\":false,\"\":false,\"\":false,\"\":false},\"\":{\"\":0,\"\":\"ok\"}}");

        Status status = new Status();
        status.statusCode = 16;
        status.statusMessage = "resolution required";
        roundTrip(status, "{\"\":16,\"\":\"resolution required\"}");
    }

    @Test
    public void activityConversionTransitionAndRecognition() {
        ActivityConversionInfo conversion = new ActivityConversionInfo();
        conversion.activityType = 7;
        conversion.conversionType = 1;
        RequestActivityConversionRequest request = new RequestActivityConversionRequest();
        request.activityConversions = Collections.singletonList(conversion);
        roundTrip(request, "{\"\":[{\"\":7,\"\":1}]}");

        ActivityTransitionEvent event = new ActivityTransitionEvent();
        event.activityType = 7;
        event.elapsedRealTimeNanos = 99L;
        ActivityTransitionResult transitions = new ActivityTransitionResult();
        transitions.transitionEvents = Collections.singletonList(event);
        RequestActivityConversionResp conversionResp = new RequestActivityConversionResp();
        conversionResp.activityTransitionResult = transitions;
        roundTrip(conversionResp, "{\"\":{\"\":[{\"\":7,\"\":99,\"\":0}]}}");

        DetectedActivity detected = new DetectedActivity();
        detected.type = 3;
        detected.confidence = 80;
        ActivityRecognitionResult recognition = new ActivityRecognitionResult();
        recognition.probableActivities = Collections.singletonList(detected);
        recognition.time = 5L;
        RequestActivityIdentificationResp identification = new RequestActivityIdentificationResp();
        identification.activityRecognitionResult = recognition;
        roundTrip(identification, "{\"\":{\"\":0,\"\":[{\"\":80,\"\":3}],\"\":5}}");
    }

    @Test
    public void gnssEphemerisAndIonosphere() {
        GpsIon ion = new GpsIon();
        ion.mA0 = 0.5;
        ion.mB3 = 4;
        ion.mValid = true;
        GpsNav nav = new GpsNav();
        nav.mSvid = 12;
        nav.mSqrtA = 5153.5;
        GpsEphemeris ephemeris = new GpsEphemeris();
        ephemeris.mGpsIon = ion;
        ephemeris.mGpsNavs = new GpsNav[]{nav};
        ephemeris.mSatNumber = 1;
        roundTrip(ephemeris, "{\"\":{\"\":0.5,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0,\"\":0,\"\":0,\"\":4,\"\":true},\"\":[{\"\":0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0,\"\":0.0,\"\":0.0,\"\":0,\"\":0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":5153.5,\"\":12,\"\":0,\"\":0,\"\":0}],\"\":1}");
    }

    @Test
    public void cellAndWifiScan() {
        NeighborCell neighbor = new NeighborCell();
        neighbor.pId = 301;
        neighbor.rssi = -97;
        CellSourceInfo cell = new CellSourceInfo();
        cell.currentCell = new CurrentCell();
        cell.neighborCells = Collections.singletonList(neighbor);
        WifiInfo wifi = new WifiInfo();
        wifi.mac = 0x112233L;
        wifi.rssi = -60;
        OnlineLocationRequest online = new OnlineLocationRequest();
        online.cellInfos = Collections.singletonList(cell);
        online.wifiScanResult = Collections.singletonList(wifi);
        online.networkType = 1;
        roundTrip(online, "{\"\":0,\"\":[{\"\":{},\"\":[{\"\":0,\"\":301,\"\":-97}]}],\"\":0,\"\":1,\"\":[{\"\":0,\"\":1122867,\"\":-60,\"\":0}]}");
    }

    @Test
    public void crowdsourcingRecord() {
        Vw upload = new Vw();
        upload.E5 = 5;
        FB field = new FB();
        field.Vw = "x";
        yn record = new yn();
        record.Yx = Collections.singletonList(upload);
        record.dW = Collections.singletonList(field);
        record.zp = 2;
        roundTrip(record, "{\"\":0,\"\":0,\"\":0,\"\":0,\"\":0,\"\":0.0,\"\":[{\"\":5,\"\":0,\"\":0,\"\":0,\"\":0,\"\":0,\"\":0,\"\":0,\"\":0}],\"\":0,\"\":[{\"\":0,\"\":0,\"\":0,\"\":\"x\",\"\":0,\"\":0}],\"\":0,\"\":0,\"\":2}");
    }

    @Test
    public void tileStoreRecords() {
        com.huawei.location.tiles.store.FB tile = new com.huawei.location.tiles.store.FB();
        tile.FB = "tile-1";
        com.huawei.location.tiles.store.Vw tiles = new com.huawei.location.tiles.store.Vw();
        tiles.Vw = Collections.singletonList(tile);
        tiles.yn = "v1";
        roundTrip(tiles, "{\"\":[{\"\":\"tile-1\"}],\"\":\"v1\"}");
    }

    @Test
    public void offlineLocationRequestAndResponse() {
        HwCellInfo cell = new HwCellInfo();
        cell.mcc = 262;
        HwWifiInfo wifi = new HwWifiInfo();
        wifi.bssid = "00:11:22:33:44:55";
        OfflineLocationRequestData data = new OfflineLocationRequestData();
        data.hwCellInfoList = Collections.singletonList(cell);
        data.hwWifiInfoList = Collections.singletonList(wifi);
        data.extras = Collections.singletonMap("k", "v");
        OfflineLocationRequest request = new OfflineLocationRequest();
        request.requestDataList = Collections.singletonList(data);
        roundTrip(request, "{\"\":[{\"\":{\"k\":\"v\"},\"\":[{\"\":0,\"\":0,\"\":false,\"\":0,\"\":262,\"\":0,\"\":0,\"\":0,\"\":0,\"\":0}],\"\":[{\"\":\"00:11:22:33:44:55\",\"\":0,\"\":0,\"\":0}],\"\":0}]}");

        HWLocation location = new HWLocation();
        location.mTime = 7L;
        OfflineLocationResponseData responseData = new OfflineLocationResponseData();
        responseData.hwLocation = location;
        OfflineLocationResponse response = new OfflineLocationResponse();
        response.responseDataList = Arrays.asList(responseData, null);
        response.extras = new HashMap<>();
        roundTrip(response, "{\"\":{},\"\":[{\"\":{\"\":0.0,\"\":0.0,\"\":0.0,\"\":0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":0.0,\"\":7,\"\":0.0},\"\":0},null]}");
    }

    @Test
    public void nullValuesAndUnknownProperties() {
        assertSame(HWLocationTypeAdapter.class, gson.getAdapter(HWLocation.class).getClass());
        assertEquals("null", gson.getAdapter(HWLocation.class).toJson(null));
        assertNull(gson.fromJson("null", HWLocation.class));
        // A null member is left out of the object.
        assertEquals("{}", gson.toJson(new RequestLocationUpdatesResponse()));

        String unknown = "{\"a\":1,\"b\":{\"c\":[1,{\"d\":null}]},\"e\":null,\"f\":\"x\",\"g\":true}";
        yn record = gson.fromJson(unknown, yn.class);
        assertEquals(0, record.zp);
        assertNull(record.Yx);
        // Here the unknown properties go to the object's own reader, and for LocationBaseResponse to
        // its static one.
        assertNull(gson.fromJson(unknown, Status.class).statusMessage);
        assertNotNull(gson.fromJson(unknown, LocationBaseResponse.class));
    }
}
