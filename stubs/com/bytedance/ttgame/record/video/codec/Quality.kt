// Stand-in for the game engine recorder's quality levels, which no registry serves.
package com.bytedance.ttgame.record.video.codec

enum class Quality { Low, Middle, High }
