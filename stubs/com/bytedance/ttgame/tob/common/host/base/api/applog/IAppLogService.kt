// Stand-in for the host game SDK's app-log service, which no registry serves; the host implements it.
package com.bytedance.ttgame.tob.common.host.base.api.applog

interface IAppLogService {
    val did: String
}
