/*
 * Puts the account's combined name and email into the drawer header for each emission.
 */
package com.galrotra.galrotra

import com.galrotra.galrotra.account.ViewerAccountInfo
import com.galrotra.galrotra.databinding.DrawerMenuLayoutBinding
import kotlinx.coroutines.flow.FlowCollector

internal class DrawerUserInfoCollector(
    private val binding: DrawerMenuLayoutBinding
) : FlowCollector<ViewerAccountInfo?> {
    override suspend fun emit(value: ViewerAccountInfo?) {
        // A null emission leaves the previously shown name and email untouched.
        value?.let {
            binding.drawerUserName.text = it.combinedName
            binding.drawerUserEmail.text = it.email
        }
    }
}
