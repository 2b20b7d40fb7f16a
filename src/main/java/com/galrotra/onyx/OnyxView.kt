/*
 * Hosts a map renderer in a TextureView, wiring Android surface, touch and click callbacks to the
 * native OnyxApi. When the surface texture becomes available, attach() wraps it in a Surface. It
 * then either initializes the engine or adds a viewport, creates and binds a map, and completes
 * the deferred that mapOrNull and map read. Touch events go to the gesture manager and OnyxApi,
 * while single-pointer taps and long presses are timed locally and reported through onTapListener.
 * On destruction the main viewport clears engine callbacks and shuts the engine down, while other
 * viewports only detach.
 */
package com.galrotra.onyx

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.onyx.api.OnyxMap
import com.galrotra.onyx.gestures.GestureListenerManager
import com.galrotra.onyx.gestures.Gestures
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CompletableDeferred

open class OnyxView(context: Context, attributeSet: AttributeSet?) : TextureView(context, attributeSet), TextureView.SurfaceTextureListener, View.OnTouchListener, View.OnClickListener {

    private val _tag = "[OnyxView]"

    /**
     * Assigned in attach(); onTouch and onSurfaceTextureSizeChanged read it, and Kotlin throws
     * UninitializedPropertyAccessException if that happens before attach() has run.
     */
    private lateinit var surface: Surface
    /**
     * Screen position of the last single-pointer ACTION_DOWN, read later by onClick and
     * LongPressTask; stays (-1, -1) until the first press.
     */
    var tap = ScreenPoint(-1f, -1f)
    /**
     * Long.MIN_VALUE means no tap is being timed; any multi-pointer event resets it to that value.
     */
    private var tapStart: Long = Long.MIN_VALUE
    var onTapListener: TapListener? = null
    private var longPressTimer: Timer? = null

    /**
     * Read by the two property initializers below and recycled in init; Kotlin runs initializers
     * in declaration order, so init must stay after them.
     */
    private val styledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.OnyxView)
    open val renderBackend: RenderBackend =
        RenderBackend.fromValue(styledAttributes.getInt(R.styleable.OnyxView_render_backend, RenderBackend.Vulkan.value))
    open val showDebugUi: Boolean = styledAttributes.getBoolean(R.styleable.OnyxView_show_debug_ui, false)

    interface TapListener {
        fun onTap(screenPosition: ScreenPoint, globePosition: ONXPoint)

        fun onLongPress(screenPosition: ScreenPoint, globePosition: ONXPoint)
    }

    /**
     * After recycle the attributes can no longer be read, so any new styled property must be
     * declared above this block.
     */
    init {
        styledAttributes.recycle()
    }

    internal val gestureListenerManager = GestureListenerManager(context)

    val gestures: Gestures = Gestures(this)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(_tag, "detached from window")
    }

    /**
     * Listeners are registered only once the view is attached, so surface and touch callbacks
     * start after this point.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        surfaceTextureListener = this
        setOnTouchListener(this)
        setOnClickListener(this)
    }

    fun setStyleJson(styleJson: String) {
        OnyxApi.setStyle(styleJson)
    }

    fun attach() {
        try {
            val displayMetrics = resources.displayMetrics
            // Scales pixel sizes to density, e.g. densityDpi 480 / DENSITY_DEFAULT 160 = 3.0.
            val resScale = displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat()

            surface = Surface(surfaceTexture)
            // The first view to attach initializes the engine with its surface; later views join
            // as extra viewports.
            if (OnyxApi.isInitialized()) {
                OnyxApi.attachViewport(width, height, resScale, surface)
            } else {
                Log.i(_tag, "Onyx MapViewer Build information: ${OnyxApi.getBuildInfo()}")
                Log.i(_tag, "Initializing Onyx MapViewer")
                // Create our debug UI class
                if (showDebugUi) {
                    // Created only on the first-initialization path; otherwise debugUI stays null
                    // and null is passed to initialize.
                    debugUI = DebugUI()
                }
                OnyxApi.initialize(surface, width, height, resScale, context.assets, renderBackend, debugUI)
            }

            // Create the API interface wrapper.
            val map = OnyxMap(OnyxApi.createMap(0))
            // Add the map event listener to the map to notify us of map events.
            map.addEventListener(OnyxViewMapEventListener(this, map))
            OnyxApi.bindMap(map.mapId, surface)
            // CompletableDeferred.complete returns false once already completed, so a second
            // attach() leaves the first map in mapOrNull.
            _mapDeferred.complete(map)
        } catch (t: Throwable) {
            Log.e(_tag, "attach error", t)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        attach()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, newWidth: Int, newHeight: Int) {
        Log.d(_tag, "Surface resized")
        // Resizes through the Surface made in attach(), not the SurfaceTexture passed in.
        OnyxApi.resize(this.surface, newWidth, newHeight)
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Log.d(_tag, "destroying surface")
        if (OnyxApi.isInitialized()) {
            if (OnyxApi.isMainViewport(this.surface)) {
                // Engine callbacks are swapped for no-op stubs before shutdown so nothing calls
                // back into this view afterwards.
                OnyxApi.setStylesheetParsedCallback { 0 }
                OnyxApi.setSceneCompletedCallback { 0 }
                OnyxApi.setCameraStoppedCallback { 0 }
                OnyxApi.setTileByteProviderCallback { _, _, _ -> null }
                OnyxApi.setResourceByteProviderCallback { _, _ -> }
                onViewerReadyCallback =  { }

                OnyxApi.shutdown()
            } else {
                Log.d(_tag, "Surface destroyed")
                OnyxApi.detachViewport(this.surface)
            }
            this.surface.release()
        }
        Log.d(_tag, "successfully destroyed")
        // Returning true lets the view release the SurfaceTexture.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    var onViewerReadyCallback: (() -> Unit)? = null
    var debugUI: DebugUI? = null
        private set

    private val cameraStoppedCallback = {
        Log.i(_tag, "Camera movement finished")
        0
    }

    private val _mapDeferred = CompletableDeferred<OnyxMap>()

    /**
     * Never blocks: getCompleted throws on an incomplete deferred, so the isCompleted check must
     * come first.
     */
    val mapOrNull: OnyxMap? get() =
        if (_mapDeferred.isCompleted) _mapDeferred.getCompleted() else null

    @Deprecated("Use awaitMap() or check isMapReady first")
    val map: OnyxMap get() = mapOrNull ?: throw IllegalStateException("OnyxMap is not yet initialized. Use awaitMap() or check isMapReady first.")

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // actionIndex picks the pointer whose state changed in this event; the others are only
        // position updates below.
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        val x = event.getX(pointerIndex);
        val y = event.getY(pointerIndex);
        val eventType = event.actionMasked
        gestureListenerManager.onTouch(v, event)
        // The changed pointer is sent with its masked action type, such as down, up or move.
        OnyxApi.touchEvent(
            surface,
            pointerId,
            eventType,
            event.getX(pointerIndex),
            event.getY(pointerIndex),
            event.getPressure(pointerIndex)
        )

        for (i in 0 until event.pointerCount) {
            if (i != pointerIndex) {
                OnyxApi.setPointerPosition(
                    surface, event.getPointerId(i),
                    event.getX(i), event.getY(i), event.getPressure(i)
                );
            }
        }

        // Tap tracking applies only to events with exactly one pointer; any multi-touch event
        // takes the else branch and abandons the tap.
        if (onTapListener != null && event.pointerCount == 1) {
            val now = System.currentTimeMillis();
            if (eventType == MotionEvent.ACTION_DOWN) {
                tap = ScreenPoint(event.getX(pointerIndex), event.getY(pointerIndex));
                tapStart = now;
                // java.util.Timer runs LongPressTask on its own daemon thread, not the UI thread,
                // after 1000 ms unless cancelled.
                val timer: Timer = Timer("long Press", true);

                timer.schedule(LongPressTask(this), 1000L);
                longPressTimer = timer;
            } else {
                val dx = x - tap.x;
                val dy = y - tap.y;
                val sqsum = ((dx * dx) + (dy * dy));
                if (sqsum != 0f) {
                    Log.d(_tag, "move delta: (${dx}, ${dy}) - $sqsum");
                }
                // 25 is a squared distance, i.e. 5 px: dx=3, dy=4 gives 25 and keeps the timer,
                // while dx=4, dy=4 gives 32 and cancels it.
                if (longPressTimer != null && (eventType == MotionEvent.ACTION_UP || eventType == MotionEvent.ACTION_CANCEL || sqsum > 25)) {
                    longPressTimer?.cancel()
                    longPressTimer = null
                }
                if (eventType == MotionEvent.ACTION_UP) {
                    // A release within 400 ms of the press counts as a tap, e.g. down at 0 ms and
                    // up at 300 ms; performClick then reaches onClick.
                    if (tapStart != Long.MIN_VALUE && (now - tapStart < 400L)) {
                        performClick()
                    }
                }
            }
        } else {
            if (tapStart != Long.MIN_VALUE) {
                longPressTimer?.cancel()
                longPressTimer = null
                tapStart = Long.MIN_VALUE
            }
        }
        // Every event is consumed, so this view handles all touch input itself.
        return true
    }

    /**
     * Reads owner.tap when it fires, not when scheduled, and calls the listener from the timer
     * thread.
     */
    class LongPressTask(private val owner: OnyxView) : TimerTask() {
        private val _tag = "[OnyxView Long Press]"
        override fun run() {
            Log.d(_tag, "OnyxView sending onLongPress event from ${owner.tap}")
            val globe = OnyxApi.mapToLonLatElevation(owner.tap);
            owner.onTapListener?.onLongPress(owner.tap, globe)
        }
    }

    /**
     * Converts the stored press position, not the release position, to longitude, latitude and
     * altitude.
     */
    override fun onClick(view: View?) {
        val globe = OnyxApi.mapToLonLatElevation(tap);
        Log.d(_tag, "OnyxView sending onTap event from screen: ( $tap ) globe: ( ${globe.longitude}, ${globe.latitude}, ${globe.altitude} )");
        onTapListener?.onTap(tap, globe)
    }

    companion object
}
