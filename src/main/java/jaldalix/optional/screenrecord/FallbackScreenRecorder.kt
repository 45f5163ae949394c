/*
 * Wraps an InlineRecorder and a fallback ScreenRecorder behind one ScreenRecorder, forwarding each
 * call to whichever of the two is picked on the first call. The pick depends on
 * inlineRecorder.checkHooks() and is cached in resolvedRecorder, so every later call reaches the
 * same delegate even if checkHooks would later answer differently.
 */
package jaldalix.optional.screenrecord

import android.app.Activity
import android.content.Context
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordResult
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType

class FallbackScreenRecorder(private val inlineRecorder: InlineRecorder, fallback: ScreenRecorder) : ScreenRecorder {

    /**
     * Stays null until the first forwarded call and is never reset afterwards, so checkHooks runs
     * at most once per instance.
     */
    private var resolvedRecorder: ScreenRecorder? = null
    private val fallbackRecorder: ScreenRecorder = fallback

    // 首次使用时选定录屏对象: 内联录屏可用则使用它, 否则使用回退录屏
    private fun resolveDelegate(): ScreenRecorder? {
        if (resolvedRecorder == null) {
            resolvedRecorder = if (inlineRecorder.checkHooks()) inlineRecorder else fallbackRecorder
        }
        return resolvedRecorder
    }

    override fun onInit(context: Context) {
        resolveDelegate()?.onInit(context)
    }

    override fun start(activity: Activity, callback: RecordCallback<RecordResult>) {
        resolveDelegate()?.start(activity, callback)
    }

    override fun stop(activity: Activity) {
        resolveDelegate()?.stop(activity)
    }

    override fun getDuration(): Long = resolveDelegate()?.getDuration() ?: 0L

    override fun getCaptureType(): RecordCaptureType =
        resolveDelegate()?.getCaptureType() ?: RecordCaptureType.AndroidScreenCapture
}
