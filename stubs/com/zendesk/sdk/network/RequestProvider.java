// Stands in for the Zendesk support SDK's RequestProvider (com.zendesk:sdk, not served here), whose
// support service cannot be reached: it keeps each support request created, in order, in memory
// (getCreatedRequests), and answers success on the main thread, as the SDK does; a request
// without a subject or text is refused, as the service refuses it.
package com.zendesk.sdk.network;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestProvider {
    private final List<CreateRequest> createdRequests = Collections.synchronizedList(new ArrayList<>());

    public void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (request.getSubject() == null || request.getSubject().isEmpty()
                || request.getDescription() == null || request.getDescription().isEmpty()) {
            ErrorResponse error = () -> "Subject and description are required";
            main.post(() -> callback.onError(error));
            return;
        }
        createdRequests.add(request);
        main.post(() -> callback.onSuccess(request));
    }

    /** The requests received so far, oldest first. */
    public List<CreateRequest> getCreatedRequests() {
        return new ArrayList<>(createdRequests);
    }
}
