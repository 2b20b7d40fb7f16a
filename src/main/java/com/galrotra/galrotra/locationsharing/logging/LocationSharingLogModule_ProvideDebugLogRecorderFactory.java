/*
 * Supplies the InMemoryLogRecorder that LocationSharingLogModule produces, both as a Provider and
 * through a static method.
 */
package com.galrotra.galrotra.locationsharing.logging;

import com.galrotra.galrotra.logging.file.InMemoryLogRecorder;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocationSharingLogModule_ProvideDebugLogRecorderFactory implements Provider<InMemoryLogRecorder> {
  @Override
  public InMemoryLogRecorder get() {
    return provideDebugLogRecorder();
  }

  public static InMemoryLogRecorder provideDebugLogRecorder() {
    // Each call asks the module singleton again, and the Dagger precondition throws if the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(LocationSharingLogModule.INSTANCE.provideDebugLogRecorder());
  }
}
