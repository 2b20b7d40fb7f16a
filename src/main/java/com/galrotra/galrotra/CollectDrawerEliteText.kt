/*
 * Collects the drawer elite text flow into a collector that updates this activity's drawer.
 */
package com.galrotra.galrotra

internal suspend fun MainActivity.collectDrawerEliteText() {
    purchaseExperimentsViewModel.drawerEliteTextString.collect(DrawerEliteTextCollector(this@collectDrawerEliteText))
}
