/*
 * Declares the one method a component calls to fill a MoreEmployeeSettingsFragment's fields.
 */
package com.galrotra.galrotra.settings.employee.more;

public interface MoreEmployeeSettingsFragment_GeneratedInjector {
  void injectMoreEmployeeSettingsFragment(MoreEmployeeSettingsFragment moreEmployeeSettingsFragment);
}
