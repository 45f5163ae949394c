// Stand-in for the hot-fix framework's patch hooks, which no registry serves. With no patch set, a
// method runs its own body; a set patch that supports the method answers in its place.
package com.meituan.robust

interface ChangeQuickRedirect {
    fun isSupported(methodId: String, args: Array<Any?>): Boolean
    fun accessDispatch(methodId: String, args: Array<Any?>): Any?
}

class PatchProxyResult(val result: Any?)

object PatchProxy {
    fun proxy(args: Array<Any?>, current: Any?, redirect: ChangeQuickRedirect?, isStatic: Boolean, methodId: String): PatchProxyResult? {
        if (redirect == null || !redirect.isSupported(methodId, args)) return null
        return PatchProxyResult(redirect.accessDispatch(methodId, args))
    }
}
