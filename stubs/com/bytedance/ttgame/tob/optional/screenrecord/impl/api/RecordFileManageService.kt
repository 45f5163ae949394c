// Stand-in for the host game SDK's record-file service, which no registry serves: it names the
// capture files and gives the folder they go to. The host registers it with ServiceManager.
package com.bytedance.ttgame.tob.optional.screenrecord.impl.api

import android.content.Context
import java.io.File

class RecordFileManageService {

    fun getTempDir(context: Context): File = File(context.cacheDir, "screenrecord").apply { mkdirs() }

    fun generateFileName(prefix: String): String = "$prefix-${System.currentTimeMillis()}.mp4"
}
