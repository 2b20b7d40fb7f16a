/*
 * Holds LocationSharingSessionPreviewViewModel's fully qualified name as text, which a class
 * rename won't change.
 */
package com.galrotra.feature.locationsharing;

public final class LocationSharingSessionPreviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.feature.locationsharing.LocationSharingSessionPreviewViewModel";
}
