/*
 * Bridges an asynchronous policy request to a waiting thread. Either outcome is forwarded to
 * PolicyUpdateJobIntentService.handlePolicyResponse, and then the latch that onHandleWork waits on
 * is counted down.
 */
package com.galbevel.connect.core.internal.policy;

import com.galbevel.connect.core.internal.request.RequestException;

import java.util.concurrent.CountDownLatch;

import app.payload.PayloadCallback;

import org.json.JSONObject;

public final class LatchCallback implements PayloadCallback {
    public CountDownLatch latch;

    public LatchCallback(PolicyUpdateJobIntentService service, CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public final void onResult(Object result) {
        PolicyUpdateJobIntentService.handlePolicyResponse((JSONObject) result);
        this.latch.countDown();
    }

    @Override
    public final void onEvent(RequestException error) {
        // Errors are passed on as null, which handlePolicyResponse treats as no response, so no
        // policy is processed.
        PolicyUpdateJobIntentService.handlePolicyResponse(null);
        this.latch.countDown();
    }
}
