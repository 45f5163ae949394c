// Stand-in for the host game SDK's service registry, which no registry serves.
package com.bytedance.ttgame.tob.framework.service.common

object ServiceManager {
    private val services = HashMap<Class<*>, Any>()

    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    fun <T : Any> getService(type: Class<T>): T? = type.cast(services[type])
}
