/*
 * provide() takes nothing and always returns true.
 */
package com.galrotra.feature.offline.download.ui;

public final class OfflineContentDownloadAlertViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
