/*
 * OnyxView base that injects OnxOnyxView's Hilt dependencies once OnyxView's own constructor has
 * returned, skipping editor previews. inject gets the component through componentManager, casts it
 * to OnxOnyxView_GeneratedInjector and passes the view to injectOnxOnyxView. The injected flag
 * turns any later call into a no-op.
 */
package com.galrotra.map.onyx;

import android.content.Context;
import android.util.AttributeSet;

import com.galrotra.onyx.OnyxView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnxOnyxView extends OnyxView implements GeneratedComponentManagerHolder {
    public ViewComponentManager componentManager;
    public boolean injected;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Public and overridable, so a subclass can supply a different manager. componentManager calls
     * it only while no manager is stored.
     */
    public ViewComponentManager createComponentManager() {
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
        if (!this.injected) {
            this.injected = true;
            ((OnxOnyxView_GeneratedInjector) generatedComponent()).injectOnxOnyxView((OnxOnyxView) UnsafeCasts.unsafeCast(this));
        }
    }

    public Hilt_OnxOnyxView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
    }
}
