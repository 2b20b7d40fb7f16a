// Stands in for the Zendesk SDK's ZendeskCallback (com.zendesk:sdk, not served here): the answer
// to one request, success or error.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
