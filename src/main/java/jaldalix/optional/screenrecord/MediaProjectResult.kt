package jaldalix.optional.screenrecord

import android.content.Intent

/**
 * The screen-capture consent result that MediaProjectionFragment hands on.
 */
data class MediaProjectResult(val requestCode: Int, val resultCode: Int, val intent: Intent?)
