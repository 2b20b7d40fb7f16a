/*
 * Immutable bundle of header text and menu data: a title, an optional subtitle and inline
 * composable action, two menu item lists that default to empty, and an optional trail map object
 * id.
 */
package com.galrotra.backcountry.common.ui.custom.header

import androidx.compose.runtime.Composable
import com.galrotra.backcountry.common.ui.custom.menu.BackcountryMenuItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Data class equality compares the lists element by element, so two instances with equal items are
 * equal.
 */
internal data class BackcountryToolbarHeaderContent(
    val title: String,
    val subtitle: String? = null,
    val inlineAction: (@Composable () -> Unit)? = null,
    val selectorMenuItems: ImmutableList<BackcountryMenuItem> = persistentListOf(),
    val overflowMenuItems: ImmutableList<BackcountryMenuItem> = persistentListOf(),
    val trailMapObjectId: String? = null,
)
