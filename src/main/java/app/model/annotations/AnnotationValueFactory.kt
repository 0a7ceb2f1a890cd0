/*
 * Defines how a value is produced for a field and a descriptor; NullValueFactory is a singleton
 * that always returns null.
 */
package app.model.annotations

import xl.c0_2

interface AnnotationValueFactory {

    fun computeValue(field: mm.n_2, descriptor: c0_2): an.g_2<*>?

    object NullValueFactory : AnnotationValueFactory {

        override fun computeValue(field: mm.n_2, descriptor: c0_2): an.g_2<*>? {
            return null
        }

    }

}
