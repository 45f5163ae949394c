package jaldalix.optional.screenrecord

import com.bytedance.ttgame.record.video.UlienError
import com.bytedance.ttgame.record.video.UlienEvent

/**
 * Receives what the engine recorder reports for one recording.
 */
interface RecordListener {

    fun onCaptureResult(captureResult: CaptureResult?)

    fun onEvent(event: UlienEvent?)

    fun onError(error: UlienError?)
}
