package com.galrotra.galrotra.sharing

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessFragment
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.composeRoot

/** A folder's owner opens who has access from the folder's "Shared with", sees the member, and removes them. */
@RunWith(RobolectricTestRunner::class)
class ManageAccessTest {
    private fun clickable(root: ViewRootForTest, label: String): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true
        } ?: n.children.firstNotNullOfOrNull(::find)
        return find(root.semanticsOwner.rootSemanticsNode)
    }

    @Test fun ownerSeesWhoHasAccessToAFolderAndRemovesThem() = AccountServer({ mapOf("access" to "user-1", "t2" to "bob")[it] }).start().use { server ->
        val main = startSignedIn(server.baseUrl)
        val folders = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[FolderCollectionViewModel::class.java]
        folders.onUiEvent(FolderUiEvent.AddNewFolder("Elk camp"))
        val folderId = waitFor { folders.state.value.collections.firstOrNull { it.listItem.name == "Elk camp" } }.listItem.uuid

        // The folder was shared by link and Bob accepted it.
        shareWithBob(server, """{"type":"COLLECTION","uuid":"$folderId"}""")

        main.mainActivityViewModel.requestFolderDetail(folderId, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        tap(main, "Shared with 1")
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is ManageAccessFragment } }
        waitFor { findText(main, "Bob Lee") }
        tap(main, "Remove")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot) }
        clickable(dialog, "Remove")!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor { call(server, "access", "GET", "v1/shares/COLLECTION/$folderId/grants").takeIf { it == "[]" } }
        waitFor { if (findText(main, "Bob Lee") == null) Unit else null }
    }
}
