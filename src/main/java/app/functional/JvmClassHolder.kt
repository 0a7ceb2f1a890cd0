/*
 * Anything that exposes the Java Class it stands for.
 */
package app.functional

interface JvmClassHolder {
    val javaClass: Class<*>
}
