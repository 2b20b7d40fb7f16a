/*
 * Holds one static method, provide, which always returns true.
 */
package com.galrotra.galrotra.settings.employee.more;

public final class MoreEmployeeSettingsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
