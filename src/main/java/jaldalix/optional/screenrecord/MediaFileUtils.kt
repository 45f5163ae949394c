package jaldalix.optional.screenrecord

import android.media.MediaMetadataRetriever
import java.io.File

object MediaFileUtils {

    interface CopyCallback<T> {
        fun onResult(t: T?)
    }

    /**
     * Calls back with the file's duration in ms as MediaMetadataRetriever reads it, or 0 when it
     * has none or can't be read.
     */
    fun readDuration(file: File, callback: CopyCallback<Long>) {
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(file.absolutePath)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
        callback.onResult(duration)
    }
}
