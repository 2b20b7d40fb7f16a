/*
 * Writes an InMemoryLogRecorder straight into the fragment's debugLogRecorder field.
 */
package com.galrotra.galrotra.locationsharing.logging;

import com.galrotra.galrotra.logging.file.InMemoryLogRecorder;

public final class LocationSharingDebugLogDialogFragment_MembersInjector {
  /**
   * Assigns the field directly, without a null check, so a null argument leaves the field null.
   */
  public static void injectDebugLogRecorder(LocationSharingDebugLogDialogFragment instance,
      InMemoryLogRecorder debugLogRecorder) {
    instance.debugLogRecorder = debugLogRecorder;
  }
}
