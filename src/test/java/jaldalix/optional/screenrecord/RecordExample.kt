/*
 * Runs one recording through the plug-in as a host would. Capture type, quality, library name and
 * the audio hook are read from -D system properties, and the outcome is printed rather than
 * asserted. The calls keep the order the plug-in needs: onInit, idle to run what it posted to the
 * main looper, start, answer consent if a consent screen was started, then stop.
 */
package jaldalix.optional.screenrecord

import android.app.Activity
import android.os.Environment
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start: a host game SDK recording once through the plug-in, with Robolectric as the Android
 * host. Left out of the normal test run; see the README for its command and -D inputs.
 */
@RunWith(RobolectricTestRunner::class)
class RecordExample {

    @Test
    fun run() {
        // valueOf throws IllegalArgumentException for a name that is not a constant, so a mistyped
        // -D value fails the run.
        val capture = RecordCaptureType.valueOf(System.getProperty("capture", "GameEngineCapture"))
        val quality = RecordQuality.valueOf(System.getProperty("quality", "HIGH"))
        val host = Host(System.getProperty("libraryName", ""), System.getProperty("audioHook", "true").toBoolean())
        val callback = Host.Callback()

        val recorder = ScreenRecorder.create(RecordParam(quality, capture))
        recorder.onInit(host.application)
        host.idle()
        recorder.start(host.activity, callback)
        if (host.answerConsent(Activity.RESULT_OK)) println("consent screen answered with RESULT_OK")
        Thread.sleep(500)
        // Gives the retriever the duration the recorder measured, so the printed result carries
        // that length.
        host.setDurations(recorder.getDuration())
        recorder.stop(host.activity)
        host.idle()

        println("capture type: ${recorder.getCaptureType()}")
        callback.results.zip(callback.errors).forEach { (result, error) ->
            if (result != null) println("$result") else println("error ${error?.code}: ${error?.message}")
        }
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles()?.forEach {
            println("in the public Movies folder: $it")
        }
    }
}
