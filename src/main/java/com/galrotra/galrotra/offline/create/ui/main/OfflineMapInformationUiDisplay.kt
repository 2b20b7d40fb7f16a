/*
 * Wraps one flag used when rendering the offline map information view.
 */
package com.galrotra.galrotra.offline.create.ui.main

data class OfflineMapInformationUiDisplay(
    val displayInHelpGuide: Boolean
)
