package com.huawei.secure.android.common.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the secure-SSL library's trust manager: trusts the X.509 certificates read from
 * the stream (PEM or DER), and no others. The password is not used for certificate files.
 */
public class SecureX509TrustManager implements X509TrustManager {

	private final X509TrustManager delegate;

	public SecureX509TrustManager(InputStream certificates, String password) throws IOException {
		try {
			KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
			store.load(null, null);
			int n = 0;
			for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(certificates))
				store.setCertificateEntry("ca" + n++, c);
			TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			f.init(store);
			X509TrustManager found = null;
			for (TrustManager t : f.getTrustManagers())
				if (t instanceof X509TrustManager)
					found = (X509TrustManager) t;
			delegate = found;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		} finally {
			certificates.close();
		}
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}
}
