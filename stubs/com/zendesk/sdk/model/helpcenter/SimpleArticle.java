// Stands in for the Zendesk support SDK's SimpleArticle (com.zendesk:sdk, not served here): a help centre
// article named by its id and title.
package com.zendesk.sdk.model.helpcenter;

public class SimpleArticle {
    private final Long id;
    private final String title;

    public SimpleArticle(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
