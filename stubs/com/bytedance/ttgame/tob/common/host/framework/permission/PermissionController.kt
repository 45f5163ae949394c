// Stand-in for the host game SDK's permission controller, which no registry serves. It shows no
// dialog: it answers with the activity's current grant state of each permission.
package com.bytedance.ttgame.tob.common.host.framework.permission

import android.app.Activity
import android.content.pm.PackageManager

interface IPermissionReqListener {
    fun onPermissionRequest(granted: Boolean, permissions: Array<out String>, grantResults: IntArray)
}

object PermissionController {
    fun checkPermission(activity: Activity, permissions: Array<out String>, listener: IPermissionReqListener) {
        val grantResults = IntArray(permissions.size) { activity.checkSelfPermission(permissions[it]) }
        listener.onPermissionRequest(grantResults.all { it == PackageManager.PERMISSION_GRANTED }, permissions, grantResults)
    }
}
