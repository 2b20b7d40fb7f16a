// Stands in for the Zendesk support SDK's UploadResponse (com.zendesk:sdk, not served here): the
// answer to an attachment upload, the token a support request then names the attachment by.
package com.zendesk.sdk.model.request;

public class UploadResponse {
    private final String token;

    public UploadResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
