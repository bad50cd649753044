/*
 * Base for the Robolectric tests: each test gets a fresh MockWebServer and the "log" preferences.
 * reply() queues bodies per page, and the dispatcher hands them out on the server's thread.
 * request() reads back what the app sent, and await() pumps the main looper so that Retrofit
 * callbacks arrive. Queue the replies before starting the screen that asks for them.
 */
package my.school.gtrac.school_st;

import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The school's server is a MockWebServer, reached through the JVM's proxy settings. It answers
 * each page with the replies given for it, in turn; the last one given is repeated.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MockWebServer server = new MockWebServer();
    SharedPreferences prefs;
    /**
     * Queued bodies per page name; the test thread and the server's thread both use it, so both
     * lock it.
     */
    final Map<String, LinkedList<String>> replies = new HashMap<>();
    /**
     * The body served most recently for each page, repeated once that page's queue runs dry; a
     * page never given a reply gets a 404.
     */
    final Map<String, String> last = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Through a proxy, the request line carries the whole URL, so the page is the text
                // after its last slash, for example login.php.
                String url = request.getRequestLine().split(" ")[1];
                String page = url.substring(url.lastIndexOf('/') + 1);
                synchronized (replies) {
                    if (replies.containsKey(page) && !replies.get(page).isEmpty()) {
                        // Example: reply("a","x") then reply("a","y") serve x first, then y, then
                        // y again for every later request.
                        last.put(page, replies.get(page).poll());
                    }
                    return last.containsKey(page) ? new MockResponse().setBody(last.get(page))
                            : new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // Only the port is set here; requests reach the server as proxy requests, which is why the
        // recorded URLs are absolute.
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("log", 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    void reply(String page, String body) {
        synchronized (replies) {
            if (!replies.containsKey(page)) {
                replies.put(page, new LinkedList<String>());
            }
            replies.get(page).add(body);
        }
    }

    /** The next request the server got for that page: "URL body". */
    String request(String page) throws InterruptedException {
        while (true) {
            // Requests for other pages are taken and dropped, so a later request() for those pages
            // will not see them.
            RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull("no request for " + page, r);
            String url = r.getRequestLine().split(" ")[1];
            if (url.endsWith("/" + page)) {
                return url + " " + r.getBody().readUtf8();
            }
        }
    }

    /** Runs the main looper until the condition holds; replies come in on OkHttp's threads. */
    void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the callbacks already posted; the sleep gives OkHttp's threads time to
            // finish the next reply.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
