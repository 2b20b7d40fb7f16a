/*
 * Base FrameLayout for ONXGenericMap that injects itself through Hilt during construction. Both
 * constructors call inject(), which fetches the generated component through a lazily built
 * ViewComponentManager and passes this view to its injector method.
 */
package com.galrotra.galrotra.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ONXGenericMap extends FrameLayout implements GeneratedComponentManagerHolder {
  public ViewComponentManager componentManager;

  public boolean injected;

  public Hilt_ONXGenericMap(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Layout editor previews run in edit mode, where no Hilt component exists, so injection is
    // skipped there.
    if (!isInEditMode()) {
      inject();
    }
  }

  public Hilt_ONXGenericMap(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    // The manager is built on first use, so generatedComponent() works even when called from the
    // superclass constructor path.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public void inject() {
    // The flag is set before injecting, so a second inject() call, for example from both
    // constructors or a subclass, does nothing.
    if (!injected) {
      injected = true;
      ((ONXGenericMap_GeneratedInjector) generatedComponent()).injectONXGenericMap(UnsafeCasts.<ONXGenericMap>unsafeCast(this));
    }
  }
}
