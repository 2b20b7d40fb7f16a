package com.galrotra.galrotra.sharing

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.data.sharing.SharedEntityType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailFragment
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.presentation.manageaccess.ManageAccessFragment
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.stubserver.AccountServer
import galrotra.xgps.XgpsActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A shared folder's "Shared with" opens manage access, which lists who has access and removes a member's access. */
@RunWith(RobolectricTestRunner::class)
class ManageAccessTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun tap(root: ViewRootForTest, label: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        (find(root.semanticsOwner.rootSemanticsNode) ?: throw AssertionError("no \"$label\" to tap")).config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun removesAMembersAccessToASharedFolder() = AccountServer({ mapOf("access" to "user-1", "t2" to "bob")[it] }).start().use { server ->
        storeSignedInUser()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
        goOnline()
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()) as MainActivity
        val folders = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[FolderCollectionViewModel::class.java]
        folders.onUiEvent(FolderUiEvent.AddNewFolder("Elk camp"))
        val folderId = await("folder listed") { folders.state.value.collections.firstOrNull { it.listItem.name == "Elk camp" } }.listItem.uuid

        // The owner shares the folder by link and Bob accepts it (as ShareByLinkTest does).
        val ann = ShareByLinkTest().sharing(server, "access")
        runBlocking {
            val link = ann.createShareLink(BuildSharePayloadUseCase(Dispatchers.IO)(collectionId = folderId, collectionOnServer = true).first())!!
            ShareByLinkTest().sharing(server, "t2").acceptShareGrants(link.id)
        }

        main.mainActivityViewModel.requestFolderDetail(folderId, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        val detail = await("folder detail") { main.supportFragmentManager.fragments.filterIsInstance<FolderDetailFragment>().firstOrNull()?.view as? ComposeView }
        await("shared with shown") { composeTexts(detail).takeIf { "Shared with 1" in it } }
        tap(composeRoot(detail)!!, "Shared with 1")

        val access = await("manage access") { main.supportFragmentManager.fragments.filterIsInstance<ManageAccessFragment>().firstOrNull()?.view as? ComposeView }
        runCatching { await("member listed") { composeTexts(access).takeIf { "bob" in it && "Viewer" in it && "Elk camp" in it } } }
            .getOrElse { throw AssertionError("manage access shows ${composeTexts(access)}", it) }
        tap(composeRoot(access)!!, "Remove")
        tap(await("dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot) }, "Remove")

        await("member gone") { composeTexts(access).takeIf { "bob" !in it } }
        assertEquals(0, runBlocking { ann.fetchSharedUsersForShareType(folderId, SharedEntityType.COLLECTION).first().getOrThrow().size })
    }
}
