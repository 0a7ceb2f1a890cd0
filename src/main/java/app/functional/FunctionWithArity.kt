package app.functional

import yk.c_2

/**
 * arity is the number of parameters the function accepts.
 */
interface FunctionWithArity<out R> : c_2<R> {
    val arity: Int
}
