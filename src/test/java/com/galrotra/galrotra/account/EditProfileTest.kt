package com.galrotra.galrotra.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import com.cloudinary.android.MediaManager
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.ui.EditProfileBottomSheetFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import com.galrotra.stubserver.ImageServer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import galrotra.xgps.XgpsActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Edit profile, from My Account (opened from the drawer), against the account server on this machine (the employee setting
 * points the app's REST API at it): with the server out of reach the user is told and the sheet stays; once it answers,
 * the new name is saved on the server (PATCH v2/account), and My Account, the drawer's header and My Account opened
 * again show it (the identity's user follows the server). Change photo: a photo picked from the gallery becomes the
 * profile picture file, is uploaded, signed by the server, to the image service, and shows in the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun editsTheNameOnTheServerAndWhereverItShows() = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { identityServer ->
        val accountServer = AccountServer(identityServer::accountOf).apply { identityUsers = identityServer.users }.start()
        goOnline()
        val identity = signIn(identityServer.baseUrl, accountServer.baseUrl)
        val token = runBlocking { identity.fetchAuthorizationHeaderMap() }.getValue("Authorization")

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
        // The drawer's menu as its first slide makes it (Robolectric does not run the drawer's closing slide)
        main.inflateNavigationDrawerIfNeeded()
        fun openMyAccount() = main.drawerMenuLayoutBinding!!.drawerMyAccount.performClick()
        openMyAccount()
        waitFor { findText(main, "Ada Lovelace") }
        tap(main, "Edit profile")
        type(main, "First name", "Grace")
        type(main, "Last name", "Hopper")
        // With the server out of reach nothing is saved: the user is told and the sheet stays.
        accountServer.close()
        tap(main, "Save")
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Your profile could not be saved. Please try again." } }
        assertNotNull(findText(main, "First name"))
        val server = AccountServer(identityServer::accountOf, URL(accountServer.baseUrl).port).apply { identityUsers = identityServer.users }.start()
        tap(main, "Save")
        // Back on My Account, which shows the saved name; the server keeps it.
        waitFor { findText(main, "Grace Hopper") }
        val account = JsonParser.parseString(get(server.baseUrl + "v2/account", token)).asJsonObject
        assertEquals("Grace", account["first_name"].asString)
        assertEquals("Hopper", account["last_name"].asString)
        // The drawer's header and My Account opened again show it too.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.drawerMenuLayoutBinding!!.drawerUserName.text.toString().takeIf { it == "Grace Hopper" } }
        openMyAccount()
        waitFor { findText(main, "Grace Hopper") }
        server.close()
    }

    @Test fun aPickedPhotoIsKeptAndUploaded() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        ImageServer().start().use { images ->
            server.imageServer = images
            MediaManager.init(app, mapOf("cloud_name" to "galrotra", "upload_prefix" to images.uploadPrefix))
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val main = startSignedIn(server.baseUrl)
            main.showFragment(EditProfileBottomSheetFragment.newIntent())
            tap(main, "Change photo")
            waitFor { ShadowDialog.getLatestDialog() as? BottomSheetDialog }.findViewById<View>(R.id.camera_photo_picker_bottom_sheet_gallery)!!.performClick()
            val pick = waitFor { shadowOf(main).nextStartedActivityForResult }
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            val bytes = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            val picked = Uri.fromFile(File(app.cacheDir, "picked.jpg").apply { writeBytes(bytes) })
            main.activityResultRegistry.dispatchResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(picked))
            assertArrayEquals(bytes, waitFor { images.images["user-1"] })
            assertArrayEquals(bytes, File(app.filesDir, "profile.jpg").readBytes())
            // The drawer's header shows it.
            main.inflateNavigationDrawerIfNeeded()
            assertNotNull(waitFor { main.drawerMenuLayoutBinding!!.drawerUserImage.drawable as? BitmapDrawable })
        }
    }

    private fun get(url: String, authorization: String): String =
        (URL(url).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", authorization)
            inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        }
}
