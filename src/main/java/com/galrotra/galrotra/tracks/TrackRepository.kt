/*
 * Records a GPS track while it is being walked. Each incoming point is written to the database,
 * then appended to the `trackpoints` state flow. Every twentieth point triggers simplification of
 * that batch with `Simplify3D`, and the dropped points are deleted from the database. A stopwatch
 * plus a one-second scheduled task publish elapsed time to `trackTime`. `trackState` moves from
 * `NotStarted` through `Started`, `Paused` or `Resumed` to `Stopped` or `Saving`, which carry the
 * generated `Track` that `saveAndFinishTrack` later reads, and ends as `Saved` or `Discarded`
 * before `resetTrackStats` clears points, rows, timer and task.
 */
package com.galrotra.galrotra.tracks

import com.goebl.simplify.Point3DExtractor
import com.goebl.simplify.Simplify3D
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.core.measurement.time.toDate
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.creators.TrackCreator
import com.galrotra.markups.data.entity.extensions.getDistance
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.concurrency.ONXSchedulers
import com.galrotra.galrotra.utils.StopWatch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class TrackRepository @Inject constructor(
    private val scope: CoroutineScope,
    private val userRepository: UserRepository,
    private val send: SendAnalyticsEventUseCase
) : ITrackRepository {
    /**
     * Handle of the repeating time-update task; it is cancelled only in `resetTrackStats`.
     */
    private var future: ScheduledFuture<*>? = null
    /**
     * Batch size: when this many unsimplified points have accumulated, they are simplified
     * together.
     */
    private val unsmoothedPointQueueSizeLimit = 20
    /**
     * Points received since the last simplification; all but the one that fills the batch are also
     * in `trackpoints`.
     */
    private val unsmoothedPointQueue = mutableListOf<TrackpointDto>()
    /**
     * Compared against distances built from raw latitude, longitude and altitude values, as
     * supplied by `getPointExtractor`.
     */
    private val simplifyTolerance = 0.000005
    var trackStartTime: LocalDateTime? = null
        private set

    /**
     * Track as shown: simplified batches followed by the points of the batch still being filled.
     */
    val trackpoints = MutableStateFlow<List<TrackpointDto>>(listOf())
    /**
     * Elapsed milliseconds, refreshed every second by `updateTask` and once on reset.
     */
    val trackTime = MutableStateFlow(0L)
    val trackState = MutableStateFlow<TrackState>(TrackState.NotStarted())

    private val timer = StopWatch()
    /**
     * A single background thread, so `updateTrackTime` runs off the main thread.
     */
    private val timeUpdater: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor()
    private val updateTask = Runnable {
        updateTrackTime()
    }

    /**
     * The point reaches `handleNewTrackpoint` on the main thread only after the database insert
     * succeeds, so memory never holds a point that was not stored. On failure the point is only
     * logged.
     */
    override fun addTrackpoint(trackpoint: TrackpointDto) {
        Trackpoint.insertTrackpoint(trackpoint.toDbFlow())
            .subscribeOn(ONXSchedulers.tracking())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    handleNewTrackpoint(trackpoint)
                }
            )
    }

    /**
     * The task publishes elapsed time immediately, then every 1000 ms.
     */
    override fun startTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin) {
        timer.start()
        future = timeUpdater.scheduleAtFixedRate(updateTask, 0L, 1000L, TimeUnit.MILLISECONDS)
        this.trackStartTime = LocalDateTime.now()
        trackState.value = TrackState.Started(crudOrigin)
    }

    override fun restoreTrack(trackpoints: List<TrackpointDto>, crudOrigin: AnalyticsEvent.MarkupCrudOrigin?) {
        // Returns without changing any state when either `MainActivity` flag is set.
        if (MainActivity.wasLandscapeMode || MainActivity.wasPortraitMode) return
        this.trackpoints.value = trackpoints
        // Needs a non-empty list, since `first()` throws otherwise. The stopwatch resumes from the
        // span between the first and last point: created at 10:00:00 and 10:05:30 gives 330000 ms.
        val inactiveTime = trackpoints.first().created.until(
            trackpoints.last().created,
            ChronoUnit.MILLIS
        )
        timer.start(inactiveTime)
        future = timeUpdater.scheduleAtFixedRate(updateTask, 0L, 1000L, TimeUnit.MILLISECONDS)
        // Start time comes from the first stored point, not from now.
        this.trackStartTime = trackpoints.first().created
        trackState.value = TrackState.Started(crudOrigin ?: AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
    }

    /**
     * Only the stopwatch stops; the scheduled task keeps publishing the frozen elapsed value.
     */
    override fun pauseTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin?) {
        timer.stop()
        trackState.value = TrackState.Paused(crudOrigin ?: AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
    }

    override fun resumeTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin?) {
        timer.start()
        trackState.value = TrackState.Resumed(crudOrigin ?: AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
    }

    /**
     * The guard avoids stopping a stopwatch that is already paused. The previous state is kept
     * inside the new one, and the track is built from the current points and start time.
     */
    override fun stopTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin?, saving: Boolean) {
        if (timer.running) {
            timer.stop()
        }
        val oldState = trackState.value ?: TrackState.NotStarted()
        if (saving) {
            trackState.value = TrackState.Saving(oldState, generateCurrentTrack(), crudOrigin ?: AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
        } else {
            trackState.value = TrackState.Stopped(oldState, generateCurrentTrack(), crudOrigin ?: AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
        }
    }

    /**
     * With `save` true and a null `track`, the state is left unchanged, but the stats are still
     * reset.
     */
    override fun finishTrack(save: Boolean, track: Track?, crudOrigin: AnalyticsEvent.MarkupCrudOrigin?) {
        if (!save) {
            trackState.value = TrackState.Discarded(origin = crudOrigin ?: AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
        } else if (track != null) {
            trackState.value = TrackState.Saved(track, crudOrigin ?: AnalyticsEvent.MarkupCrudOrigin.TRACK_TRACKING)
        }
        resetTrackStats()
    }

    /**
     * Works only from `Saving` or `Stopped`; otherwise returns null. A name or note replaces the
     * generated one only when it is non-null and different, so a null `trackName` keeps the
     * generated name.
     */
    override fun saveAndFinishTrack(crudOrigin: AnalyticsEvent.MarkupCrudOrigin?, trackName: String?, trackNotes: String?): Track? {
        val track = when (trackState.value) {
            is TrackState.Saving -> (trackState.value as TrackState.Saving).generatedTrack
            is TrackState.Stopped -> (trackState.value as TrackState.Stopped).generatedTrack
            else -> null
        } ?: return null
        val isNameChanged = trackName != track.name && trackName != null
        val newTrackName = if (isNameChanged && trackName != null) trackName else track.name
        val isNotesChanged = trackNotes != track.notes && trackNotes != null
        val newTrackNotes = if (isNotesChanged && trackNotes != null) trackNotes else track.notes
        val savedTrack = track.copy(name = newTrackName, notes = newTrackNotes)
        // On failed validation, the renamed track is returned with no analytics, no state change
        // and no reset.
        if (!savedTrack.validate().succeeded) {
            return savedTrack
        }
        // Distance is taken in meters and truncated to Int for the event, e.g. 1234.9 m becomes
        // 1234.
        val distance = trackpoints.value?.getDistance(UnitSystem.METRIC)
            ?: Distance(0.0, DistanceUnit.METER)
        crudOrigin?.let {
            send.invoke(
                AnalyticsEvent.SavedMarkup.SavedTrack(
                    AnalyticsEvent.MarkupCrudAction.CREATE,
                    savedTrack.uuid,
                    it,
                    isNotesChanged,
                    isNameChanged,
                    Distance.getDistanceValueInUnit(distance, DistanceUnit.METER).toInt()
                )
            )
        }
        // Uses the origin stored in the current state, not the `crudOrigin` parameter.
        this.finishTrack(save = true, track = savedTrack, crudOrigin = trackState.value?.markupCrudOrigin)
        return savedTrack
    }

    override fun reset() {
        trackState.value = TrackState.NotStarted()
        resetTrackStats()
    }

    fun resetTrackStats() {
        // Database deletion runs asynchronously in `scope`, so it can finish after the in-memory
        // state below is already cleared.
        scope.launch {
            Trackpoint.deleteAllTrackpoints()
        }
        trackpoints.value = listOf()
        unsmoothedPointQueue.clear()
        if (timer.running) {
            timer.stop()
        }
        timer.reset()
        // Cancels the task with interrupt, then publishes the reset stopwatch value once by hand,
        // since the task no longer will.
        future?.cancel(true)
        updateTrackTime()
        trackStartTime = null
    }

    fun updateTrackTime() {
        trackTime.value = getElapsedTimeMillis()
    }

    /**
     * The batch is the tail of the list, so removing it and appending the simplified subset keeps
     * point order. Example: with 20 points kept down to 6, 19 are removed from the list, 6 are
     * added back, and 14 rows are deleted. Clearing `unsmoothedPoints` empties the queue itself
     * for the next batch.
     */
    fun replaceUnsmoothedPoints(
        smoothedPoints: List<TrackpointDto>,
        unsmoothedPoints: MutableList<TrackpointDto>
    ) {
        val result = mutableListOf<TrackpointDto>()
        trackpoints.value?.let {
            result.addAll(it)
        }
        result.removeAll(unsmoothedPoints)
        result.addAll(smoothedPoints)
        trackpoints.value = result
        val pointsToRemove = unsmoothedPoints.filter { it !in smoothedPoints }.map {
            it.toDbFlow()
        }
        deletePointsInDb(pointsToRemove)
        unsmoothedPoints.clear()
    }

    fun handleNewTrackpoint(trackpoint: TrackpointDto) {
        unsmoothedPointQueue.add(trackpoint)
        // The point that fills the batch is not appended here; it returns through the simplified
        // list.
        if (unsmoothedPointQueue.size >= unsmoothedPointQueueSizeLimit) {
            handleUnsmoothedPoints()
        } else {
            val result = mutableListOf<TrackpointDto>()
            trackpoints.value?.let {
                result.addAll(it)
            }
            result.add(trackpoint)
            trackpoints.value = result
        }
    }

    /**
     * Falls back to the current date when no start time is set.
     */
    fun generateCurrentTrack(): Track {
        return TrackCreator.create(
            account = userRepository.currentUserIdOrEmpty,
            trackPoints = trackpoints.value,
            created = trackStartTime?.toDate() ?: Date(),
            visible = true
        )
    }

    fun getElapsedTimeMillis(): Long {
        return timer.elapsed(TimeUnit.MILLISECONDS)
    }

    @Synchronized
    fun handleUnsmoothedPoints() {
        // Nothing is simplified before the first point exists or when the queue is empty.
        if (trackpoints.value?.isEmpty() == true || unsmoothedPointQueue.isEmpty()) {
            return
        }
        replaceUnsmoothedPoints(
            smoothPoints(unsmoothedPointQueue),
            unsmoothedPointQueue
        )
    }

    fun smoothPoints(unsmoothedPoints: List<TrackpointDto>) =
        simplify(unsmoothedPoints, simplifyTolerance, true)

    fun simplify(
        points: List<TrackpointDto>,
        tolerance: Double,
        highestQuality: Boolean
    ): List<TrackpointDto> {
        val pointExtractor = getPointExtractor()
        // The empty array only supplies the element type for the simplified result;
        // `highestQuality` true requests the full-quality pass.
        return Simplify3D(emptyList<TrackpointDto>().toTypedArray(), pointExtractor)
            .simplify(points.toTypedArray(), tolerance, highestQuality)
            .toList()
    }

    /**
     * Maps latitude to x, longitude to y and altitude to z; a null point or a null altitude yields
     * 0.0.
     */
    fun getPointExtractor(): Point3DExtractor<TrackpointDto> = object : Point3DExtractor<TrackpointDto> {
        override fun getX(point: TrackpointDto?): Double {
            return point?.latitude ?: 0.0
        }

        override fun getY(point: TrackpointDto?): Double {
            return point?.longitude ?: 0.0
        }

        override fun getZ(point: TrackpointDto?): Double {
            return point?.altitude?.toDouble() ?: 0.0
        }
    }

    /**
     * Receives only the points that simplification dropped, already converted by
     * `replaceUnsmoothedPoints`.
     */
    fun deletePointsInDb(points: List<Trackpoint>) = Trackpoint.deleteTrackpoints(points)
}
