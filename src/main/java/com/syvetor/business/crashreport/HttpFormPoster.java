/*
 * Sends a map of string parameters to a URL as a URL-encoded form body and writes each line of the
 * reply to the debug log. postForm first gets a connection from openConnection, which gives
 * connect and read a 3000 ms limit and, for HTTPS, installs a fresh SSL socket factory and the
 * default hostname verifier. postForm then builds the body, writes it and reads the reply. Nothing
 * is returned, and failures surface as the declared exceptions.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.syvetor.vipgift.StringDecoder;

class HttpFormPoster {
    /**
     * TAG is the tag for every debug line that postForm writes.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int TIMEOUT_MILLIS = 3000;

    /**
     * Captured once at class load, so each HTTPS connection gets the verifier that was the default
     * at that moment, even if the default changes later.
     */
    private static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Keys and values are cast to String, so a non-String entry throws ClassCastException and a
     * null value fails inside URLEncoder. Pairs follow the map's iteration order, e.g. {a="x y",
     * b="1"} gives "a=x+y&b=1", and an empty map sends an empty body.
     */
    static void postForm(Map<?, ?> paramsMap, URL www) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection connection = openConnection(www);
        Iterator<?> paramNameIterator = paramsMap.keySet().iterator();
        StringBuilder stringBuilder = new StringBuilder();
        while (paramNameIterator.hasNext()) {
            // The separator goes before every pair except the first, so no trailing '&' is
            // produced.
            if (stringBuilder.length() != 0) {
                stringBuilder.append('&');
            }
            String paramName = (String) paramNameIterator.next();
            stringBuilder.append(encode(paramName, StringDecoder.decode(new byte[]{}, new byte[]{})));
            stringBuilder.append('=');
            stringBuilder.append(encode((String) paramsMap.get(paramName), StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        // This must be set before getOutputStream, which connects. The writer uses the platform
        // default charset, while the pairs were percent-encoded with the charset chosen in encode.
        connection.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(stringBuilder.toString());
        writer.flush();
        writer.close();
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the input stream completes the exchange, and the response lines are only logged.
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line;
        while ((line = reader.readLine()) != null) {
            Logger.debug(TAG, line);
        }
        reader.close();
    }

    // the charset's name is a hidden string: where it is empty, the platform's default charset
    private static String encode(String s, String charsetName) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, charsetName.isEmpty() ? java.nio.charset.Charset.defaultCharset().name() : charsetName);
    }

    private static URLConnection openConnection(URL www) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection connection = www.openConnection();
        if (connection instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Null trust managers make the context use the installed default trust managers, and
            // the empty key manager array offers no client certificate.
            sslContext.init(new KeyManager[0], (TrustManager[]) null, new SecureRandom());
            SSLSocketFactory newSslSocketFactory = sslContext.getSocketFactory();
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            httpsConnection.setSSLSocketFactory(newSslSocketFactory);
            httpsConnection.setHostnameVerifier(HOSTNAME_VERIFIER);
        }
        // Applies to HTTP and HTTPS alike, so a connect, or a gap between reads, longer than 3
        // seconds throws SocketTimeoutException.
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

}
