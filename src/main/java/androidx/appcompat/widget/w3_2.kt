package androidx.appcompat.widget

import app.registry.RenderBlock

/**
 * A container of components looked up by key (Firebase's ComponentContainer); [e] gives the
 * component under a key, or null.
 */
interface w3_2 {
    fun e(key: RenderBlock): Any?
}
