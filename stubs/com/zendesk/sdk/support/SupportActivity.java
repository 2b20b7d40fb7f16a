// Stands in for the Zendesk support SDK's SupportActivity (com.zendesk:sdk, not served here): the
// support screen. Its help centre can't be had; it shows the contact form: the user's message goes
// to support as a request (ZendeskConfig's request provider) with the configuration's subject and
// additional information and the identity's email, and the screen closes once it is sent.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

public class SupportActivity extends Activity {
    /** The configuration of the screen being shown (the SDK keeps it in memory as well). */
    private static BaseZendeskFeedbackConfiguration contactConfiguration;

    private EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new EditText(this);
        message.setHint("How can we help?");
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        root.addView(message);
        root.addView(send);
        setContentView(root);
    }

    private void send() {
        BaseZendeskFeedbackConfiguration config = contactConfiguration;
        CreateRequest request = new CreateRequest();
        request.setSubject(config != null ? config.getRequestSubject() : null);
        request.setDescription(message.getText().toString() + (config != null ? config.getAdditionalInfo() : ""));
        AnonymousIdentity identity = ZendeskConfig.INSTANCE.getIdentity();
        if (identity != null) request.setEmail(identity.getEmail());
        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest result) {
                finish();
            }

            @Override
            public void onError(ErrorResponse error) {
                Toast.makeText(SupportActivity.this, error.getReason(), Toast.LENGTH_LONG).show();
            }
        });
    }

    public static class Builder {
        private BaseZendeskFeedbackConfiguration configuration;

        public Builder withContactConfiguration(BaseZendeskFeedbackConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public void show(Context context) {
            contactConfiguration = configuration;
            Intent intent = new Intent(context, SupportActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
