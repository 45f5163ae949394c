package jaldalix.optional.screenrecord

import android.os.Environment
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger
import java.io.File
import java.io.IOException

object RecordFileUtils {
    private const val TAG = "Record.RecordFileUtils"

    interface CopyCallback<T> {
        fun onResult(t: T)
    }

    /**
     * Copies the capture into the public Movies folder, then calls back with the capture's
     * duration as MediaFileUtils reads it. A failed copy is logged and the duration still given.
     */
    fun copy(file: File, callback: CopyCallback<Long>) {
        try {
            val movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            file.copyTo(File(movies, file.name), overwrite = true)
        } catch (e: IOException) {
            ALogger.e(TAG, "can't copy $file to Movies", e)
        }
        MediaFileUtils.readDuration(file, object : MediaFileUtils.CopyCallback<Long> {
            override fun onResult(t: Long?) {
                callback.onResult(t ?: 0L)
            }
        })
    }
}
