/*
 * Tests system capture. The recorder binds the host's ScreenCaptureService during onInit, asks for
 * screen-capture consent on start, checks RECORD_AUDIO, and hands the service's file back on stop.
 * Host binds the very service instance it holds, so tests can read its width and height. The
 * failure tests check that a refused or empty consent, or refused audio, gives exactly one error
 * with its code and leaves the duration at 0.
 */
package jaldalix.optional.screenrecord

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType.AndroidScreenCapture
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** System capture through MediaProjection and the host's ScreenCaptureService. */
@RunWith(RobolectricTestRunner::class)
class SystemRecorderTest {

    /**
     * Idling after onInit lets the service connection arrive on the main looper before start needs
     * the service.
     */
    private fun startRecorder(host: Host, callback: Host.Callback): ScreenRecorder {
        val recorder = ScreenRecorder.create(RecordParam(RecordQuality.HIGH, AndroidScreenCapture))
        recorder.onInit(host.application)
        host.idle()
        recorder.start(host.activity, callback)
        return recorder
    }

    @Test
    fun systemCaptureRecordsAfterConsentAndAudioUntilStopped() {
        val host = Host()
        val callback = Host.Callback()
        val recorder = startRecorder(host, callback)
        assertTrue(host.answerConsent(Activity.RESULT_OK))
        host.recordUntilStopped(recorder, callback, "system-capture")
        // The duration drops back to 0 once the recorder has stopped.
        assertEquals(0, recorder.getDuration())
    }

    @Test
    fun stopUnbindsAndStopsTheServiceThroughTheContextThatBoundIt() {
        val host = Host()
        val released = ArrayList<String>()
        val context = object : ContextWrapper(host.application) {
            // Wrapping the context records the order in which stop releases the service.
            override fun unbindService(conn: ServiceConnection) = super.unbindService(conn).also { released.add("unbind") }
            override fun stopService(service: Intent) = super.stopService(service).also { released.add("stop") }
        }
        val recorder = ScreenRecorder.create(RecordParam(RecordQuality.HIGH, AndroidScreenCapture))
        recorder.onInit(context)
        host.idle()
        recorder.stop(host.activity)
        // stop must unbind before it stops the service, and must do both through the context that
        // was given to onInit.
        assertEquals(listOf("unbind", "stop"), released)
    }

    @Test
    fun outputSizeFollowsTheScreenAndKeepsItsOrientation() {
        // At mdpi one dp is one pixel, so a 1920x1080 landscape screen gives 1280x720, and
        // portrait keeps the long side vertical as 720x1280.
        for ((qualifiers, size) in listOf("w1920dp-h1080dp-land-mdpi" to Pair(1280, 720), "w1080dp-h1920dp-port-mdpi" to Pair(720, 1280))) {
            RuntimeEnvironment.setQualifiers(qualifiers)
            val host = Host()
            ScreenRecorder.create(RecordParam(RecordQuality.HIGH, AndroidScreenCapture)).onInit(host.application)
            host.idle()
            assertEquals(size, Pair(host.captureService.width, host.captureService.height))
        }
    }

    @Test
    fun refusedOrEmptyConsentFailsTheStart() {
        // RESULT_OK with no data Intent counts as otherSystemError, kept apart from a refusal.
        for ((resultCode, data, code) in listOf(
            Triple(Activity.RESULT_CANCELED, Intent(), RecordException.userRejectMediaProjection),
            Triple(Activity.RESULT_OK, null, RecordException.otherSystemError)
        )) {
            val host = Host()
            val callback = Host.Callback()
            val recorder = startRecorder(host, callback)
            host.answerConsent(resultCode, data)
            assertNull(callback.results.single())
            assertEquals(code, callback.errors.single()!!.code)
            assertEquals(0, recorder.getDuration())
        }
    }

    @Test
    fun refusedAudioFailsTheStart() {
        val host = Host()
        // Denying the permission after Host granted it makes the audio check fail even though
        // consent succeeds.
        shadowOf(host.application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val callback = Host.Callback()
        val recorder = startRecorder(host, callback)
        host.answerConsent(Activity.RESULT_OK)
        assertEquals(RecordException.userRejectRecordAudio, callback.errors.single()!!.code)
        assertEquals(0, recorder.getDuration())
    }
}
