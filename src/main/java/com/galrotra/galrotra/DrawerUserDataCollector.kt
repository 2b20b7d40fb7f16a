/*
 * Copies the name and email from each non-null account emission into the drawer's user labels.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.databinding.DrawerMenuLayoutBinding
import kotlinx.coroutines.flow.FlowCollector

internal class DrawerUserDataCollector constructor(
    val binding: DrawerMenuLayoutBinding
) : FlowCollector<ViewerAccountInfo?> {
    /**
     * A null account leaves both labels unchanged, and `?: Unit` keeps the return type Unit in
     * that case.
     */
    override suspend fun emit(value: ViewerAccountInfo?) = value?.let {
        binding.drawerUserName.text = it.combinedName
        binding.drawerUserEmail.text = it.email
    } ?: Unit
}
