package com.quabeNor.zhuxinIntelligence.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quabeNor.zhuxinIntelligence.server.FactoryServer;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private final FactoryServer server = new FactoryServer();
    /** What each callback got, onSuccess values and onError exceptions, in order. */
    private final List<Object> outcomes = new ArrayList<>();

    private abstract class Recording<T> extends SimpleCallBack<T> {
        @Override
        public void onError(ApiException e) {
            outcomes.add(e);
        }

        @Override
        public void onSuccess(T t) {
            outcomes.add(t);
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start(0);
        EasyHttp.getInstance().setBaseUrl(server.getBaseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits, running the main looper, for the next callback. */
    private Object next() throws InterruptedException {
        for (int i = 0; i < 500 && outcomes.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", !outcomes.isEmpty());
        return outcomes.remove(0);
    }

    @Test
    public void typedCallbackGetsDataAndStringCallbackGetsTheRawBody() throws Exception {
        server.put("GET", "/factory_api/employee/info", "{\"name\":\"Worker\",\"factoryId\":58}");
        server.put("PUT", "/factory_api/message/status", "null");

        HttpManager.get("/factory_api/employee/info?x=1").execute(new Recording<UserInfo>() {});
        UserInfo info = (UserInfo) next();
        assertEquals("Worker", info.getName());
        assertEquals(58, info.getFactoryId());

        HttpManager.get("/factory_api/employee/info").execute(new Recording<String>() {});
        assertEquals("{\"status_code\":200,\"message\":\"ok\",\"data\":{\"name\":\"Worker\",\"factoryId\":58}}", next());

        HttpManager.put("/factory_api/message/status").execute(new Recording<Boolean>() {});
        assertNull(next());
    }

    @Test
    public void failureStatusAndSilentServerReachOnErrorWithTheMessage() throws Exception {
        HttpManager.get("/factory_api/flow/app/plan/7").execute(new Recording<List<FlowPlan>>() {});
        ApiException e = (ApiException) next();
        assertEquals(404, e.getCode());
        assertEquals("no data for GET /factory_api/flow/app/plan/7", e.getMessage());

        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:" + port);
        HttpManager.post("/factory_api/employee/switch_factory?factoryId=59").execute(new Recording<User>() {});
        e = (ApiException) next();
        assertTrue(e.getMessage(), e.getMessage().contains("127.0.0.1:" + port));
    }

    @Test
    public void upObjectBodyAndTheLatestAuthorizationHeaderReachTheServer() throws Exception {
        HttpHeaders old = new HttpHeaders();
        old.put("Authorization", "token-58");
        EasyHttp.getInstance().addCommonHeaders(old);
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "token-59");
        EasyHttp.getInstance().addCommonHeaders(headers);
        server.put("PUT", "/factory_api/message/status", "true");
        MessageRequest request = new MessageRequest();
        request.setId(5);

        HttpManager.put("/factory_api/message/status")
                .addConverterFactory(GsonConverterFactory.create())
                .upObject(request)
                .execute(new Recording<Boolean>() {});
        assertEquals(true, next());

        FactoryServer.ReceivedRequest received = server.getRequests().get(0);
        assertEquals("PUT /factory_api/message/status", received.getMethod() + " " + received.getPath());
        assertEquals("{\"id\":5}", received.getBody());
        assertTrue(received.getHeaders().get("Content-Type").startsWith("application/json"));
        assertEquals(Arrays.asList("token-59"), received.getHeaders().values("Authorization"));
    }
}
