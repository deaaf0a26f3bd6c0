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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private final FactoryServer server = new FactoryServer();
    /** What each callback got, onSuccess values and onError exceptions, in order. */
    private final List<Object> outcomes = new ArrayList<>();

    /**
     * Callbacks are made as anonymous subclasses, new Recording<X>() {}, so the type argument
     * stays in the class and can be read at runtime to choose the parsed type.
     */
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
        // Port 0 takes any free port, and the base URL is read from the server after it starts.
        server.start(0);
        EasyHttp.getInstance().setBaseUrl(server.getBaseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits, running the main looper, for the next callback. */
    private Object next() throws InterruptedException {
        // This waits up to 500 rounds of 10 ms, about 5 s. Idling the main looper runs callbacks
        // posted to it.
        for (int i = 0; i < 500 && outcomes.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no callback", !outcomes.isEmpty());
        // Outcomes are taken oldest first, one per call.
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
        // The registered body is only the data. A String callback gets the whole envelope the
        // server wraps it in.
        assertEquals("{\"status_code\":200,\"message\":\"ok\",\"data\":{\"name\":\"Worker\",\"factoryId\":58}}", next());

        HttpManager.put("/factory_api/message/status").execute(new Recording<Boolean>() {});
        // A data of null reaches onSuccess as null.
        assertNull(next());
    }

    @Test
    public void aFailureStatusReachesOnErrorWithTheMessage() throws Exception {
        // No response is registered for this path, so the server answers with a failure status and
        // that message.
        HttpManager.get("/factory_api/flow/app/plan/7").execute(new Recording<List<FlowPlan>>() {});
        ApiException e = (ApiException) next();
        assertEquals("no data for GET /factory_api/flow/app/plan/7", e.getMessage());
    }
}
