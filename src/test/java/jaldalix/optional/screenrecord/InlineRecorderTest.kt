/*
 * Tests the engine capture route under Robolectric. Each test gets a fresh Host, which sets up the
 * activity, services and settings, and a recorder created for GameEngineCapture at MEDIUM quality
 * that must get onInit before start. The tests check the host info the recorder hands on, and a
 * successful capture with its copy into Movies. They also check failure on a finishing activity
 * and recording again after an engine error.
 */
package jaldalix.optional.screenrecord

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Environment
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType.GameEngineCapture
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/** Engine capture, as ScreenRecorder.create joins it when the hooks start. */
@RunWith(RobolectricTestRunner::class)
class InlineRecorderTest {

    private val host = Host()
    private val callback = Host.Callback()
    /**
     * Property initializers run in order, so the settings and services that Host registers are
     * already in place when create chooses the route.
     */
    private val recorder = ScreenRecorder.create(RecordParam(RecordQuality.MEDIUM, GameEngineCapture))

    @Test
    fun engineCaptureGivesItsFileAndDurationAndCopiesItToMovies() {
        recorder.onInit(host.application)
        assertEquals(Host.DEVICE_ID, GameRecorder.deviceId)
        val hostInfo = GameRecorder.hostInfo!!
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, hostInfo.getInt("orientation"))
        assertEquals(Host.APP_ID, hostInfo.getString("host_aid"))
        assertEquals("osdk", hostInfo.getString("from"))

        assertEquals(0, recorder.getDuration())
        recorder.start(host.activity, callback)
        // The param said MEDIUM and the log must say Middle, so this checks the quality mapping
        // together with the default mode.
        assertTrue(ShadowLog.getLogsForTag("GameRecorder").any { "VIDEO_FIRST at Middle" in it.msg })
        val capture = host.recordUntilStopped(recorder, callback, "inline-capture")
        val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        // The capture must also appear, under the same name, in the public Movies folder.
        assertTrue(File(movies, capture.name).isFile)
    }

    @Test
    fun startOnAFinishingActivityFailsTheCapture() {
        recorder.onInit(host.application)
        val finishing = Robolectric.buildActivity(Activity::class.java).setup().get()
        finishing.finish()
        recorder.start(finishing, callback)
        assertEquals(RecordException.captureFail, callback.errors.single()!!.code)
        assertEquals(0, recorder.getDuration())
    }

    @Test
    fun engineErrorIsReportedAtOnceAndALaterStartRecordsAgain() {
        recorder.onInit(host.application)
        // A file where the temp folder should be: the engine can't create its output.
        val tempDir = host.fileService.getTempDir(host.application)
        tempDir.deleteRecursively()
        tempDir.writeText("")
        recorder.start(host.activity, callback)
        val error = callback.errors.single()!!
        assertEquals(RecordException.otherError, error.code)
        assertNotEquals(0, error.subCode)

        // Removing the blocking file lets the next start create its output. The earlier error must
        // not leave the recorder unable to start again.
        tempDir.delete()
        val later = Host.Callback()
        recorder.start(host.activity, later)
        host.recordUntilStopped(recorder, later, "inline-capture")
    }
}
