package galrotra.xgps

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.identity.domain.IdentityClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The launcher: sends a signed-out user to the landing screen ([AccountActivity]) and a signed-in
 * one to the map ([MainActivity]), then finishes. AccountStatusRefresh restarts the app here with
 * [EXTRA_ACCOUNT_REFRESH_ACTION], which goes along to the map.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class XgpsActivity : Hilt_XgpsActivity() {

    @Inject lateinit var identityClient: IdentityClient

    // Back from the landing screen: to the map when someone signed in there, else out of the app.
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { route(afterSignIn = true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the landing screen is already open above this activity.
        if (savedInstanceState == null) route(afterSignIn = false)
    }

    private fun route(afterSignIn: Boolean) {
        lifecycleScope.launch {
            val signedIn = identityClient.userFlow.first()?.isLoggedIn == true
            when {
                signedIn -> {
                    startActivity(
                        Intent(this@XgpsActivity, MainActivity::class.java)
                            .setData(intent.data) // a deep link the app was opened with
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) // to a running map (onNewIntent)
                            .putExtra(EXTRA_ACCOUNT_REFRESH_ACTION, intent.getIntExtra(EXTRA_ACCOUNT_REFRESH_ACTION, ACTION_NONE)),
                    )
                    finish()
                }
                afterSignIn -> finish()
                else -> signIn.launch(Intent(this@XgpsActivity, AccountActivity::class.java))
            }
        }
    }

    companion object {
        /** 1: single-state selector, 2: elite selector, 3: plain restart. */
        const val EXTRA_ACCOUNT_REFRESH_ACTION = "account_refresh_action"
        private const val ACTION_NONE = 0
    }
}
