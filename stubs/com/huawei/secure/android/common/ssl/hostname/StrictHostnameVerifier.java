package com.huawei.secure.android.common.ssl.hostname;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Stand-in for the secure-SSL library's strict host name check: the host must match a subject
 * alternative name of the peer certificate (RFC 2818 rules, as OkHttp applies them).
 */
public class StrictHostnameVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String host, SSLSession session) {
		return OkHostnameVerifier.INSTANCE.verify(host, session);
	}
}
