/*
 * FrameLayout base that receives NoMapView's dependencies from Hilt as soon as it is built. The
 * constructor runs inject, which gets the component from the lazily created ViewComponentManager.
 * It then passes the view, cast to NoMapView, to injectNoMapView.
 */
package com.galrotra.map.nomap;

import android.content.Context;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NoMapView extends FrameLayout implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ViewComponentManager componentManager() {
        // Created on first use and kept, so every later call returns the same manager.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((NoMapView_GeneratedInjector) generatedComponent()).injectNoMapView((NoMapView) UnsafeCasts.unsafeCast(this));
        }
    }

    public Hilt_NoMapView(Context context) {
        super(context);
        // Unlike the map views, this constructor takes no AttributeSet, but it still skips
        // injection in editor previews.
        if (!isInEditMode()) {
            inject();
        }
    }
}
