/*
 * Exercises HttpGetRequest against a real local HTTPS server. The server's key is made by keytool
 * at run time and installed as the process-wide default socket factory for HttpsURLConnection. The
 * server echoes the method, the raw query and one header, so a single string comparison covers
 * query encoding and headers. The request must refuse the main thread and succeed on a background
 * one. A second test checks that appendQuery leaves a URL unchanged for an empty parameter map.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.NetworkOnMainThreadException;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpGetRequestTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void executeSendsQueryAndHeadersOverHttps() throws Exception {
        // A self-signed certificate for 127.0.0.1, served by the test and trusted by it alone.
        File keyFile = new File(tmp.getRoot(), "local.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", keyFile.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "local",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1").inheritIO().start();
        // A non-zero exit means there is no key file, so the test stops here.
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyFile)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "secret".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        // Port 0 lets the system pick a free port, which is read back through getAddress; backlog
        // 0 means the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api", exchange -> {
            byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                    + exchange.getRequestHeaders().getFirst("X-Token")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The previous default is saved so that finally can restore it for later tests.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            Map<String, String> params = new LinkedHashMap<>();
            // Expected encoding: space becomes +, & becomes %26 and é becomes its UTF-8 bytes
            // %C3%A9; LinkedHashMap keeps q before empty, as the expected string needs.
            params.put("q", "a b&é");
            // A null value is sent as an empty one, giving empty= with nothing after it.
            params.put("empty", null);
            HttpGetRequest request = new HttpRequestFactory()
                    .newRequest("https://127.0.0.1:" + server.getAddress().getPort() + "/api", params)
                    .addHeader("X-Token", "t1");

            // Under Robolectric the test thread is the main looper's thread, so this call must
            // throw.
            assertThrows(NetworkOnMainThreadException.class, request::execute);
            HttpResponse response = background.submit(request::execute).get();

            assertEquals(200, response.getStatusCode());
            assertEquals("GET q=a+b%26%C3%A9&empty= t1", response.getBody());
        } finally {
            background.shutdown();
            HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
            server.stop(0);
        }
    }

    @Test
    public void emptyParamsLeaveTheUrlAsItIs() throws Exception {
        HttpGetRequest request = new HttpRequestFactory().newRequest("https://host/api", new LinkedHashMap<>());
        assertEquals("https://host/api", request.appendQuery(request.url, request.params));
    }
}
