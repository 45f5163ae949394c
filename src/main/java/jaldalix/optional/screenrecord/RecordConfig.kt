/*
 * Collects the settings of one engine recording through a builder. Quality defaults to Middle and
 * the mode to VIDEO_FIRST. Output path and listener have no default, so build throws until both
 * are set.
 */
package jaldalix.optional.screenrecord

import com.bytedance.ttgame.record.video.codec.Quality

enum class RecordMode {
    VIDEO_FIRST
}

/**
 * One engine recording: where it goes, at which quality, and who hears of it.
 */
class RecordConfig private constructor(
    val outputPath: String,
    val quality: Quality,
    val listener: RecordListener,
    val recordMode: RecordMode
) {

    class Builder {
        private var outputPath: String? = null
        private var quality = Quality.Middle
        private var listener: RecordListener? = null
        private var recordMode = RecordMode.VIDEO_FIRST

        fun setOutputPath(outputPath: String) = apply { this.outputPath = outputPath }

        fun setQuality(quality: Quality) = apply { this.quality = quality }

        fun setListener(listener: RecordListener) = apply { this.listener = listener }

        fun setRecordMode(recordMode: RecordMode) = apply { this.recordMode = recordMode }

        /**
         * checkNotNull throws IllegalStateException with the given message, for example "listener
         * not set" when setListener was never called.
         */
        fun build(): RecordConfig = RecordConfig(
            checkNotNull(outputPath) { "outputPath not set" },
            quality,
            checkNotNull(listener) { "listener not set" },
            recordMode
        )
    }
}
