package com.galrotra.galrotra.trailreports.addtrailreport

import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.trailreports.TrailReportResponseState
import com.galrotra.galrotra.trailreports.data.ApolloTrailReportClient
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.galrotra.trailreports.data.TrailReportModel
import com.galrotra.galrotra.trailreports.domain.toStoredJson
import com.galrotra.galrotra.trailreports.offline.SubmitReportOfflineWorkManager
import galrotra.userreports.data.UserReportsRepository

/**
 * Sends a new trail report: at once when online; offline, [submitReportWhenOnline] keeps it on the device and
 * SubmitReportOfflineWorker sends it once the network is back.
 */
class AddTrailReportRepository(
    private val trailReportClient: ApolloTrailReportClient,
    private val connectivityUtils: ConnectivityUtils,
    private val userReportsRepository: UserReportsRepository,
    private val submitReportOfflineWorkManager: SubmitReportOfflineWorkManager,
) {
    private var queueing = false

    /** Offline when there is no network; a network failure as such. */
    suspend fun submitReport(input: TrailReportInput): TrailReportResponseState<TrailReportModel?> =
        if (!connectivityUtils.online) {
            TrailReportResponseState.asOffline<TrailReportModel?>()
        } else {
            trailReportClient.submitReport(input).getOrElse { TrailReportResponseState.asNetworkError<TrailReportModel?>(it) }
        }

    suspend fun submitReportWhenOnline(input: TrailReportInput) {
        userReportsRepository.saveReport(input.toStoredJson())
        // The work manager follows the kept reports from then on, queueing each pending one.
        if (!queueing) {
            queueing = true
            submitReportOfflineWorkManager.enqueueSubmitOfflineTrailReports()
        }
    }
}
