/*
 * A headless Fragment that starts an activity for a MediaProjection result and hands the outcome
 * to a stored callback. requestMediaProjection must be called first so that onActivityResult has a
 * callback to report to.
 */
package jaldalix.optional.screenrecord

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException

@Deprecated("2250以下热更兼容，勿用")
class MediaProjectionFragment : Fragment() {
    companion object {
        private const val codeMediaProjection = 1001
    }

    /**
     * Only the latest request's callback is kept. If it is null when a result arrives, the result
     * is dropped.
     */
    private var mediaProjectionCallback: RecordCallback<MediaProjectResult>? = null

    fun requestMediaProjection(
        intent: Intent,
        callback: RecordCallback<MediaProjectResult>
    ) {
        mediaProjectionCallback = callback
        startActivityForResult(intent, codeMediaProjection)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored.
        if (codeMediaProjection != requestCode) {
            return
        }
        var result: MediaProjectResult? = null
        var exception: RecordException? = null
        // Exactly one of result and exception is set: the result holds the request code, result
        // code and data on RESULT_OK, and every other code becomes userRejectMediaProjection.
        if (resultCode == Activity.RESULT_OK) {
            result = MediaProjectResult(requestCode, resultCode, data)
        }
        if (resultCode != Activity.RESULT_OK) {
            exception = RecordException(
                RecordException.userRejectMediaProjection,
                "can't use MediaProjection"
            )
        }
        mediaProjectionCallback?.onResult(result, exception)
    }

}
