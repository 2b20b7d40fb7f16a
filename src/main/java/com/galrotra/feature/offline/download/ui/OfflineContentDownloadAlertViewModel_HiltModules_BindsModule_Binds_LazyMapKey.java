/*
 * Holds OfflineContentDownloadAlertViewModel's fully qualified name as text, which renaming that
 * class won't update.
 */
package com.galrotra.feature.offline.download.ui;

public final class OfflineContentDownloadAlertViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.feature.offline.download.ui.OfflineContentDownloadAlertViewModel";
}
