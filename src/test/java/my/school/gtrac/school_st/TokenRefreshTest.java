/*
 * Drives the app's token-refresh service on a worker thread and checks where the token ends up.
 * With the default prefs, the token is kept under "token". With a registered phone, it is posted
 * to login.php with the number once the base URL has arrived over HTTPS, and "token" is then left
 * empty. The HTTPS base URL comes from a local MockWebServer, reached through the JVM's proxy
 * properties. Its certificate sits in a temporary trust store, and all of these properties are put
 * back afterwards.
 */
package my.school.gtrac.school_st;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import static org.junit.Assert.assertEquals;

/** FirebaseInstanceIDService.onTokenRefresh, called as the host calls it, on a worker thread. */
public class TokenRefreshTest extends AppTest {

    void refresh() throws Exception {
        final FirebaseInstanceIDService service = Robolectric.setupService(FirebaseInstanceIDService.class);
        // onTokenRefresh gets its own thread because the host calls it off the main thread; await
        // waits until that thread has ended.
        final Thread host = new Thread(service::onTokenRefresh);
        host.start();
        await(() -> !host.isAlive());
    }

    @Test
    public void firstTokenIsStored() throws Exception {
        refresh();
        // getToken returns the same value on every call, so it must equal what the service stored.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), prefs.getString("token", null));
    }

    @Test
    public void tokenOfRegisteredPhoneIsSent() throws Exception {
        // With no delay, the base URL is available as soon as it is asked for.
        tokenIsSentOnceBaseUrlComes(0);
    }

    /** A base URL slower than the one-second wait: the token goes out when the URL arrives. */
    @Test
    public void tokenIsSentWhenBaseUrlComesLate() throws Exception {
        tokenIsSentOnceBaseUrlComes(1500);
    }

    void tokenIsSentOnceBaseUrlComes(long delay) throws Exception {
        // the base URL comes over HTTPS: a second server, tunnelled through https.proxyHost, with a
        // certificate for baseurl.example that the JVM's trust store holds for this test
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("baseurl.example").build();
        MockWebServer https = new MockWebServer();
        // With tunnelProxy true, the server first takes the client's CONNECT as a proxy and then
        // speaks TLS with the certificate for baseurl.example.
        https.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true);
        // The first response answers the CONNECT and switches the socket to TLS; the second is the
        // real reply, with its headers held back by delay milliseconds.
        https.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        https.enqueue(new MockResponse().setBody("{\"url\":\"http://school.example/app/\"}")
                .setHeadersDelay(delay, TimeUnit.MILLISECONDS));
        https.start();
        // An empty PKCS12 store holding only the test certificate is written to a temp file,
        // because javax.net.ssl.trustStore names a file.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("test", certificate.certificate());
        File store = File.createTempFile("trust", ".p12");
        try (FileOutputStream out = new FileOutputStream(store)) {
            trusted.store(out, "test".toCharArray());
        }
        // The previous proxy port is kept so that finally can put it back.
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "test");
        try {
            // count "2" and a phone number make the phone registered, so the service sends the
            // token instead of only storing it.
            prefs.edit().putString("count", "2").putString("phone", "5550100111").commit();
            // A status of true is what produces the success toast awaited below.
            reply("login.php", "[{\"status\":true}]");
            refresh();
            await(() -> ShadowToast.showedToast("your Phone is registered successfully"));
            // The token is posted as mobilekey next to mobilenum and fromDevice=Android, to the
            // base URL taken from the HTTPS reply.
            assertEquals("http://school.example/app/login.php mobilenum=5550100111&mobilekey="
                    + FirebaseInstanceId.getInstance().getToken() + "&fromDevice=Android", request("login.php"));
            assertEquals(null, prefs.getString("token", null));
        } finally {
            // Restored even when an assertion fails, so later tests use the usual proxy and
            // default trust store.
            System.setProperty("https.proxyPort", port);
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            https.shutdown();
        }
    }
}
