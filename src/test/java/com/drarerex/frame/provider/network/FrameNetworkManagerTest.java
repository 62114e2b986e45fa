/*
 * Starts a JDK HttpServer on a free loopback port and points a small FrameNetworkManager subclass
 * at it, then checks three Retrofit calls made through that manager. A plain 200 reaches the
 * server. A call made while Robolectric reports no active network fails with NoConnectionException
 * and is never counted by the server. A 204 reply fails with NoContentException carrying its code.
 * The shared request counter is how the offline test proves nothing left the device. setUp builds
 * a fresh server and service for each test, and tearDown stops the server.
 */
package com.drarerex.frame.provider.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.drarerex.frame.provider.network.error.exception.NoConnectionException;
import com.drarerex.frame.provider.network.error.exception.NoContentException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * The network manager's errors: offline requests and empty (204) responses, against a local
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameNetworkManagerTest {

    /**
     * ResponseBody keeps the raw reply, so Retrofit needs no converter for these calls.
     */
    interface Service {
        @GET("items")
        Call<ResponseBody> items();

        @GET("empty")
        Call<ResponseBody> empty();
    }

    /**
     * setUp reads service straight after build(), so this initServices override must have run by
     * the time the builder returns.
     */
    static class TestNetworkManager extends FrameNetworkManager<Object> {
        private Service service;

        TestNetworkManager(Builder builder) {
            super(builder);
        }

        @Override
        protected void initServices(Retrofit retrofit) {
            service = retrofit.create(Service.class);
        }

        /**
         * The builder's own type is passed as the second type argument, so the base builder's
         * chained setters such as baseUrl return this Builder and build() can follow them.
         */
        static class Builder extends FrameNetworkManager.Builder<TestNetworkManager, Builder> {
            Builder(Context context) {
                super(context);
            }

            @Override
            public TestNetworkManager build() {
                return new TestNetworkManager(this);
            }
        }
    }

    private HttpServer server;
    /**
     * The handlers run on the server's thread while the asserts run on the test thread, hence an
     * atomic counter.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private Service service;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back from getAddress() for the base
        // URL; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/items", exchange -> {
            requests.incrementAndGet();
            byte[] body = "[1,2]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/empty", exchange -> {
            requests.incrementAndGet();
            // A length of -1 sends no body at all, as a 204 requires.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        // The base URL ends in "/" because Retrofit resolves relative paths such as "items"
        // against it.
        service = new TestNetworkManager.Builder(RuntimeEnvironment.getApplication())
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .build().service;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void onlineRequestReachesServer() throws Exception {
        assertEquals("[1,2]", service.items().execute().body().string());
        assertEquals(1, requests.get());
    }

    @Test
    public void offlineRequestFailsWithoutReachingServer() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how Robolectric reports the device as offline.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        try {
            service.items().execute();
            fail("expected NoConnectionException");
        } catch (NoConnectionException e) {
            assertEquals("No internet connection", e.getMessage());
        }
        // Zero requests shows the call failed on the device rather than on a server error.
        assertEquals(0, requests.get());
    }

    @Test
    public void emptyResponseFailsWithItsCode() throws Exception {
        try {
            service.empty().execute();
            fail("expected NoContentException");
        } catch (NoContentException e) {
            assertEquals(204, e.getCode());
        }
    }
}
