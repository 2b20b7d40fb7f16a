// Stands in for the Zendesk SDK's ErrorResponse (com.zendesk:sdk, not served here): why a request failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
