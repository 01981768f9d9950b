package app.registry

import androidx.appcompat.widget.w3_2

/**
 * Builds one component from the others held by a container (Firebase's ComponentFactory).
 */
interface ComponentFactory {
    fun createComponent(container: w3_2): Any
}

/**
 * A component key: the qualifier annotation and the component type (Firebase's Qualified).
 */
data class RenderBlock(val annotation: Class<out Annotation>, val type: Class<*>)
