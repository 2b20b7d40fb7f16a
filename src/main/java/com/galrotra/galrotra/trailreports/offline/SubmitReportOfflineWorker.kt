/*
 * Background work that submits a trail report stored on the device and then reports the outcome to
 * the user. It reads a report id from the work input, loads the stored record, turns it into a
 * submission input and sends it. The type of the response decides whether the work succeeds, fails
 * or retries. When the server accepts the report or returns GraphQL errors, the stored record is
 * marked completed and a notification is posted, with a web-map link when one can be built. Photos
 * of an accepted report are saved and queued for a separate upload. Cancellation is rethrown,
 * while any other exception marks the record completed, notifies the user and fails the work.
 */
package com.galrotra.galrotra.trailreports.offline

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.richcontent.RichContentResolver
import com.galrotra.galrotra.notifications.utils.NotificationChannelParams
import com.galrotra.galrotra.notifications.utils.NotificationParams
import com.galrotra.galrotra.notifications.utils.createNotificationChannel
import com.galrotra.galrotra.notifications.utils.sendNotification
import com.galrotra.galrotra.trailreports.TrailReportResponseState
import com.galrotra.galrotra.trailreports.addtrailreport.AddTrailReportRepository
import com.galrotra.galrotra.trailreports.data.TrailReportInput
import com.galrotra.galrotra.trailreports.domain.SaveAndEnqueuePhotoUploadUseCase
import com.galrotra.galrotra.trailreports.domain.TrailReportInputFromJsonUseCase
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isOffroad
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException
import galrotra.userreports.data.UserReportsRepository
import galrotra.userreports.data.room.entities.UserReportStatus
import retrofit2.HttpException
import timber.log.Timber

/**
 * Built through assisted injection: WorkManager supplies the context and parameters, and the
 * repositories and use cases come from the dependency graph.
 */
@HiltWorker
class SubmitReportOfflineWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val userReportsRepository: UserReportsRepository,
    private val addTrailReportRepository: AddTrailReportRepository,
    private val trailReportInputFromJson: TrailReportInputFromJsonUseCase,
    private val richContentResolver: RichContentResolver,
    private val savePhotosAndEnqueueUpload: SaveAndEnqueuePhotoUploadUseCase
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // When the input has no REPORT_ID, -1 is used and is still passed to the repository lookup
        // below.
        val reportId = inputData.getLong("REPORT_ID", -1L)
        return try {
            Timber.i("SubmitReportOfflineWorker started")
            val fetchResult = userReportsRepository.fetchReportById(reportId)
            val entity = fetchResult.report
            // The conversion may yield null; then no submission happens, reportResponse stays null
            // and the else branch fails the work without marking the record or notifying.
            val trailReportInput = trailReportInputFromJson(entity)
            val reportResponse = trailReportInput?.let { input ->
                addTrailReportRepository.submitReport(input)
            }
            // The link is built once, before branching, so every notification path below can reuse
            // it; it is null when no link can be made.
            val notificationDeepLink = trailReportInput?.let { input ->
                buildNotificationUri(input)
            }

            when (reportResponse) {
                is TrailReportResponseState.Success -> {
                    // The lambda parameter reportId is the server-assigned id of the new report
                    // and shadows the local id only inside that lambda, so the log after it still
                    // prints the stored record's id.
                    markReportAsCompleted(reportId)
                    setNotification(applicationContext.getString(R.string.offline_trail_user_report_success_trail_name, trailReportInput?.entityName), notificationDeepLink)
                    // save the report's photos and queue their upload
                    (reportResponse.value)?.id?.let { reportId ->
                        trailReportInput?.photos?.takeIf { photos -> photos.isNotEmpty() }?.let { photos ->
                            savePhotosAndEnqueueUpload(
                                reportId = reportId,
                                photos = photos
                            )
                        }
                    }
                    Timber.i("SubmitReportOfflineWorker success reportId $reportId")
                    Result.success()
                }
                is TrailReportResponseState.TrailReportError.GraphQLError -> {
                    // A limit is detected when any error's extensions map holds the value
                    // 1_DAY_LIMIT; null errors or null extensions make the comparison with true
                    // false, giving the generic failure text.
                    val limitReached = reportResponse.errors?.any { graphQLError ->
                        graphQLError.extensions?.containsValue("1_DAY_LIMIT") == true
                    } == true
                    setNotification(applicationContext.getString(if (limitReached) R.string.offline_user_report_failure_with_limit else R.string.offline_user_report_failure, trailReportInput?.entityName), notificationDeepLink)
                    markReportAsCompleted(reportId)
                    Timber.e("SubmitReportOfflineWorker failure with graphql errors ${reportResponse.errors} / DetailedTrailReport $trailReportInput")
                    Result.failure()
                }
                is TrailReportResponseState.TrailReportError.NetworkError -> {
                    val graphQLResult = resultFromNetworkErrorResponse(reportResponse.throwable)
                    // Only a final failure notifies the user; a retry result skips the
                    // notification. This branch never marks the record completed.
                    if (graphQLResult == Result.failure()) {
                        setNotification(applicationContext.getString(R.string.offline_user_report_failure), notificationDeepLink)
                    }
                    Timber.e("SubmitReportOfflineWorker failure with network error ${reportResponse.throwable} / DetailedTrailReport $trailReportInput")
                    graphQLResult
                }
                is TrailReportResponseState.Offline -> {
                    Timber.i("SubmitReportOfflineWorker TrailReportResponseState.Offline, retrying")
                    // WorkManager reschedules the work under its backoff policy, so the stored
                    // record stays pending.
                    Result.retry()
                }
                else -> {
                    // Reached when the response is null, that is, when the input could not be
                    // built, or when it is any other state.
                    Timber.e("SubmitReportOfflineWorker failure with unknown error / DetailedTrailReport $trailReportInput")
                    Result.failure()
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that stopping the work is not turned into a failure that notifies the
            // user and completes the record.
            throw e
        } catch (e: Exception) {
            // Catches failures from the lookup, the conversion, the submission or any step after
            // it, including a failure inside the success branch after the record was already
            // marked.
            Timber.e("SubmitReportOfflineWorker Unable to submit offline offroad route report with error $e")
            setNotification(applicationContext.getString(R.string.offline_user_report_failure), null)
            markReportAsCompleted(reportId)
            Result.failure()
        }
    }

    /**
     * HTTP 401 fails at once. Other HTTP codes retry while runAttemptCount, which starts at 0, is
     * at most 10: attempt count 10 still retries and count 11 fails. Non-HTTP throwables, and
     * null, fail immediately.
     */
    private fun resultFromNetworkErrorResponse(throwable: Throwable?) = when (throwable) {
        is HttpException -> {
            when (throwable.code()) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    Timber.i("SubmitReportOfflineWorker failure with exception $throwable")
                    Result.failure()
                }
                else -> {
                    if (runAttemptCount <= 10) {
                        Timber.i("SubmitReportOfflineWorker failure, retrying")
                        Result.retry()
                    } else {
                        Timber.i("SubmitReportOfflineWorker failure with exception $throwable")
                        Result.failure()
                    }
                }
            }
        }
        else -> {
            Result.failure()
        }
    }

    private suspend fun markReportAsCompleted(reportId: Long) {
        // The status is stored as the string form of COMPLETED.
        userReportsRepository.updateReportStatus(
            reportId = reportId,
            status = UserReportStatus.COMPLETED.toString()
        )
    }

    private suspend fun buildNotificationUri(trailReportInput: TrailReportInput): Uri? {
        val placeFeature = richContentResolver.getRichContentPlaceById(trailReportInput.entityId)
        val latitude = placeFeature?.geometry?.pointOnSurface?.latitude ?: 0.0
        val longitude = placeFeature?.geometry?.pointOnSurface?.longitude ?: 0.0
        val (mapPath, tabPath) = when {
            isBackcountry() -> "backcountry" to "trail-reports"
            isOffroad() -> "offroad" to "trail-status"
            else -> null to null
        }
        return if ((latitude == 0.0 && longitude == 0.0) || mapPath == null || tabPath == null) {
            null
        } else {
            Uri.Builder()
                .scheme("https")
                .authority(context.getString(R.string.webmap_host))
                .appendPath(mapPath)
                .appendPath("map")
                .appendPath("query")
                .appendPath("$latitude,$longitude,15")
                .appendPath(tabPath)
                .appendQueryParameter("id", trailReportInput.entityId)
                .build()
        }
    }

    private fun setNotification(text: String, uri: Uri?) {
        val notificationChannelParams = NotificationChannelParams(
            channelId = "submit_report_worker",
            nameId = R.string.offline_user_report_notification_channel_name,
            descriptionId = R.string.offline_user_report_notification_channel_description,
        )
        // The channel is created on every call, before posting, so the notification always has a
        // channel.
        createNotificationChannel(notificationChannelParams, applicationContext)
        val deeplinkIntent = Intent(applicationContext, MainActivity::class.java).apply {
            // With a null uri the intent simply opens MainActivity without a deep link.
            data = uri
        }
        // A fixed request code of 800 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
        // from this worker. FLAG_IMMUTABLE keeps the intent from being altered by the app that
        // fires it.
        val deeplinkPendingIntent = PendingIntent.getActivity(
            applicationContext,
            800,
            deeplinkIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT,
        )
        // The cast throws if the service lookup returns null.
        val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager
        sendNotification(
            notificationManager = notificationManager,
            notificationParams = NotificationParams(
                text = text,
                pendingIntent = deeplinkPendingIntent,
                smallIcon = R.drawable.ic_onx_notification,
                largeIcon = R.drawable.ic_logo_no_text,
                notificationId = 800,
                channelId = "submit_report_worker",
                cancelOnClick = true,
                autoCancel = true
            ),
            context = applicationContext,
        )
    }

    companion object
}
