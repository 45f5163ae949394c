package jaldalix.optional.screenrecord

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.os.Looper
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordResult
import com.bytedance.ttgame.tob.optional.screenrecord.api.internal.ScreenCaptureService
import com.bytedance.ttgame.tob.optional.screenrecord.impl.api.RecordFileManageService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * Does the host game SDK's part under Robolectric: the game activity, the host's services, the
 * plug-in's settings, and the capture service bound as Android would bind it.
 */
class Host(libraryName: String = "", audioHook: Boolean = true) {
    val application: Application = RuntimeEnvironment.getApplication()
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val captureService: ScreenCaptureService = Robolectric.setupService(ScreenCaptureService::class.java)
    val fileService = RecordFileManageService()

    init {
        ShadowLog.stream = System.out
        ScreenRecordSettings.update(
            JSONObject().put("audio_hook_enabled", audioHook)
                .put("inner_transform_info", JSONObject().put("library_name", libraryName))
        )
        ServiceManager.registerService(ICoreDataService::class.java, object : ICoreDataService {
            override val gameActivity = activity
            override val config = ICoreDataService.Config(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, APP_ID)
        })
        ServiceManager.registerService(IAppLogService::class.java, object : IAppLogService {
            override val did = DEVICE_ID
        })
        ServiceManager.registerService(RecordFileManageService::class.java, fileService)
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, ScreenCaptureService::class.java), captureService.onBind(null)
        )
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Answers the screen-capture consent screen, if one was started. */
    fun answerConsent(resultCode: Int, data: Intent? = Intent()): Boolean {
        val request = shadowOf(activity).nextStartedActivityForResult ?: return false
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        return true
    }

    /** Tells the media retriever the length of each capture, as the device would know it. */
    fun setDurations(duration: Long) {
        fileService.getTempDir(application).listFiles()!!.forEach {
            ShadowMediaMetadataRetriever.addMetadata(it.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, duration.toString())
        }
    }

    /**
     * Lets a started recorder run a moment, stops it and checks what the callback got: one
     * RecordResult, a file in the temp dir named with prefix, at the length the device knows.
     */
    fun recordUntilStopped(recorder: ScreenRecorder, callback: Callback, prefix: String): File {
        Thread.sleep(50)
        assertTrue(recorder.getDuration() >= 50)
        setDurations(1500)
        recorder.stop(activity)
        val result = callback.results.single()!!
        val capture = File(result.path)
        assertTrue(capture.name.startsWith(prefix))
        assertEquals(fileService.getTempDir(application), capture.parentFile)
        assertEquals(1500L, result.duration)
        return capture
    }

    /** Keeps what the plug-in hands back to the host. */
    class Callback : RecordCallback<RecordResult> {
        val results = ArrayList<RecordResult?>()
        val errors = ArrayList<RecordException?>()

        override fun onResult(data: RecordResult?, error: RecordException?) {
            results.add(data)
            errors.add(error)
        }
    }

    companion object {
        const val APP_ID = "10086"
        const val DEVICE_ID = "device-42"
    }
}
