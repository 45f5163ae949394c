// Stand-in for the host game SDK's screen-capture service, which no registry serves. It keeps the
// configuration and creates the output file, but encodes nothing: the file stays empty.
package com.bytedance.ttgame.tob.optional.screenrecord.api.internal

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjection
import android.os.Binder
import android.os.IBinder
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException
import java.io.File

class ScreenCaptureService : Service() {

    inner class ScreenCaptureBinder : Binder() {
        val recordService: ScreenCaptureService
            get() = this@ScreenCaptureService
    }

    var width = 0
        private set
    var height = 0
        private set
    private var dpi = 0
    var path: String? = null
        private set
    private var mediaProjection: MediaProjection? = null
    private var recordCallback: RecordCallback<String>? = null
    private var recording = false

    override fun onBind(intent: Intent?): IBinder = ScreenCaptureBinder()

    fun setConfig(width: Int, height: Int, dpi: Int, path: String) {
        this.width = width
        this.height = height
        this.dpi = dpi
        this.path = path
    }

    fun setMediaProject(mediaProjection: MediaProjection?) {
        this.mediaProjection = mediaProjection
    }

    /** Creates the file at the configured path; stopRecord reports otherSystemError when it can't. */
    fun startRecord(callback: RecordCallback<String>) {
        recordCallback = callback
        recording = path?.let { runCatching { File(it).createNewFile() || File(it).isFile }.getOrDefault(false) } ?: false
    }

    fun stopRecord() {
        val callback = recordCallback ?: return
        recordCallback = null
        if (recording) {
            callback.onResult(path, null)
        } else {
            callback.onResult(null, RecordException(RecordException.otherSystemError, "no recording was started"))
        }
        recording = false
    }

    companion object {
        fun startService(context: Context, intent: Intent, connection: ServiceConnection) {
            context.startService(intent)
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }
}
