/*
 * Defines the recording contract plus a factory that turns a RecordParam into a concrete recorder.
 * The factory first lets the libraryName from ScreenRecordSettings override the requested capture
 * type. It then returns a plain SystemRecorder for AndroidScreenCapture, or, for any other type, a
 * FallbackScreenRecorder that uses an InlineRecorder when possible and otherwise a SystemRecorder.
 */
package jaldalix.optional.screenrecord

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordResult
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType

interface ScreenRecorder {

    companion object {

        fun create(param: RecordParam): ScreenRecorder {

            var recordParam: RecordParam = param
            // 配置中指定的录屏方式优先于参数中的录屏方式
            val libraryName = ScreenRecordSettings.getInnerTransformInfo().libraryName
            // An empty or unrecognised libraryName leaves the caller's capture type as is; for
            // example, "GameEngine" forces GameEngineCapture even when param asked for
            // AndroidScreenCapture.
            if (!TextUtils.isEmpty(libraryName)) {
                if (TextUtils.equals(libraryName, "GameEngine")) {
                    recordParam = recordParam.builder()
                        .setRecordCaptureType(RecordCaptureType.GameEngineCapture).build()
                } else if (TextUtils.equals(libraryName, "AndroidScreen")) {
                    recordParam = recordParam.builder()
                        .setRecordCaptureType(RecordCaptureType.AndroidScreenCapture).build()
                }
            }
            // 如果游戏引擎录屏没有引入, 则直接使用系统录屏
            return when (recordParam.recordCaptureType) {
                RecordCaptureType.AndroidScreenCapture -> {
                    SystemRecorder(recordParam)
                }
                else -> {
                    val inlineRecorder = InlineRecorder(recordParam)
                    // The fallback gets a param rebuilt with AndroidScreenCapture, so it records
                    // the system screen whatever capture type the inline recorder was given.
                    FallbackScreenRecorder(
                        inlineRecorder,
                        SystemRecorder(recordParam.builder()
                            .setRecordCaptureType(RecordCaptureType.AndroidScreenCapture)
                            .build())
                    )
                }
            }
        }
    }

    fun onInit(context: Context)

    /**
     * start record
     */
    fun start(activity: Activity, callback: RecordCallback<RecordResult>)

    /**
     * stop record
     */
    fun stop(activity: Activity)

    /**
     * recording duration
     */
    fun getDuration(): Long

    fun getCaptureType(): RecordCaptureType
}
