/*
 * Checks the Retrofit services HttpApi exposes against the shared ForumServer. Each call is run
 * blocking, and TestServer.last then shows the path, action and parameters the server received.
 * The tests cover plain form calls, multipart uploads, calls to a relative URL passed in, streamed
 * downloads, a request routed through an HTTP proxy and an HTTP error status. setUp resets the
 * request log and the user preferences before each test.
 */
package com.eltevio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.eltevio.TestServer;
import com.eltevio.dgc.entity.api.GetCurrencyInfoApi;

import forumserver.ForumServer;

import java.io.IOException;
import java.net.URI;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import rx.observers.TestSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * The shared server; used here for its base URL.
     */
    private ForumServer server;

    @Before
    public void setUp() throws IOException {
        server = TestServer.get();
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * A streamed body is read while the call is open, as its subscriber does.
     */
    private static String read(ResponseBody body) {
        try {
            // string() reads the whole body; a read failure becomes an AssertionError, so it fails
            // the test from inside map.
            return body.string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void apiServiceSendsFormsUploadsAndUrlCalls() throws IOException {
        ApiService api = HttpApi.getApiService();
        assertNotNull(api.searchUserMembers("ann", 0, 10).toBlocking().single());
        // Form calls go to the /lolywsq path, with the call named by the action parameter.
        assertEquals("/lolywsq", TestServer.last().path);
        assertEquals("sns/search_users", TestServer.last().params.get("action"));
        assertEquals("ann", TestServer.last().params.get("key"));
        // Numbers are sent as text, so 10 arrives as "10".
        assertEquals("10", TestServer.last().params.get("len"));

        api.fetchImHost("key", "ibuger_lolywsq", "u1").toBlocking().single();
        assertEquals("u1", TestServer.last().params.get("uid"));

        MultipartBody.Part image = MultipartBody.Part.createFormData("file", "a.jpg", text("JPEG"));
        assertNotNull(api.uploadImage(image).toBlocking().single().getId());
        assertEquals("comm/comm_up_img", TestServer.last().params.get("action"));
        // The raw multipart body carries the part's filename, which shows the file part was sent
        // as given.
        assertTrue(TestServer.last().body.contains("filename=\"a.jpg\""));
        assertNotNull(api.uploadAudio(MultipartBody.Part.createFormData("file", "a.amr", text("AMR"))).toBlocking().single().getId());

        // The action comes from the query of the URL passed in, and the second argument arrives as
        // the data parameter.
        api.postDataToUrl("lolywsq?action=sms/check", "d1").toBlocking().single();
        assertEquals("d1", TestServer.last().params.get("data"));
        api.fetchFromUrl("lolywsq?action=app/tips", "3").toBlocking().single();
        assertEquals("3", TestServer.last().params.get("ver"));
        // The download is read inside map while the call is still open, then checked for the
        // server's success field.
        assertTrue(api.downloadFile("lolywsq?action=files/get").map(ApiTest::read).toBlocking().single().contains("\"ret\":true"));
    }

    @Test
    public void fixedAddressTakesTheProxyAndHttpErrorReachesOnError() {
        URI base = URI.create(server.getBaseUrl());
        // With the JVM proxy properties pointing at the test server, this call's absolute address
        // is sent there instead, and the server answers it with 404.
        System.setProperty("http.proxyHost", base.getHost());
        System.setProperty("http.proxyPort", String.valueOf(base.getPort()));
        try {
            TestSubscriber<GetCurrencyInfoApi> subscriber = new TestSubscriber<>();
            HttpApi.getApiService().fetchCurrencyInfo("ibuger_lolywsq", "coin").subscribe(subscriber);
            // A non-2xx reply reaches onError as retrofit's HttpException, which carries the
            // status code.
            subscriber.assertError(HttpException.class);
            assertEquals(404, ((HttpException) subscriber.getOnErrorEvents().get(0)).code());
            // The request still shows up in the log, which shows it went through the proxy.
            assertEquals("/currency/currency_info", TestServer.last().path);
            assertEquals("coin", TestServer.last().params.get("currency_type"));
        } finally {
            // Cleared in finally, so later tests in the same JVM are not proxied.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void forumApiSendsNamedPartsAndStreamsAudio() throws IOException {
        // getService returns the forum API, a separate service from getApiService.
        ForumApi api = HttpApi.getService();
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "notes.txt", text("hello"));
        // Each text body travels as its own named multipart field beside the file.
        assertNotNull(api.uploadFiles(file, text("ibuger_lolywsq"), text("u1"), text("notes.txt"), text("5d41")).toBlocking().single());
        String body = TestServer.last().body;
        assertEquals("upload/files", TestServer.last().params.get("action"));
        assertTrue(body.contains("name=\"file_md5\""));
        assertTrue(body.contains("5d41"));
        assertTrue(body.contains("filename=\"notes.txt\""));

        // getAudio also streams its body; the id is sent as a parameter.
        assertTrue(api.getAudio("7").map(ApiTest::read).toBlocking().single().contains("\"ret\":true"));
        assertEquals("7", TestServer.last().params.get("id"));

        assertNotNull(api.deletePost("p1", "u1").toBlocking().single());
        assertEquals("p1", TestServer.last().params.get("post_id"));
    }
}
