package com.google.android.gms.internal.ads

import app.reflect.InstanceCreator
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Gson's default collections: kind 0 a LinkedHashMap (maps with non-String keys), kind 1 an
 * ArrayList (plain collections).
 */
class th1(private val kind: Int) : InstanceCreator {
    override fun construct(): Any = if (kind == 0) LinkedHashMap<Any, Any>() else ArrayList<Any>()
}
