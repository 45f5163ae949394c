// Stand-in for the plug-in framework's class-loader bridge, which no registry serves. Plug-in and
// host share one class loader here, so objects pass through unchanged and services go through the
// context's own calls.
package com.volcengine.zeus.transform

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection

object ZeusTransformUtils {
    fun preCheckCast(obj: Any?, type: Class<*>, pluginPackage: String): Any? = obj

    fun wrapperContext(obj: Any?, pluginPackage: String): Any? = obj

    fun wrapperContextForParams(obj: Any?, type: Class<*>, pluginPackage: String): Any? = obj

    fun forName(className: String, pluginPackage: String): Class<*> = Class.forName(className)

    fun startService(context: Context, intent: Intent, pluginPackage: String): ComponentName? = context.startService(intent)

    fun stopService(context: Context, intent: Intent, pluginPackage: String): Boolean = context.stopService(intent)

    fun bindService(context: Context, intent: Intent, connection: ServiceConnection, flags: Int, pluginPackage: String): Boolean =
        context.bindService(intent, connection, flags)

    fun unbindService(context: Context, connection: ServiceConnection, pluginPackage: String) = context.unbindService(connection)
}
