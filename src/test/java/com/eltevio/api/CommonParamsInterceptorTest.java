/*
 * Drives CommonParamsInterceptor through a real OkHttp call against a local mock server, checking
 * what it adds to requests and how it rewrites replies. The test instance subscribes itself on the
 * default EventBus, so the ForbiddenEvent actions the interceptor posts collect in a list. Each
 * test then compares that list with the reply's auth_action header. One test instead goes through
 * the app's HttpApi service and the shared test server to read the common form fields. The last
 * one cuts the network to see a request answered only from the cache.
 */
package com.eltevio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.eltevio.TestServer;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.event.ForbiddenEvent;

import forumserver.ForumServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsInterceptorTest {
    private final MockWebServer web = new MockWebServer();
    /**
     * The client has no cache configured, so a request the interceptor marks only-if-cached can
     * never be served, and OkHttp answers it with a 504 without contacting the server.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonParamsInterceptor()).build();
    public final List<String> actions = new ArrayList<>();

    /**
     * Events are delivered on the posting thread by default, and execute() runs the interceptor on
     * the test thread, so actions is already filled when post() returns.
     */
    @Subscribe
    public void onForbidden(ForbiddenEvent event) {
        actions.add(event.getAction());
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws IOException {
        // The default bus outlives the test, so this instance must leave it before the next test
        // registers a new one; otherwise old instances would keep collecting events.
        EventBus.getDefault().unregister(this);
        web.shutdown();
    }

    private Response post(MockResponse reply) throws IOException {
        web.enqueue(reply);
        Request request = new Request.Builder().url(web.url("/lolywsq?action=c/x"))
                .post(RequestBody.create(MediaType.parse("text/plain"), "uid=u1")).build();
        return client.newCall(request).execute();
    }

    @Test
    public void everyRequestCarriesTheCommonParams() throws IOException {
        TestServer.get();
        HttpApi.getService().deletePost("p1", "u1").toBlocking().single();
        ForumServer.Request sent = TestServer.last();
        assertEquals("YOUR_SECRET_KEY", sent.params.get("secret_key"));
        assertEquals("s1", sent.params.get("s_id"));
        assertEquals("d1", sent.params.get("s_udid"));
        assertEquals("ibuger_lolywsq", sent.params.get("s_ibg_kind"));
        assertEquals("1", sent.params.get("s_ibg_ver"));
        assertEquals(Constants.XQ_INNER_VER, sent.params.get("s_client"));
        assertEquals("mobile", sent.params.get("s_net_status"));
    }

    @Test
    public void successfulReplyRewritesCacheAndRaisesAuthActionWhenSet() throws IOException {
        Response response = post(new MockResponse().setHeader("Pragma", "no-cache").setHeader("auth_action", "relogin"));
        assertEquals("public, max-age=30", response.header("Cache-Control"));
        assertNull(response.header("Pragma"));
        assertEquals(List.of("relogin"), actions);

        // An empty auth_action counts as unset: the list keeps only the single event from the
        // first reply.
        post(new MockResponse().setHeader("auth_action", ""));
        assertEquals(1, actions.size());
    }

    @Test
    public void failedReplyIsReportedAndPassedOnWithoutEvent() throws IOException {
        Response response = post(new MockResponse().setResponseCode(500).setHeader("Pragma", "no-cache").setHeader("auth_action", "relogin"));
        assertEquals(500, response.code());
        assertEquals("public, max-age=30", response.header("Cache-Control"));
        assertNull(response.header("Pragma"));
        assertEquals(0, actions.size());

        // A GET with no body that gets a 404 still comes back as an ordinary response rather than
        // an exception.
        web.enqueue(new MockResponse().setResponseCode(404));
        assertEquals(404, client.newCall(new Request.Builder().url(web.url("/lolywsq?action=c/y")).build()).execute().code());
    }

    @Test
    public void offlineRequestIsForcedToTheCache() throws IOException {
        shadowOf((ConnectivityManager) MainApplication.c().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Response response = post(new MockResponse());
        assertEquals(504, response.code());
        assertEquals(0, web.getRequestCount());
        assertEquals("public, only-if-cached, max-stale=2419200", response.header("Cache-Control"));
    }
}
