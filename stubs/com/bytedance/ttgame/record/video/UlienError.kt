// Stand-in for the game engine recorder's error and event types, which no registry serves.
package com.bytedance.ttgame.record.video

class UlienError(val code: Int, val message: String?)

class UlienEvent(val code: Int)
