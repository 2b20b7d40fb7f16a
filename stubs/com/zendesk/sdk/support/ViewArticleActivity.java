// Stands in for the Zendesk support SDK's ViewArticleActivity (com.zendesk:sdk, not served here): the
// screen of one help centre article. The help centre can't be had, so it shows the article's title and id
// and no body.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zendesk.sdk.model.helpcenter.SimpleArticle;

public class ViewArticleActivity extends Activity {
    private static final String EXTRA_ID = "zendesk_article_id";
    private static final String EXTRA_TITLE = "zendesk_article_title";

    public static void startActivity(Context context, SimpleArticle article) {
        Intent intent = new Intent(context, ViewArticleActivity.class)
                .putExtra(EXTRA_ID, article.getId())
                .putExtra(EXTRA_TITLE, article.getTitle());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE) + " (" + getIntent().getLongExtra(EXTRA_ID, 0) + ")");
        setContentView(title);
    }
}
