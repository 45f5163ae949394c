/*
 * Checks which recorder ScreenRecorder.create returns. AndroidScreenCapture gives a
 * SystemRecorder, and GameEngineCapture gives a FallbackScreenRecorder that reports which capture
 * it settled on. Each test builds a Host first, because its settings decide the route. A
 * library_name in the settings overrides the param, and a switched-off audio hook or a finishing
 * game activity gives system capture.
 */
package jaldalix.optional.screenrecord

import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordParam
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType.AndroidScreenCapture
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType.GameEngineCapture
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Creating the recorder, and the engine-or-system choice of the fallback recorder. */
@RunWith(RobolectricTestRunner::class)
class ScreenRecorderTest {

    @Test
    fun createRoutesEachCaptureTypeToItsRecorder() {
        // "Other" is neither forcing name, so the param alone decides.
        Host(libraryName = "Other")
        assertTrue(ScreenRecorder.create(RecordParam(RecordQuality.HIGH, AndroidScreenCapture)) is SystemRecorder)
        val engine = ScreenRecorder.create(RecordParam(RecordQuality.HIGH, GameEngineCapture))
        assertTrue(engine is FallbackScreenRecorder)
        assertEquals(GameEngineCapture, engine.getCaptureType())
    }

    @Test
    fun settingsLibraryNameOverridesTheParam() {
        // Each Host writes its library_name into the shared settings object, so the second Host
        // replaces the first one's choice.
        Host(libraryName = "AndroidScreen")
        assertTrue(ScreenRecorder.create(RecordParam(RecordQuality.HIGH, GameEngineCapture)) is SystemRecorder)
        Host(libraryName = "GameEngine")
        assertEquals(GameEngineCapture, ScreenRecorder.create(RecordParam(RecordQuality.HIGH, AndroidScreenCapture)).getCaptureType())
    }

    @Test
    fun hooksChooseTheEngineOnceAndTheChoiceHolds() {
        val host = Host()
        val recorder = ScreenRecorder.create(RecordParam(RecordQuality.HIGH, GameEngineCapture))
        assertEquals(GameEngineCapture, recorder.getCaptureType())
        // With the game activity finishing the video hook no longer attaches, which a new
        // recorder sees and the one that has chosen does not.
        host.activity.finish()
        assertEquals(AndroidScreenCapture, ScreenRecorder.create(RecordParam(RecordQuality.HIGH, GameEngineCapture)).getCaptureType())
        // The recorder made before the finish keeps GameEngineCapture, because its choice is not
        // made again.
        assertEquals(GameEngineCapture, recorder.getCaptureType())
    }

    @Test
    fun audioHookSwitchedOffInTheSettingsGivesTheSystemRoute() {
        Host(audioHook = false)
        assertEquals(AndroidScreenCapture, ScreenRecorder.create(RecordParam(RecordQuality.HIGH, GameEngineCapture)).getCaptureType())
    }
}
