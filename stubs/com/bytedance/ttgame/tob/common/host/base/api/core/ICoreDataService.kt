// Stand-in for the host game SDK's core data service, which no registry serves; the host implements it.
package com.bytedance.ttgame.tob.common.host.base.api.core

import android.app.Activity

interface ICoreDataService {
    val gameActivity: Activity
    val config: Config

    class Config(val screenOrientation: Int, val appId: String)
}
