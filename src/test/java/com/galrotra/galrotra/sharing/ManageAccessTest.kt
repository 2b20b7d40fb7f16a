/*
 * Tests the manage-access screen of a folder shared with one other account. openFolderAccess
 * starts the app signed in against an AccountServer and creates a folder through
 * FolderCollectionViewModel. It shares the folder with the "bob" account, opens the folder's
 * detail and then its access screen, and returns the activity and folder uuid. The tests then
 * change the member's role, remove all while the server is closed, or remove the one member. They
 * check the server's grants endpoint or the screen's text. The Compose semantics tree is searched
 * by hand, with clickable locating a node by its exact text and click action.
 */
package com.galrotra.galrotra.sharing

import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessFragment
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.composeRoot

/** A folder's owner opens who has access from the folder's "Shared with", sees the member, and removes them or changes their role. */
@RunWith(RobolectricTestRunner::class)
class ManageAccessTest {
    /**
     * Depth-first, pre-order search that returns the first node that has an OnClick action and a
     * Text entry exactly equal to label; it returns null if none does, and partial matches never
     * count.
     */
    private fun clickable(root: ViewRootForTest, label: String): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf {
            SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true
        } ?: n.children.firstNotNullOfOrNull(::find)
        return find(root.semanticsOwner.rootSemanticsNode)
    }

    /** The owner's folder shared with Bob, its manage access open and Bob listed; [member]: the owner is made a member first. */
    private fun openFolderAccess(server: AccountServer, name: String, member: Boolean = false): Pair<com.galrotra.galrotra.MainActivity, String> {
        // The app is started signed in against this server, whose token map resolves "access" to
        // "user-1", the folder's owner.
        val main = startSignedIn(server.baseUrl)
        // Members' roles are for members (collaborative folders); the stand-in server sells nothing, so the test makes the owner one.
        if (member) ReflectionHelpers.callInstanceMethod<Unit>(main.viewerRepository, "setSubscription",
            ClassParameter.from(Subscription::class.java, SubscriptionImpl(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM))))
        val folders = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[FolderCollectionViewModel::class.java]
        // Folder creation is asynchronous, so the next line polls the view model's state until a
        // collection with this name appears, then takes its uuid for the share and the grants
        // path.
        folders.onUiEvent(FolderUiEvent.AddNewFolder(name))
        val folderId = waitFor { folders.state.value.collections.firstOrNull { it.listItem.name == name } }.listItem.uuid
        // Grants the "bob" account access to the folder as a COLLECTION entity.
        shareWithBob(server, """{"type":"COLLECTION","uuid":"$folderId"}""")
        main.mainActivityViewModel.requestFolderDetail(folderId, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        // The label carries the member count, so it only matches once the single grant is shown.
        tap(main, "Shared with 1")
        // The fragment appears before its member list loads, so the member's name is waited for
        // separately.
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is ManageAccessFragment } }
        waitFor { findText(main, "Bob Lee") }
        return main to folderId
    }

    /**
     * The server resolves bearer tokens through this map: "access" is the owner and "t2" the
     * member, and any other token maps to null.
     */
    @Test fun ownerMakesTheSelectedMembersContributors() = AccountServer({ mapOf("access" to "user-1", "t2" to "bob")[it] }).start().use { server ->
        val (main, folderId) = openFolderAccess(server, "Ridge camp", member = true)
        val view = main.supportFragmentManager.fragments.first { it is ManageAccessFragment }.requireView()
        fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()
        // With one member listed, the first node with a ToggleableState is that member's checkbox.
        fun checkbox(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsProperties.ToggleableState in it.config } ?: n.children.firstNotNullOfOrNull(::checkbox)
        // The compose root is re-read on every call, because recomposition can replace the nodes
        // found earlier.
        fun box() = checkbox(composeRoot(view)!!.semanticsOwner.rootSemanticsNode)
        click(waitFor { clickable(composeRoot(view)!!, "Select") })
        click(waitFor { box() })
        // Waits until the checkbox reports On, so the role action runs with the member selected.
        waitFor { box()?.takeIf { it.config[SemanticsProperties.ToggleableState] == ToggleableState.On } }
        click(waitFor { clickable(composeRoot(view)!!, "Make contributor") })
        // Polls the grants endpoint until its body contains "CONTRIBUTOR"; the empty let turns the
        // match into Unit, which keeps the test method void as JUnit 4 requires.
        waitFor { call(server, "access", "GET", "v1/shares/COLLECTION/$folderId/grants").takeIf { "CONTRIBUTOR" in it }?.let { } }
    }

    /** Removing everyone while the server is out of reach: the owner is told it failed and the member stays listed. */
    @Test fun removingEveryoneWithTheServerOutOfReachSaysItFailed() = AccountServer({ mapOf("access" to "user-1", "t2" to "bob")[it] }).start().use { server ->
        val (main, _) = openFolderAccess(server, "Moose camp")
        tap(main, "Remove all")
        // Takes the latest dialog only once it is showing and searches its decor view's compose
        // root, because the confirmation is drawn in its own window.
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot) }
        // The server is closed after the dialog is up but before confirming, so only the removal
        // request meets an unreachable server.
        server.close()
        // This "Remove" is the dialog's button; it is searched for inside the dialog root, not in
        // the screen.
        clickable(dialog, "Remove")!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitFor { findText(main, main.getString(R.string.manage_access_update_failed)) }
        // The empty let makes the block end in Unit, keeping the test method void.
        waitFor { findText(main, "Bob Lee") }.let { }
    }

    @Test fun ownerSeesWhoHasAccessToAFolderAndRemovesThem() = AccountServer({ mapOf("access" to "user-1", "t2" to "bob")[it] }).start().use { server ->
        val (main, folderId) = openFolderAccess(server, "Elk camp")
        tap(main, "Remove")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot) }
        clickable(dialog, "Remove")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // "[]" is an empty grants list, meaning the server no longer lists the member.
        waitFor { call(server, "access", "GET", "v1/shares/COLLECTION/$folderId/grants").takeIf { it == "[]" } }
        // Returns Unit only once the name is gone, and null keeps waitFor polling while it is
        // still shown.
        waitFor { if (findText(main, "Bob Lee") == null) Unit else null }
    }
}
