/*
 * Checks that MediaProjectionFragment turns each consent answer into one callback. RESULT_OK gives
 * a MediaProjectResult with request code 1001 and no error, and a refusal gives a null result with
 * userRejectMediaProjection. The fragment is added with commitNow so that it is attached before it
 * starts the consent screen.
 */
package jaldalix.optional.screenrecord

import android.app.Activity
import android.content.Intent
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordCallback
import com.bytedance.ttgame.tob.optional.screenrecord.api.RecordException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The legacy consent route, for hosts without PermissionFragment. */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class MediaProjectionFragmentTest {

    @Test
    fun consentResultReachesTheCallbackForItsOwnRequestOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val fragment = MediaProjectionFragment()
        activity.fragmentManager.beginTransaction().add(fragment, "consent").commitNow()
        val results = ArrayList<MediaProjectResult?>()
        val errors = ArrayList<RecordException?>()
        val callback = object : RecordCallback<MediaProjectResult> {
            override fun onResult(data: MediaProjectResult?, error: RecordException?) {
                results.add(data)
                errors.add(error)
            }
        }
        val data = Intent()
        // Each pass starts a request and answers it through the shadow activity, which routes the
        // result back to the fragment.
        for (resultCode in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            fragment.requestMediaProjection(Intent("consent"), callback)
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, resultCode, data)
        }
        // A result for another request code must be ignored, which is why exactly two results are
        // expected below.
        fragment.onActivityResult(1002, Activity.RESULT_OK, data)

        assertEquals(2, results.size)
        assertEquals(MediaProjectResult(1001, Activity.RESULT_OK, data), results[0])
        assertNull(errors[0])
        assertNull(results[1])
        assertEquals(RecordException.userRejectMediaProjection, errors[1]!!.code)
    }
}
