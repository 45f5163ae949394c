/*
 * Records the screen through the Android MediaProjection API as a ScreenRecorder, leaving the
 * encoding to a bound ScreenCaptureService. onInit starts and binds that service, and its
 * connection callback sizes the output from the display metrics and the requested quality, then
 * hands the service a temp file path. start() asks for projection consent through a headless
 * fragment, checks RECORD_AUDIO, passes the projection to the service and begins recording. When
 * the service reports a file path, the file's duration is read and a RecordResult reaches the
 * caller. stop() ends recording and unbinds and stops the service, while getDuration() measures
 * the time since recording began.
 */
package jaldalix.optional.screenrecord

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import android.util.DisplayMetrics

import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.common.host.framework.permission.IPermissionReqListener
import com.bytedance.ttgame.tob.common.host.framework.permission.PermissionController
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordResult
import com.bytedance.ttgame.tob.optional.screenrecord.api.internal.MediaProjectData
import com.bytedance.ttgame.tob.optional.screenrecord.api.internal.PermissionFragment
import com.bytedance.ttgame.tob.optional.screenrecord.api.internal.ScreenCaptureService
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality
import com.bytedance.ttgame.tob.optional.screenrecord.impl.api.RecordFileManageService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.volcengine.zeus.transform.ZeusTransformUtils

import java.io.File

/**
 * Android Screen capture
 * @see MediaProjectionManager
 */
class SystemRecorder(private val param: RecordParam) : ScreenRecorder {

    /**
     * Connection handed to the service bind in onInit. When the service connects, it captures the
     * service instance and sets the output resolution, density and file path, so all of this is in
     * place before start() needs it.
     */
    private val serviceConnection: ServiceConnection = ZeusTransformUtils.preCheckCast(object : ServiceConnection {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun onServiceConnected(
            className: ComponentName,
            service: IBinder
        ) {
            // When PatchProxy.proxy returns non-null, the method returns at once and the body
            // below is skipped. Most methods in this class open with the same guard, and those
            // that return a value hand back the proxy's result instead.
            if (PatchProxy.proxy(arrayOf<Any?>(className, service), this, changeQuickRedirect, false,
                    "f894bda589f89d47e6a62f871c979979") != null) {
                return
            }

            val binder = ZeusTransformUtils.wrapperContextForParams(service, IBinder::class.java, "jaldalix.plugin.screenrecord") as IBinder
            ALogger.i(TAG, "onServiceConnected")
            // The metrics come from the game activity's default display at the moment of
            // connection, so the screen orientation at that moment decides the shape of the
            // output.
            val screenConfig = DisplayMetrics()
            homeActivity.windowManager.defaultDisplay.getMetrics(screenConfig)

            // Stays null until this callback runs. Before the connection, start() reports
            // otherSystemError and stop() does nothing with the service.
            captureService =
                ZeusTransformUtils.preCheckCast(ZeusTransformUtils.wrapperContext((ZeusTransformUtils.preCheckCast(binder, ScreenCaptureService.ScreenCaptureBinder::class.java, "jaldalix.plugin.screenrecord") as ScreenCaptureService.ScreenCaptureBinder).recordService, "jaldalix.plugin.screenrecord"), ScreenCaptureService::class.java, "jaldalix.plugin.screenrecord") as ScreenCaptureService?
            val targetSize = computeTargetSize(
                screenConfig.widthPixels, screenConfig.heightPixels, param.quality
            )
            // Orients the computed pair to match the screen. For a 2340x1080 landscape display at
            // HIGH, computeTargetSize gives (720, 1560), so the width is 1560 and the height is
            // 720. A 1080x2340 portrait display gets 720x1560 instead. The output goes to a newly
            // named "system-capture" file in the temp directory.
            captureService?.setConfig(
                if (screenConfig.widthPixels > screenConfig.heightPixels) Math.max(targetSize.first, targetSize.second) else Math.min(targetSize.first, targetSize.second),
                if (screenConfig.widthPixels > screenConfig.heightPixels) Math.min(targetSize.first, targetSize.second) else Math.max(targetSize.first, targetSize.second),
                screenConfig.densityDpi,
                File(fileManageService.getTempDir(homeActivity), fileManageService.generateFileName("system-capture")).absolutePath
            )
        }

        override fun onServiceDisconnected(className: ComponentName) {
            if (PatchProxy.proxy(arrayOf<Any?>(className), this, changeQuickRedirect, false,
                    "8475bb92a8c960458db2df72b665d121") != null) {
                return
            }

            // Only logs here. captureService keeps its last value, so a later start() still
            // reaches the old instance.
            ALogger.i(TAG, "onServiceDisconnected")
        }
    }, ServiceConnection::class.java, "jaldalix.plugin.screenrecord") as ServiceConnection

    /**
     * Always the same type, whatever RecordParam asks for.
     */
    override fun getCaptureType(): RecordCaptureType =
        RecordCaptureType.AndroidScreenCapture

    /**
     * Epoch milliseconds set just after startRecord is called and cleared when the recording
     * result arrives. It is null whenever no recording is running, which getDuration() reports as
     * 0.
     */
    private var startTime: Long? = null
    private var captureService: ScreenCaptureService? = null
    private var serviceIntent: Intent? = null
    private var serviceContext: Context? = null

    /**
     * Looked up again from ICoreDataService on every access rather than cached, so it always
     * follows the current game activity.
     */
    private val homeActivity: Activity
        get() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                "830b10ad8eb834e030adfb6f1160be54")
            if (patch != null) {
                return patch.result as Activity
            }

            val coreData = ServiceManager.getService(ICoreDataService::class.java)
            return ZeusTransformUtils.preCheckCast(ZeusTransformUtils.wrapperContext((ZeusTransformUtils.preCheckCast(
                coreData,
                ICoreDataService::class.java, "jaldalix.plugin.screenrecord") as ICoreDataService).gameActivity, "jaldalix.plugin.screenrecord"
            ), Activity::class.java, "jaldalix.plugin.screenrecord") as Activity
        }

    /**
     * Fetched from ServiceManager on each access, like homeActivity.
     */
    private val fileManageService: RecordFileManageService
        get() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                "0538c57d1b5ab05f04ec997991524551")
            if (patch != null) {
                return patch.result as RecordFileManageService
            }

            return ZeusTransformUtils.preCheckCast(ServiceManager.getService(RecordFileManageService::class.java), RecordFileManageService::class.java, "jaldalix.plugin.screenrecord") as RecordFileManageService
        }

    override fun onInit(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false,
                "116c1e34865bf6ddbe70e240c5408e63") != null) {
            return
        }

        val appContext = ZeusTransformUtils.wrapperContextForParams(context, Context::class.java, "jaldalix.plugin.screenrecord") as Context
        // The service must be running and bound before start(), because start() fails with
        // "capture service not connected" until onServiceConnected has set captureService.
        val intent = Intent(appContext, ScreenCaptureService::class.java)
        try {
            ScreenCaptureService.startService(appContext, intent, serviceConnection)
        } catch (t: Throwable) {
            // If the service's own start helper throws, the code falls back to starting the
            // service and binding it with BIND_AUTO_CREATE. That way onServiceConnected still
            // fires.
            ZeusTransformUtils.startService(appContext, intent, "jaldalix.plugin.screenrecord")
            ZeusTransformUtils.bindService(appContext, intent, serviceConnection, Context.BIND_AUTO_CREATE, "jaldalix.plugin.screenrecord")
        }
        // Kept so stop() can unbind and stop the same service through the context that bound it.
        serviceIntent = intent
        serviceContext = appContext
    }

    /**
     * Runs as a chain of callbacks, and exactly one callbackInstance.onResult ends each branch.
     * First comes projection consent, then a MediaProjection built from the returned code and
     * intent, then the RECORD_AUDIO check, then startRecord on the connected service, and finally
     * reading the duration of the finished file.
     */
    @Suppress("UNCHECKED_CAST")
    override fun start(contextActivity: Activity, callback: RecordCallback<RecordResult>) {
        if (PatchProxy.proxy(arrayOf<Any?>(contextActivity, callback), this, changeQuickRedirect, false,
                "839daaa82381b686595a4d8f54a718fc") != null) {
            return
        }

        val activity = ZeusTransformUtils.wrapperContextForParams(contextActivity, Activity::class.java, "jaldalix.plugin.screenrecord") as Activity
        val callbackInstance = ZeusTransformUtils.wrapperContextForParams(callback, RecordCallback::class.java, "jaldalix.plugin.screenrecord") as RecordCallback<RecordResult>
        val mediaProjectService = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE)

        val mediaProjectManager = ZeusTransformUtils.preCheckCast(mediaProjectService, MediaProjectionManager::class.java, "jaldalix.plugin.screenrecord") as MediaProjectionManager
        // System intent that shows the screen capture consent dialog; the fragment launches it on
        // the activity's behalf.
        val captureIntent = mediaProjectManager.createScreenCaptureIntent()
        requestMediaProjection(activity,
            captureIntent,
            ZeusTransformUtils.preCheckCast(object : RecordCallback<MediaProjectWrap> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onResult(data: MediaProjectWrap?, error: RecordException?) {
                if (PatchProxy.proxy(arrayOf<Any?>(data, error), this, changeQuickRedirect, false,
                        "3fa3e437fe8430fd1c8ca1963d07be0d") != null) {
                    return
                }

                // Errors from the consent request are passed to the caller unchanged.
                if (error != null) {
                    callbackInstance.onResult(null, error)
                } else {
                    val resultCode = data?.resultCode
                    val resultIntent = data?.intent

                    // requestMediaProjection maps missing data to resultCode 0 and a null intent.
                    // A null intent therefore lands here and is reported as otherSystemError.
                    if (resultCode == null || resultIntent == null) {
                        callbackInstance.onResult(
                            null,
                            RecordException(RecordException.otherSystemError, "other exception")
                        )
                    } else {
                        val mediaProjection =
                            mediaProjectManager.getMediaProjection(resultCode, resultIntent)

                        // Audio permission is asked only after the user has accepted screen
                        // capture, so a denial here has to release the projection already
                        // obtained.
                        PermissionController.checkPermission(
                            activity,
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            ZeusTransformUtils.preCheckCast(object : IPermissionReqListener {
                                var changeQuickRedirect: ChangeQuickRedirect? = null

                                override fun onPermissionRequest(granted: Boolean, permissions: Array<out String>, grantResults: IntArray) {
                                    if (PatchProxy.proxy(arrayOf<Any?>(if (granted) 1.toByte() else 0.toByte(), permissions, grantResults),
                                            this, changeQuickRedirect, false, "e8f4847de81a58d397b17a0b7e0fdada") != null) {
                                        return
                                    }

                                    if (granted) {//allow
                                        val captureService = this@SystemRecorder.captureService
                                        // With no connected service, the projection is stopped so
                                        // it is not left running unused.
                                        if (captureService == null) {
                                            mediaProjection?.stop()
                                            callbackInstance.onResult(null, RecordException(RecordException.otherSystemError, "capture service not connected"))
                                            return
                                        }
                                        // The projection must reach the service before
                                        // startRecord, since the service records from it.
                                        captureService.setMediaProject(mediaProjection)
                                        captureService.startRecord(ZeusTransformUtils.preCheckCast(object : RecordCallback<String> {
                                            var changeQuickRedirect: ChangeQuickRedirect? = null

                                            override fun onResult(data: String?, error: RecordException?) {
                                                if (PatchProxy.proxy(arrayOf<Any?>(data, error), this, changeQuickRedirect, false,
                                                        "56e671e5519c9eb7719441a65d08c3f3") != null) {
                                                    return
                                                }

                                                // Success needs both a null error and a file path.
                                                // Any other pair forwards the error, which may
                                                // itself be null.
                                                if (error == null && data != null) {
                                                    MediaFileUtils.readDuration(File(data), ZeusTransformUtils.preCheckCast(object : MediaFileUtils.CopyCallback<Long> {
                                                        var changeQuickRedirect: ChangeQuickRedirect? = null

                                                        override fun onResult(duration: Long?) {
                                                            if (PatchProxy.proxy(arrayOf<Any?>(duration), this, changeQuickRedirect, false,
                                                                    "4c7265573c3b0108d2c33b7abdc3a255") != null) {
                                                                return
                                                            }

                                                            deliverResult(duration)
                                                        }

                                                        private fun deliverResult(duration: Long?) {
                                                            if (PatchProxy.proxy(
                                                                arrayOf<Any?>(
                                                            duration
                                                        ), this, changeQuickRedirect, false, "41a88e250026341848948cb4b87605ab"
                                                            ) != null) {
                                                                return
                                                            }

                                                            // The result pairs the recorded file's path with the
                                                            // duration that MediaFileUtils read from that file.
                                                            callbackInstance.onResult(
                                                                RecordResult(
                                                            data,
                                                            duration!!
                                                        ), null
                                                            )
                                                        }
                                                    }, MediaFileUtils.CopyCallback::class.java, "jaldalix.plugin.screenrecord") as MediaFileUtils.CopyCallback<Long>)
                                                } else {
                                                    callbackInstance.onResult(null, error)
                                                }
                                                // Cleared on both success and failure, so
                                                // getDuration() falls back to 0 once a recording has
                                                // finished.
                                                startTime = null
                                            }
                                        }, RecordCallback::class.java, "jaldalix.plugin.screenrecord") as RecordCallback<String>)
                                        // Set after startRecord returns; getDuration() counts from
                                        // here.
                                        startTime = System.currentTimeMillis()
                                    } else {//deny
                                        // On denial, the projection is stopped and the caller gets
                                        // userRejectRecordAudio.
                                        mediaProjection?.stop()
                                        callbackInstance.onResult(
                                            null,
                                            RecordException(
                                                RecordException.userRejectRecordAudio,
                                                "not audio record permission"
                                            )
                                        )
                                    }
                                }
                            }, IPermissionReqListener::class.java, "jaldalix.plugin.screenrecord") as IPermissionReqListener
                        )
                    }
                }
            }
        }, RecordCallback::class.java, "jaldalix.plugin.screenrecord") as RecordCallback<MediaProjectWrap>)
    }

    /**
     * Shows the consent dialog through a headless fragment and normalises its result into
     * MediaProjectWrap. A missing request or result code becomes 0, and a missing intent stays
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun requestMediaProjection(
        activity: Activity,
        captureIntent: Intent,
        callback: RecordCallback<MediaProjectWrap>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, captureIntent, callback), this, changeQuickRedirect, false,
                "52f3e4a232f922992dbc4c1ae85fbafa") != null) {
            return
        }

        val activityInstance = ZeusTransformUtils.wrapperContextForParams(activity, Activity::class.java, "jaldalix.plugin.screenrecord") as Activity
        val callbackInstance = ZeusTransformUtils.wrapperContextForParams(callback, RecordCallback::class.java, "jaldalix.plugin.screenrecord") as RecordCallback<MediaProjectWrap>
        try {
            // Probes for PermissionFragment by name. If the lookup or the request throws, the
            // catch block uses MediaProjectionFragment instead, and the same callback contract
            // applies.
            ZeusTransformUtils.forName("com.bytedance.ttgame.tob.optional.screenrecord.api.internal.PermissionFragment", "jaldalix.plugin.screenrecord")
            getPermissionFragment(activityInstance).requestMediaProjection(
                captureIntent,
                ZeusTransformUtils.preCheckCast(object : RecordCallback<MediaProjectData> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onResult(data: MediaProjectData?, error: RecordException?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(data, error), this, changeQuickRedirect, false,
                                "003c46bca8c0263bf92dce8bf84b9ce3") != null) {
                            return
                        }

                        if (error != null) {
                            callbackInstance.onResult(null, error)
                        } else {
                            callbackInstance.onResult(
                                MediaProjectWrap(data?.requestCode ?: 0, data?.resultCode
                                    ?: 0, data?.intent), null
                            )
                        }
                    }
                }, RecordCallback::class.java, "jaldalix.plugin.screenrecord") as RecordCallback<MediaProjectData>
            )
        } catch (t: Throwable) {
            // Fallback path, which builds the same MediaProjectWrap from a MediaProjectResult.
            ALogger.i(TAG, "can't find class PermissionFragment", t)
            getMediaProjectionFragment(activityInstance).requestMediaProjection(
                captureIntent,
                ZeusTransformUtils.preCheckCast(object : RecordCallback<MediaProjectResult> {
                    var changeQuickRedirect: ChangeQuickRedirect? = null

                    override fun onResult(data: MediaProjectResult?, error: RecordException?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(data, error), this, changeQuickRedirect, false,
                                "d0cf78061d06b3d0f763503605f7c71d") != null) {
                            return
                        }

                        if (error != null) {
                            callbackInstance.onResult(null, error)
                        } else {
                            callbackInstance.onResult(
                                MediaProjectWrap(data?.requestCode ?: 0, data?.resultCode
                                    ?: 0, data?.intent), null
                            )
                        }
                    }
                }, RecordCallback::class.java, "jaldalix.plugin.screenrecord") as RecordCallback<MediaProjectResult>
            )
        }
    }

    /**
     * Returns the fragment stored under the shared tag or adds a new one. It uses the same tag as
     * getPermissionFragment, so a fragment added earlier is reused rather than added twice.
     */
    private fun getMediaProjectionFragment(activity: Activity): MediaProjectionFragment {
        val patch = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false,
            "06d25a0e5224e56485cb1d6872b1f32a")
        if (patch != null) {
            return patch.result as MediaProjectionFragment
        }

        val activityInstance = ZeusTransformUtils.wrapperContextForParams(activity, Activity::class.java, "jaldalix.plugin.screenrecord") as Activity
        val fragmentManager = activityInstance.fragmentManager
        var fragment = ZeusTransformUtils.preCheckCast(
            fragmentManager.findFragmentByTag("osdk_screen_capture_permission_fragment"),
            MediaProjectionFragment::class.java, "jaldalix.plugin.screenrecord") as MediaProjectionFragment?
        if (fragment == null) {
            fragment = MediaProjectionFragment()
            fragmentManager.beginTransaction().add(fragment, "osdk_screen_capture_permission_fragment")
                .commitAllowingStateLoss()
            // Runs the add at once, so the fragment is attached before requestMediaProjection is
            // called on it.
            fragmentManager.executePendingTransactions()
        }
        return fragment
    }

    /**
     * Same lookup-or-add logic as getMediaProjectionFragment, but it yields a PermissionFragment.
     */
    private fun getPermissionFragment(activity: Activity): PermissionFragment {
        val patch = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false,
            "e7f2866d5fe1858ecf6e3cafbddd2cc4")
        if (patch != null) {
            return patch.result as PermissionFragment
        }

        val activityInstance = ZeusTransformUtils.wrapperContextForParams(activity, Activity::class.java, "jaldalix.plugin.screenrecord") as Activity
        val fragmentManager = activityInstance.fragmentManager
        var fragment = ZeusTransformUtils.preCheckCast(fragmentManager.findFragmentByTag("osdk_screen_capture_permission_fragment"), PermissionFragment::class.java, "jaldalix.plugin.screenrecord") as PermissionFragment?
        if (fragment == null) {
            fragment = PermissionFragment()
            fragmentManager.beginTransaction().add(fragment, "osdk_screen_capture_permission_fragment")
                .commitAllowingStateLoss()
            fragmentManager.executePendingTransactions()
        }
        return fragment
    }

    /**
     * Fixes the short side at the quality's size and scales the long side to keep the screen's
     * aspect ratio. The first value is always the short side. For 2340x1080 at MEDIUM, the result
     * is (540, 2340*540/1080) = (540, 1170). At LOW it is (360, 780). Any quality other than HIGH
     * or MEDIUM uses LOW.
     */
    @Suppress("UNCHECKED_CAST")
    private fun computeTargetSize(width: Int, height: Int, quality: RecordQuality): Pair<Int, Int> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(width, height, quality), this, changeQuickRedirect, false,
            "b0c0b0f558f72a9238f9f5914a35eeec")
        if (patch != null) {
            return patch.result as Pair<Int, Int>
        }

        val longSide = Math.max(width, height)
        val shortSide = Math.min(width, height)
        return when (quality) {
            // Integer arithmetic: the product is taken first and the division truncates any
            // fraction.
            RecordQuality.HIGH -> Pair(HIGH_SIZE, longSide * HIGH_SIZE / shortSide)
            RecordQuality.MEDIUM -> Pair(MEDIUM_SIZE, longSide * MEDIUM_SIZE / shortSide)
            else -> Pair(LOW_SIZE, longSide * LOW_SIZE / shortSide)
        }
    }

    /**
     * Stops recording if the service is connected, then unbinds and stops the service so a later
     * recording needs onInit again.
     */
    override fun stop(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false,
                "2a3ef3f66fa69bde55f9aa23b898ccd0") != null) {
            return
        }

        val activityInstance = ZeusTransformUtils.wrapperContextForParams(activity, Activity::class.java, "jaldalix.plugin.screenrecord") as Activity
        captureService?.stopRecord()
        // Uses the context that bound the service in onInit, falling back to the passed activity
        // only when onInit never ran.
        val boundContext = serviceContext ?: activityInstance
        // Android throws when unbinding a connection that is not registered. The catch swallows
        // that and any other failure, so stop() never throws from here.
        try {
            ZeusTransformUtils.unbindService(boundContext, serviceConnection, "jaldalix.plugin.screenrecord")
            serviceIntent?.let {
                ZeusTransformUtils.stopService(boundContext, it, "jaldalix.plugin.screenrecord")
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Elapsed milliseconds since recording began, or 0 when startTime is null. For example, 4500
     * ms after startRecord it returns 4500.
     */
    override fun getDuration(): Long {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
            "8ea0276f7b3d8d10674c5121977097ae")
        if (patch != null) {
            return patch.result as Long
        }

        val time = startTime
        return if (time == null) 0 else System.currentTimeMillis() - time
    }

    /**
     * Common shape for both consent fragments' results, so start() handles a single type whichever
     * fragment was used.
     */
    data class MediaProjectWrap(val requestCode: Int, val resultCode: Int, val intent: Intent?) {

        override fun toString(): String {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false,
                "73450eba9d4647ed4fed82df06e31548")
            if (patch != null) {
                return patch.result as String
            }

            return "MediaProjectDataWrap(requestCode=$requestCode, resultCode=$resultCode, intent=$intent)"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "Record.SystemRecorder"

        /**
         * Short-side pixel targets used by computeTargetSize for HIGH, MEDIUM and LOW quality.
         */
        private const val HIGH_SIZE = 720
        private const val MEDIUM_SIZE = 540
        private const val LOW_SIZE = 360
    }
}
