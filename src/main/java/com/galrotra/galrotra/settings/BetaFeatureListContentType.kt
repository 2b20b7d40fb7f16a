/*
 * Turns a per-item content-type function into one that takes an index into the settings list.
 */
package com.galrotra.galrotra.settings

class BetaFeatureListContentType(private val contentType: (Any?) -> Any?, private val list: List<EmployeeSettingsViewModel.SettingWithValue>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(list[index])
    }
}
