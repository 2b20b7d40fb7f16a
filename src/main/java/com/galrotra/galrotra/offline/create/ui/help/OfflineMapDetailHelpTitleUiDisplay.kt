/*
 * Carries a help title as a string resource id.
 */
package com.galrotra.galrotra.offline.create.ui.help

import androidx.annotation.StringRes

data class OfflineMapDetailHelpTitleUiDisplay(@StringRes val title: Int)
