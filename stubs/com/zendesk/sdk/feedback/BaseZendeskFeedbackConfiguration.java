// Stands in for the Zendesk support SDK's BaseZendeskFeedbackConfiguration (com.zendesk:sdk, not
// served here): what a support request's subject and extra text are.
package com.zendesk.sdk.feedback;

public abstract class BaseZendeskFeedbackConfiguration {
    public abstract String getRequestSubject();

    public String getAdditionalInfo() {
        return "";
    }
}
