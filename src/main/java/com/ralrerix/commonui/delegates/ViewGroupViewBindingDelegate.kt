/*
 * Creates a ViewBinding for a view group by finding the binding class's static inflate method
 * through reflection and calling it with this group as the parent. Because lazyOf receives a value
 * that is already computed, inflation happens when viewBinding is called, not on first read. Every
 * other function here is an alias that forwards to the KClass version.
 */
package com.ralrerix.commonui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Inflates [T] into this view group (attached) when the view is built, so a custom view's `init` finds
 * its bound views; with [T]'s static
 * `inflate(LayoutInflater, ViewGroup, boolean)`, or `inflate(LayoutInflater, ViewGroup)` for a
 * `<merge>` layout, which always attaches.
 */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> ViewGroup.viewBinding(bindingClass: KClass<T>): Lazy<T> = lazyOf(run {
    val inflater = LayoutInflater.from(context)
    // Any public inflate with three parameters whose second parameter is ViewGroup is taken as the
    // attaching variant.
    val attaching = bindingClass.java.methods.firstOrNull {
        it.name == "inflate" && it.parameterTypes.size == 3 && it.parameterTypes[1] == ViewGroup::class.java
    }
    if (attaching != null) {
        // The receiver is null because inflate is static; passing true attaches the inflated root
        // to this group.
        attaching.invoke(null, inflater, this, true) as T
    } else {
        // If neither form exists, getMethod throws NoSuchMethodException.
        bindingClass.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            .invoke(null, inflater, this) as T
    }
})

inline fun <reified T : ViewBinding> ViewGroup.viewBinding(): Lazy<T> = viewBinding(T::class)

@JvmName("viewBindingFor")
inline fun <reified T : ViewBinding> viewBinding(parent: ViewGroup): Lazy<T> = parent.viewBinding(T::class)

@JvmName("viewBindingFor")
fun <T : ViewBinding> viewBinding(parent: ViewGroup, bindingClass: KClass<T>): Lazy<T> = parent.viewBinding(bindingClass)

fun <T : ViewBinding> ViewGroup.viewBindings(bindingClass: KClass<T>): Lazy<T> = viewBinding(bindingClass)

fun <T : ViewBinding> ViewGroup.viewBindingOf(bindingClass: KClass<T>): Lazy<T> = viewBinding(bindingClass)

fun <T : ViewBinding> ViewGroup.binding(bindingClass: KClass<T>): Lazy<T> = viewBinding(bindingClass)

inline fun <reified T : ViewBinding> ViewGroup.inflatable(): Lazy<T> = viewBinding(T::class)

inline fun <reified T : ViewBinding> ViewGroup.binding(): Lazy<T> = viewBinding(T::class)

fun <T : ViewBinding> ViewGroup.bindings(bindingClass: KClass<T>): Lazy<T> = viewBinding(bindingClass)

fun <T : ViewBinding> ViewGroup.inflateBinding(bindingClass: KClass<T>): Lazy<T> = viewBinding(bindingClass)
