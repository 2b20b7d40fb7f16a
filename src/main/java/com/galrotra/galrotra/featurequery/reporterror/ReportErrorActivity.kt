/*
 * Runs the map error report flow in one container: the category screen, then the selection screen
 * for a private parcel, then the report form, each shown by replacing the container's fragment.
 * The report itself lives in FeatureQueryRepository, which the screens and this activity fill in
 * step by step. A category passed in the intent is stored there up front and skips the category
 * screen. When the form asks to send, the stored report, the viewer's subscription level and the
 * viewer's email become a Zendesk support request.
 */
package com.galrotra.galrotra.featurequery.reporterror

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.galrotra.common.base.BaseActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.databinding.ActivityReportErrorBinding
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.zendesk.sdk.model.request.CreateRequest
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The legacy map error report: the category (unless MainActivity's startReportErrorActivity passes
 * one), for a private parcel what is wrong, then the report form; the filled-in report is sent as a
 * support request.
 */
@AndroidEntryPoint(BaseActivity::class)
class ReportErrorActivity : Hilt_ReportErrorActivity(), ReportErrorFragment.ProvidesInteractionListener,
    ReportErrorCategoryFragment.ProvidesInteractionListener, ReportErrorSelectionFragment.ProvidesInteractionListener {

    /**
     * The app-wide singleton, so the report screens and this activity read and write the same
     * report.
     */
    @Inject
    lateinit var featureQueryRepository: FeatureQueryRepository

    @Inject
    lateinit var viewerRepository: ViewerRepository

    /**
     * Held only between onCreate and onDestroy; show does nothing once it is null.
     */
    private var binding: ActivityReportErrorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityReportErrorBinding.inflate(layoutInflater).also { binding = it }
        setContentView(binding.root)
        // The toolbar's back button closes the whole flow, whatever step is shown.
        binding.activityReportErrorToolbar.setNavigationOnClickListener { finish() }

        // On recreation the fragment manager restores the shown step and its back stack, so the
        // first screen is added only on a fresh start.
        if (savedInstanceState == null) {
            // A missing extra, or one that is not an ErrorReportCategory, falls back to the
            // category screen.
            val category = intent.getSerializableExtra(EXTRA_ERROR_REPORT_CATEGORY) as? ErrorReportCategory
            if (category == null) {
                show(ReportErrorCategoryFragment.newInstance(), addToBackStack = false)
            } else {
                featureQueryRepository.setErrorReportCategory(category)
                // The same error type each category gives in ReportErrorCategoryFragment.
                when (category) {
                    ErrorReportCategory.PUBLIC -> listOf(ErrorType.PUBLIC_LANDS)
                    ErrorReportCategory.OTHER -> listOf(ErrorType.NON_PRIVATE_PARCEL_OTHER)
                    ErrorReportCategory.RECREATION_SITE -> listOf(ErrorType.REC_SITE)
                    ErrorReportCategory.OTHER_MAP -> listOf(ErrorType.OTHER_MAP)
                    else -> null
                }?.let { featureQueryRepository.setErrorTypes(it) }
                // The first step is not put on the back stack, so pressing back from it finishes
                // the activity. PRIVATE sets no error types above; they are picked on the
                // selection screen instead.
                show(nextFragmentFor(category), addToBackStack = false)
            }
        }
    }

    /** A private parcel asks what is wrong first; every other category goes straight to the form. */
    private fun nextFragmentFor(category: ErrorReportCategory): Fragment =
        if (category == ErrorReportCategory.PRIVATE) ReportErrorSelectionFragment.newInstance() else ReportErrorFragment.newInstance()

    /**
     * Replaces whatever step is shown. Only later steps go on the back stack, so back walks to the
     * previous step.
     */
    private fun show(fragment: Fragment, addToBackStack: Boolean) {
        // After onDestroy there is no container, so nothing is shown.
        val binding = binding ?: return
        supportFragmentManager.beginTransaction()
            .replace(binding.activityReportErrorContainer.id, fragment)
            .apply { if (addToBackStack) addToBackStack(null) }
            .commit()
    }

    /**
     * Each call builds a new listener. The chosen category's next step goes on the back stack, so
     * back returns to the category list.
     */
    override fun provideReportErrorCategoryFragmentInteractionListener() = object : ReportErrorCategoryFragment.InteractionListener {
        override fun selectedCategory(category: ErrorReportCategory) = show(nextFragmentFor(category), addToBackStack = true)
    }

    override fun provideReportErrorSelectionFragmentInteractionListener() = object : ReportErrorSelectionFragment.InteractionListener {
        // The selection screen's next button opens the form on top of it in the back stack.
        override fun nextButtonClicked() = show(ReportErrorFragment.newInstance(), addToBackStack = true)
    }

    override fun provideReportErrorFragmentInteractionListener() = object : ReportErrorFragment.InteractionListener {
        // The form only asks for the send; the report itself is built here from the repository.
        override fun sendReport() = sendErrorReport()
    }

    /** Sends the report the screens filled in; on success the report is cleared and the screen closes. */
    private fun sendErrorReport() {
        // Read at send time, so it holds everything the screens have stored.
        val report = featureQueryRepository.layerErrorReport
        val viewer = viewerRepository.viewer
        // A report with no category is sent as OTHER. A viewer with no email gives an empty email
        // in the configuration, while the request below takes the nullable email as it is.
        val configuration = ErrorFeedbackConfiguration(
            report.reportCategory ?: ErrorReportCategory.OTHER,
            report.layerInfos,
            report.errorTypes,
            report.description,
            report.optionalAdditionalInfo,
            report.coords,
            viewer.subscription.getSubscriptionLevel().toString(),
            viewer.email.orEmpty(),
        )
        // The subject and body both come from the configuration.
        val request = CreateRequest().apply {
            subject = configuration.getRequestSubject()
            description = configuration.getAdditionalInfo()
            email = viewer.email
        }
        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, object : ZendeskCallback<CreateRequest>() {
            // Success clears the being-sent flag, resets the stored report so the next one starts
            // empty, and closes the flow.
            override fun onSuccess(result: CreateRequest?) {
                featureQueryRepository.setErrorReportIsBeingSent(false)
                featureQueryRepository.resetErrorReport()
                Toast.makeText(this@ReportErrorActivity, R.string.report_error_sent, Toast.LENGTH_SHORT).show()
                finish()
            }

            // Failure clears the being-sent flag but keeps the report and stays on the form, so
            // the report can be sent again.
            override fun onError(error: ErrorResponse?) {
                featureQueryRepository.setErrorReportIsBeingSent(false)
                Toast.makeText(this@ReportErrorActivity, R.string.report_error_not_sent, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released with the activity.
        binding = null
    }

    companion object {
        /** The extra MainActivity.startReportErrorActivity puts the preselected category in. */
        const val EXTRA_ERROR_REPORT_CATEGORY = "error_report_category"
    }
}
