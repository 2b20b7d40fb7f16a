/*
 * Static helpers that each write one dependency straight into a field of a
 * MoreEmployeeSettingsFragment. None checks for null or for an earlier value, so a repeat call
 * overwrites the field. A caller that needs all four fields set must call all four methods.
 */
package com.galrotra.galrotra.settings.employee.more;

import com.galrotra.common.data.local.PreferencesDataSource;
import com.galrotra.galrotra.preferences.PreferencesDatasource;
import com.usercreatedcontent.domain.repository.ContentItemRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MoreEmployeeSettingsFragment_MembersInjector {
  public static void injectPreferencesDatasource(MoreEmployeeSettingsFragment instance,
      PreferencesDatasource preferencesDatasource) {
    instance.preferencesDatasource = preferencesDatasource;
  }

  /**
   * The field named preferencesDataStore takes the common-package PreferencesDataSource, a
   * different type from the PreferencesDatasource set by the method above.
   */
  public static void injectPreferencesDataStore(MoreEmployeeSettingsFragment instance,
      PreferencesDataSource preferencesDataStore) {
    instance.preferencesDataStore = preferencesDataStore;
  }

  public static void injectContentItemRepository(MoreEmployeeSettingsFragment instance,
      ContentItemRepository contentItemRepository) {
    instance.contentItemRepository = contentItemRepository;
  }

  public static void injectIoDispatcher(MoreEmployeeSettingsFragment instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }
}
