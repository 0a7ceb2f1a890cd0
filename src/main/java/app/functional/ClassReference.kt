/*
 * Wraps a Java class so that two references are equal exactly when they hold the same class, with
 * hash codes that agree.
 */
package app.functional

class ClassReference(jClass: Class<*>, moduleName: String): JvmClassHolder {

    override val javaClass: Class<*> = jClass

    override fun equals(other: Any?): Boolean = other is ClassReference && javaClass == other.javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = javaClass.toString() + " (Kotlin reflection is not available)"
}
