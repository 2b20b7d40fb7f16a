/*
 * Mapbox MapView base that fills in ONXMapboxView's dependencies from Hilt while the view is being
 * built. The constructor calls inject, which gets the component through the lazily created
 * ViewComponentManager and casts it to ONXMapboxView_GeneratedInjector. It then passes this view,
 * cast to ONXMapboxView, to injectONXMapboxView. Injection runs after MapView's constructor and
 * before any subclass constructor body.
 */
package com.galrotra.map.mapbox;

import android.content.Context;
import android.util.AttributeSet;

import com.mapbox.maps.MapView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ONXMapboxView extends MapView implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ViewComponentManager createComponentManager() {
        // False tells Hilt that this view needs no fragment bindings.
        return new ViewComponentManager(this, false);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public void inject() {
        // The flag is set first, so a repeated call does nothing, even one made during injection.
        if (!this.injected) {
            this.injected = true;
            ((ONXMapboxView_GeneratedInjector) generatedComponent()).injectONXMapboxView((ONXMapboxView) UnsafeCasts.unsafeCast(this));
        }
    }

    public Hilt_ONXMapboxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Skipped in layout editor previews.
        if (!isInEditMode()) {
            inject();
        }
    }
}
