package com.galrotra.galrotra.split

/**
 * Builds the keys used to override split settings locally for testing.
 */
object SplitTestOverrideKeys {
    /**
     * Builds the local override key for a boolean split.
     *
     * @param splitName The name of the split to override, must not be blank
     * @return The override key for the split
     */
    fun booleanOverrideKey(splitName: String): String {
        // Rejects blank names with IllegalArgumentException, so a key is never just the bare
        // prefix.
        require(splitName.isNotBlank()) { "splitName must not be blank" }
        return "test_split_override_${splitName}"
    }

    /**
     * Builds the local override key for a config split.
     *
     * @param splitName The name of the split to override, must not be blank
     * @return The override key for the split
     */
    fun configOverrideKey(splitName: String): String {
        require(splitName.isNotBlank()) { "splitName must not be blank" }
        // The distinct prefix keeps config overrides apart from boolean ones, e.g.
        // "test_split_override_a" versus "test_split_config_override_a".
        return "test_split_config_override_${splitName}"
    }
}
