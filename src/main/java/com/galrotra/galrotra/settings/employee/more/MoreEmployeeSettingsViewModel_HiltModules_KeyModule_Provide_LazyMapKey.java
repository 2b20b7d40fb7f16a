/*
 * Holds the same string as the Binds key: MoreEmployeeSettingsViewModel's fully qualified name, in
 * a non-final static field.
 */
package com.galrotra.galrotra.settings.employee.more;

public final class MoreEmployeeSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.galrotra.galrotra.settings.employee.more.MoreEmployeeSettingsViewModel";
}
