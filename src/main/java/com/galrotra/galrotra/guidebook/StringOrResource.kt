/*
 * Holds display text either as a literal string or as a string resource id, resolved only when
 * shown. Each resolver returns a Literal's text unchanged and looks a Resource up in its own way:
 * through a supplied lambda, Compose's stringResource, or a Context.
 */
package com.galrotra.galrotra.guidebook

import android.content.Context

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

sealed class StringOrResource {
    data class Literal(val value: String) : StringOrResource()
    data class Resource(@StringRes val value: Int) : StringOrResource()

    /**
     * Lets a caller supply the id-to-text lookup in place of the Android resource system.
     */
    @Deprecated("This is just for unit testing")
    @Composable
    fun value(resourceResolver: @Composable (Int) -> String) =
        when(this) {
            is Literal -> value
            is Resource -> resourceResolver(value)
        }

    @Composable
    operator fun invoke() =
        when(this) {
            is Literal -> value
            is Resource -> stringResource(id = value)
        }

    operator fun invoke(context: Context) =
        when(this) {
            is Literal -> value
            is Resource -> context.getString(value)
        }
}
