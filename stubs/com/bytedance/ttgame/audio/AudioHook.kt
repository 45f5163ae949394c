// Stand-in for the game engine's audio hook, which no registry serves: it keeps the switch and
// reports whether the hook could start.
package com.bytedance.ttgame.audio

import android.content.Context

object AudioHook {
    private val enabledHooks = HashSet<Int>()

    fun enableHook(code: Int, enabled: Boolean) {
        if (enabled) enabledHooks.add(code) else enabledHooks.remove(code)
    }

    /** 0 when a hook is switched on, else -1. */
    fun init(context: Context): Int = if (enabledHooks.isEmpty()) -1 else 0
}
