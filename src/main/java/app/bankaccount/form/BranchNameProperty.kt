/*
 * Exposes Branch::name as a property reference typed to yield comparable values.
 */
package app.bankaccount.form

import com.ralrerix.myoldmutual.profile.model.Branch
import kotlin.reflect.KProperty1

val BranchNameProperty: KProperty1<Branch, Comparable<*>?> = Branch::name
