// Stand-in for the game engine's recorder, which no registry serves: a renderer's video hook and
// encoder are not rebuilt. Its hook attaches to a live activity; a recording creates the output
// file and reports it when stopped, and encodes nothing into it.
package jaldalix.optional.screenrecord

import android.app.Activity
import android.content.Context
import com.bytedance.gamerecord.ulien.utils.Logger
import com.bytedance.ttgame.record.video.UlienError
import org.json.JSONObject
import java.io.File

class GameRecorder private constructor() {

    private var recordConfig: RecordConfig? = null

    fun startRecording(config: RecordConfig) {
        val file = File(config.outputPath)
        if (runCatching { file.createNewFile() || file.isFile }.getOrDefault(false)) {
            recordConfig = config
            Logger.i(TAG, "recording ${config.recordMode} at ${config.quality} to $file")
        } else {
            Logger.e(TAG, "can't create $file", null)
            config.listener.onError(UlienError(ERROR_OUTPUT, "can't create $file"))
        }
    }

    fun stopRecording() {
        val config = recordConfig ?: return
        recordConfig = null
        val file = File(config.outputPath)
        Logger.i(TAG, "stopped, $file")
        config.listener.onCaptureResult(CaptureResult(file.isFile, file.path))
    }

    companion object {
        private const val TAG = "GameRecorder"
        private const val ERROR_OUTPUT = 1
        private val recorder = GameRecorder()

        var deviceId: String? = null
            private set
        var hostInfo: JSONObject? = null
            private set

        /** Whether the engine's video hook attaches: to an activity that is not finishing. */
        fun init(context: Context): Boolean = context is Activity && !context.isFinishing

        fun setDeviceId(id: String) {
            deviceId = id
        }

        fun setHostInfo(info: JSONObject) {
            hostInfo = info
        }

        fun getInstance(): GameRecorder = recorder
    }
}
