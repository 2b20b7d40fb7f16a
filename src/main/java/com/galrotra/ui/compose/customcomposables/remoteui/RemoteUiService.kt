/*
 * Holds an observable map from string keys to composable content; each add or remove publishes a
 * new map to the flow's collectors.
 */
package com.galrotra.ui.compose.customcomposables.remoteui

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RemoteUiService {

    private val _contentMap = MutableStateFlow<Map<String, @Composable () -> Unit>>(mutableMapOf())
    val contentMap = _contentMap.asStateFlow()

    /**
     * Copies the map before changing it so the flow sees a new value; reusing a key replaces its
     * content.
     */
    fun render(key: String, content: @Composable () -> Unit) = _contentMap.update {
        it.toMutableMap().apply {
            put(key, content)
        }
    }

    fun remove(key: String) = _contentMap.update {
        it.toMutableMap().apply {
            remove(key)
        }
    }

}
