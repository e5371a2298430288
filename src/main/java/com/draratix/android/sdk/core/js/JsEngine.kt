package com.draratix.android.sdk.core.js

import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptableObject

/**
 * Runs scripts on Mozilla Rhino, interpreted, since Android can't load the classes Rhino compiles.
 */
class JsEngine {

    private val scope = Context.enter().use { it.initStandardObjects() }

    /**
     * Makes [obj] a global named [name] in this engine's scope.
     */
    fun addJavascriptInterface(obj: Any, name: String) {
        Context.enter().use { ScriptableObject.putProperty(scope, name, Context.javaToJS(obj, scope)) }
    }

    /**
     * Runs [script] in this engine's scope, where Java strings stay JS strings, and returns its result
     * as a Java value, or null.
     */
    fun evaluate(script: String): Any? = Context.enter().use {
        it.optimizationLevel = -1
        it.wrapFactory.isJavaPrimitiveWrap = false
        Context.jsToJava(it.evaluateString(scope, script, "script", 1, null), Any::class.java)
    }
}
