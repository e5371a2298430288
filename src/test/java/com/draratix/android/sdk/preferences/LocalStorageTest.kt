/*
 * Checks that scripts in a JsEngine read and write items through the global a LocalStorage
 * exposes, and that stored items outlive the engine.
 */
package com.draratix.android.sdk.preferences

import com.draratix.android.sdk.core.js.JsEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {

    /**
     * Only building the LocalStorage is expected to register its global in the engine.
     */
    private fun engine() = JsEngine().also { LocalStorage(RuntimeEnvironment.getApplication(), it) }

    @Test
    fun scriptsStoreAndReadItems() {
        val engine = engine()
        val getToken = "draraTixLocalStorage.getItem('token')"
        // A fresh store should return the string 'false' here.
        assertEquals(true, engine.evaluate("draraTixLocalStorage.getItem('ad_id_opted_out') === 'false'"))
        assertEquals(null, engine.evaluate(getToken))
        engine.evaluate("draraTixLocalStorage.setItem('token', 'abc')")
        assertEquals("abc", engine.evaluate(getToken))
        // A new engine and LocalStorage still see the item, so it must persist outside both
        // instances.
        assertEquals("abc", engine().evaluate(getToken))
    }
}
