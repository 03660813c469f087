/*
 * Builds a TLS SSLSocketFactory whose trust comes only from the supplied X.509 certificates and,
 * when both a BKS stream and a password are given, from a client key store; the matching
 * X509TrustManager is returned with it in SSLParams.
 */
package com.unicom.network.utils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an SSL socket factory that trusts the given certificates and, when a BKS key store is
 * given, presents its client key.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so the supplied certificates are the only
            // trust anchors; they get the aliases "0", "1", … in array order, and each stream is
            // closed once read.
            trustStore.load(null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            int index = 0;
            for (InputStream certificate : certificates) {
                Certificate cert = factory.generateCertificate(certificate);
                trustStore.setCertificateEntry(Integer.toString(index++), cert);
                certificate.close();
            }
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(trustStore);
            // The first trust manager from the default factory is used as the X509 one for both
            // the context and SSLParams.
            X509TrustManager trustManager = (X509TrustManager) trustFactory.getTrustManagers()[0];

            KeyManagerFactory keyFactory = null;
            // One password opens the BKS store and its key; without both file and password the key
            // managers stay null and no client certificate is offered.
            if (bksFile != null && password != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(bksFile, password.toCharArray());
                keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyFactory.init(clientStore, password.toCharArray());
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyFactory == null ? null : keyFactory.getKeyManagers(), new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
