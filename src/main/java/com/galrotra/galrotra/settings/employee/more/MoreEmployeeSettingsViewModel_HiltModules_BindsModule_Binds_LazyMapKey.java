/*
 * Holds MoreEmployeeSettingsViewModel's fully qualified class name as a public, non-final static
 * string.
 */
package com.galrotra.galrotra.settings.employee.more;

public final class MoreEmployeeSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.settings.employee.more.MoreEmployeeSettingsViewModel";
}
