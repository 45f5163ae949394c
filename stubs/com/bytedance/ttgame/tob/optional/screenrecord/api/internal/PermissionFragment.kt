// Stand-in for the host game SDK's screen-capture consent fragment and its result, which no
// registry serves: it starts the consent screen for a result and hands that result on.
package com.bytedance.ttgame.tob.optional.screenrecord.api.internal

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException

data class MediaProjectData(val requestCode: Int, val resultCode: Int, val intent: Intent?)

class PermissionFragment : Fragment() {

    private var callback: RecordCallback<MediaProjectData>? = null

    fun requestMediaProjection(intent: Intent, callback: RecordCallback<MediaProjectData>) {
        this.callback = callback
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) return
        if (resultCode == Activity.RESULT_OK) {
            callback?.onResult(MediaProjectData(requestCode, resultCode, data), null)
        } else {
            callback?.onResult(null, RecordException(RecordException.userRejectMediaProjection, "consent refused"))
        }
    }

    private companion object {
        const val REQUEST_CODE = 2001
    }
}
