package com.huawei.hms.support.api.safetydetect.impl;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafetyDetectRequestTest {

	@Test
	public void urlThreatRequestListsItsThreatTypes() throws Exception {
		JSONObject o = new JSONObject(new UrlThreatRequest("https://example.test/a", "app-1", 1, 4).toJsonString());
		assertEquals("https://example.test/a", o.getString("url"));
		assertEquals("app-1", o.getString("appId"));
		assertEquals(4, o.getJSONArray("threatTypes").getInt(1));
	}

	@Test
	public void tokenStoreKeepsATokenAndAnswersEmptyForAnUnknownOne() {
		TokenStore.getInstance(RuntimeEnvironment.getApplication()).putValue("token", "t-123");
		assertEquals("t-123", TokenStore.getInstance(RuntimeEnvironment.getApplication()).getValue("token"));
		assertEquals("", TokenStore.getInstance(RuntimeEnvironment.getApplication()).getValue("other"));
	}
}
