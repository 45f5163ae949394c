// Stand-in for the host game SDK's logger, which no registry serves: it writes to android.util.Log.
package com.bytedance.ttgame.tob.common.host.framework.alog

import android.util.Log

object ALogger {
    fun v(tag: String?, msg: String?) = Log.v(tag, msg ?: "")
    fun d(tag: String?, msg: String?) = Log.d(tag, msg ?: "")
    fun i(tag: String?, msg: String?) = Log.i(tag, msg ?: "")
    fun i(tag: String?, msg: String?, tr: Throwable?) = Log.i(tag, msg ?: "", tr)
    fun w(tag: String?, msg: String?) = Log.w(tag, msg ?: "")
    fun e(tag: String?, msg: String?) = Log.e(tag, msg ?: "")
    fun e(tag: String?, msg: String?, tr: Throwable?) = Log.e(tag, msg ?: "", tr)
}
