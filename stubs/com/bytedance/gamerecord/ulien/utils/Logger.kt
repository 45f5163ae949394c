// Stand-in for the game engine recorder's logger, which no registry serves: the recorder logs
// through whatever ILogger is set, and nowhere before one is.
package com.bytedance.gamerecord.ulien.utils

object Logger {

    interface ILogger {
        fun v(tag: String?, msg: String?): Int
        fun d(tag: String?, msg: String?): Int
        fun i(tag: String?, msg: String?): Int
        fun w(tag: String?, msg: String?): Int
        fun e(tag: String?, msg: String?): Int
        fun e(tag: String?, msg: String?, tr: Throwable?): Int
    }

    private var logger: ILogger? = null

    fun setLogger(logger: ILogger) {
        this.logger = logger
    }

    fun i(tag: String?, msg: String?): Int = logger?.i(tag, msg) ?: 0

    fun e(tag: String?, msg: String?, tr: Throwable?): Int = logger?.e(tag, msg, tr) ?: 0
}
