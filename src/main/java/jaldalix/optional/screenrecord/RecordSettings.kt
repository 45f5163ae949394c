/*
 * Shares one instance that reads the audio hook switch from ScreenRecordSettings on each call,
 * giving false when the key is missing.
 */
package jaldalix.optional.screenrecord

/**
 * The recording settings, read from ScreenRecordSettings.
 */
class RecordSettings private constructor() {

    fun isAudioHookEnabled(): Boolean = ScreenRecordSettings.settings.optBoolean("audio_hook_enabled")

    companion object {
        private val instance = RecordSettings()

        fun getInstance(): RecordSettings = instance
    }
}
