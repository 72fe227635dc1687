/*
 * Serves canned answers to code that connects through the JVM's proxy properties, keyed by full
 * URL. answer and stall must come before start, because the certificate's host names are collected
 * there. close clears the proxy properties, puts back the earlier default SSL factory and shuts
 * both servers, so the class suits try-with-resources.
 */
package com.meltavia.launcher;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Answers the app's internet addresses from this machine. The JVM's proxy settings point at two
 * local servers: one gets plain http requests with the full address in the request line, the
 * other tunnels https (CONNECT) with a certificate naming each https host given to answer().
 * An address with no answer gets 404.
 */
class Internet implements AutoCloseable {
    private final Map<String, MockResponse> answers = new HashMap<>();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();
    /**
     * Captured at construction, so close restores whichever factory was the default before start
     * changed it.
     */
    private final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    Internet answer(String url, String body) {
        // A later answer for the same URL replaces the earlier one.
        answers.put(url, new MockResponse().setBody(body));
        return this;
    }

    /** The server takes the request for url and then sends nothing. */
    Internet stall(String url) {
        answers.put(url, new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        return this;
    }

    Internet start() throws Exception {
        HeldCertificate.Builder certificate = new HeldCertificate.Builder().addSubjectAlternativeName("localhost");
        for (String url : answers.keySet()) {
            if (url.startsWith("https://")) {
                certificate.addSubjectAlternativeName(url.split("/")[2]);
            }
        }
        HeldCertificate held = certificate.build();
        HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(held).build();
        // The client trusts only this freshly generated certificate, and it becomes the default
        // HttpsURLConnection factory at start.
        HandshakeCertificates client = new HandshakeCertificates.Builder().addTrustedCertificate(held.certificate()).build();
        // Passing true makes the server act as a tunnel proxy, expecting CONNECT before the TLS
        // handshake.
        https.useHttps(server.sslSocketFactory(), true);
        https.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // CONNECT gets an empty 200 to open the tunnel. peek's UPGRADE_TO_SSL_AT_END then
                // switches that socket to TLS, so the next request arrives decrypted with its Host
                // header.
                if (request.getMethod().equals("CONNECT")) {
                    return new MockResponse();
                }
                return answerFor("https://" + request.getHeader("Host") + request.getPath());
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answerFor(request.getRequestLine().split(" ")[1]);
            }
        });
        // Port 0 lets each server take a free port; the chosen ports are published through the
        // proxy properties below.
        http.start(InetAddress.getLoopbackAddress(), 0);
        https.start(InetAddress.getLoopbackAddress(), 0);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.sslSocketFactory());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        return this;
    }

    private MockResponse answerFor(String url) {
        MockResponse answer = answers.get(url);
        // Any URL with no registered answer gets a 404.
        return answer != null ? answer : new MockResponse().setResponseCode(404);
    }

    @Override
    public void close() throws Exception {
        // Clearing the properties first means later connections go direct again before the servers
        // are shut down.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
        http.shutdown();
        https.shutdown();
    }
}
