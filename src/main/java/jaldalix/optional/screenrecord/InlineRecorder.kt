/*
 * Runs game-engine screen recording through GameRecorder and reports results through the
 * RecordCallback API. Construction turns on the audio hook and sends recorder logging to ALogger,
 * and onInit passes the device id and host details to GameRecorder. start keeps the caller's
 * callback and starts recording into a temp file with this object as listener; stop asks the
 * recorder to finish. GameRecorder then calls back onCaptureResult, onError or onEvent, which
 * share the callback, lastError and startTime state to build what the caller receives.
 */
package jaldalix.optional.screenrecord

import android.app.Activity
import android.content.Context
import com.bytedance.gamerecord.ulien.utils.Logger
import com.bytedance.ttgame.audio.AudioHook
import com.bytedance.ttgame.record.video.UlienError
import com.bytedance.ttgame.record.video.UlienEvent
import com.bytedance.ttgame.record.video.codec.Quality
import com.bytedance.ttgame.tob.common.host.base.api.applog.IAppLogService
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import com.bytedance.ttgame.tob.framework.service.common.ServiceManager
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordResult
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality
import com.bytedance.ttgame.tob.optional.screenrecord.impl.api.RecordFileManageService
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class InlineRecorder(private val param: RecordParam) : RecordListener, ScreenRecorder {

    companion object {
        private const val tag = "Record.InlineRecorder"
        private const val audioHookCode = 1001

        /**
         * The when has no else branch, so adding a RecordQuality value without mapping it here
         * stops this from compiling.
         */
        private fun convert(quality: RecordQuality): Quality {
            return when (quality) {
                RecordQuality.LOW -> Quality.Low
                RecordQuality.MEDIUM -> Quality.Middle
                RecordQuality.HIGH -> Quality.High
            }
        }
    }

    /**
     * Null until a start reaches startRecording. It is not cleared by stop, so getDuration keeps
     * measuring from the last successful start.
     */
    private var startTime: Long? = null

    private var callback: RecordCallback<RecordResult>? = null

    private var lastError: UlienError? = null

    /**
     * Runs on every construction. Whether the audio hook is on follows RecordSettings at that
     * moment. Logger.setLogger is a static call, so every recorder log goes through ALogger from
     * then on.
     */
    init {
        AudioHook.enableHook(
            audioHookCode,
            RecordSettings.getInstance().isAudioHookEnabled()
        )

        // Each method forwards to ALogger and returns 0 whatever ALogger does.
        Logger.setLogger(object : Logger.ILogger {
            override fun v(tag: String?, msg: String?): Int {
                ALogger.v(tag, msg)
                return 0
            }

            override fun d(tag: String?, msg: String?): Int {
                ALogger.d(tag, msg)
                return 0
            }

            override fun i(tag: String?, msg: String?): Int {
                ALogger.i(tag, msg)
                return 0
            }

            override fun w(tag: String?, msg: String?): Int {
                ALogger.w(tag, msg)
                return 0
            }

            override fun e(tag: String?, msg: String?): Int {
                ALogger.e(tag, msg)
                return 0
            }

            override fun e(tag: String?, msg: String?, tr: Throwable?): Int {
                ALogger.e(tag, msg, tr)
                return 0
            }

        })
    }

    /**
     * Stays null until a start succeeds, so a stop before that does nothing.
     */
    private var recorder: GameRecorder? = null

    fun getParam(): RecordParam {
        return param
    }

    private fun getActivity(): Activity {
        val service = ServiceManager.getService(ICoreDataService::class.java) as ICoreDataService
        return service.gameActivity
    }

    /**
     * Both inits run even if the first fails. The video init returns a Boolean, and the audio init
     * returns an Int where only 0 counts as success. For example, true and 0 gives true, while
     * true and any other Int gives false.
     */
    fun checkHooks(): Boolean {
        val audioHookResult = AudioHook.init(
            getActivity()
        )
        val videoHookResult = GameRecorder.init(
            getActivity()
        )
        ALogger.i(tag, "videoHookResult: $videoHookResult, audioHookResult:$audioHookResult")
        return videoHookResult && audioHookResult == 0
    }

    override fun onInit(context: Context) {
        // If a put throws, the JSONException is swallowed and the keys added before it are still
        // sent.
        GameRecorder.setDeviceId((ServiceManager.getService(IAppLogService::class.java) as IAppLogService).did)
        val props = JSONObject()
        try {
            props.put("orientation", (ServiceManager.getService(ICoreDataService::class.java) as ICoreDataService).config.screenOrientation)
            props.put("host_aid", (ServiceManager.getService(ICoreDataService::class.java) as ICoreDataService).config.appId)
            props.put("from", "osdk")
        } catch (e: JSONException) {}
        GameRecorder.setHostInfo(props)
    }

    override fun start(activity: Activity, callback: RecordCallback<RecordResult>) {
        // Only the latest callback is kept, so a second start replaces the first caller's
        // callback. An error kept from an earlier recording no longer counts.
        this.callback = callback
        lastError = null
        // If init fails, the caller gets the error at once, and recorder and startTime keep their
        // earlier values.
        if (GameRecorder.init(activity)) {
            val helper = ServiceManager.getService(RecordFileManageService::class.java) as RecordFileManageService
            // startTime is set only after startRecording returns. The file is created in the temp
            // dir under a name generated from the "inline-capture" prefix.
            recorder = GameRecorder.getInstance().apply {
                startRecording(
                    RecordConfig.Builder().setOutputPath(
                        File(helper.getTempDir(activity), helper.generateFileName("inline-capture")).absolutePath
                    ).setQuality(convert(param.quality)).setListener(this@InlineRecorder).setRecordMode(RecordMode.VIDEO_FIRST).build()
                )
                startTime = System.currentTimeMillis()
            }
        } else {
            callback.onResult(
                null,
                RecordException(
                    RecordException.captureFail,
                    "capture fail, please change CaptureType to Other"
                )
            )
        }
    }

    override fun stop(activity: Activity) {
        recorder?.stopRecording()
    }

    /**
     * Returns 0 before any successful start.
     */
    override fun getDuration(): Long {
        return if (startTime != null) {
            System.currentTimeMillis() - startTime!!
        } else {
            0
        }
    }

    override fun onCaptureResult(captureResult: CaptureResult?) {
        // Only onError sets lastError, and start clears it. After an error, even a successful
        // capture is reported as a failure until the next start.
        if (captureResult != null && captureResult.isSuccess && lastError == null) {
            // The caller receives the original path, and the Long reported by the copy is used as
            // the result's duration.
            val path = captureResult.getFilePath()
            RecordFileUtils.copy(
                File(path),
                object : RecordFileUtils.CopyCallback<Long> {
                    private fun deliver(duration: Long) {
                        callback?.onResult(
                            RecordResult(path, duration),
                            null
                        )
                    }

                    override fun onResult(t: Long) {
                        deliver(t)
                    }
                }
            )
        } else {
            // When no error was recorded, for example a null or unsuccessful result, the code is 0
            // and the message ends with "null".
            callback?.onResult(
                null,
                RecordException(
                    RecordException.otherError,
                    lastError?.code ?: 0,
                    "capture result error, ${lastError?.message}"
                )
            )
        }
    }

    override fun onEvent(event: UlienEvent?) {
        ALogger.i(tag, "event: ${event?.code}")
    }

    /**
     * The failure is reported right away. If a capture result follows before the next start, it is
     * reported as a failure too, so one recording can produce two error results.
     */
    override fun onError(error: UlienError?) {
        ALogger.e(tag, "Error code: ${error?.code} , message: ${error?.message}")
        lastError = error
        callback?.onResult(
            null,
            RecordException(
                RecordException.otherError,
                lastError?.code ?: 0,
                "${lastError?.code}, capture record error, ${lastError?.message}"
            )
        )
    }

    /**
     * Always GameEngineCapture, whatever param holds.
     */
    override fun getCaptureType(): RecordCaptureType {
        return RecordCaptureType.GameEngineCapture
    }

}
