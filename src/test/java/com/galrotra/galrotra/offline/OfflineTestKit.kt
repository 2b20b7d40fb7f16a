package com.galrotra.galrotra.offline

import android.content.Context
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import galrotra.xgps.XgpsActivity
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.OfflineMapsService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Signs user-1 in against [server] (given an offline maps service), goes online and starts the app to its main screen. */
internal fun startWithOfflineMaps(server: AccountServer): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    server.offlineMapsService = OfflineMapsService()
    storeSignedInUser()
    app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
        .putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
    goOnline()
    return followStartedActivities(
        Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get(),
    ) as MainActivity
}
