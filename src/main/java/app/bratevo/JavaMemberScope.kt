/*
 * Declares name-based lookup of a Java class's methods and fields, with a stand-alone
 * implementation that has no members at all.
 */
package app.bratevo

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.name.Name

interface JavaMemberScope {
    fun getFunctionNames(): Set<Name>
    fun getVariableNames(): Set<Name>
    fun getContributedFunctions(name: Name): Collection<JavaMethod>
    fun getContributedVariable(name: Name): JavaField?

    object EmptyMemberScope : JavaMemberScope {
        override fun getFunctionNames(): Set<Name> = emptySet()

        override fun getVariableNames(): Set<Name> = emptySet()

        override fun getContributedFunctions(name: Name) = emptyList<JavaMethod>()

        // Returning null means callers cannot tell this scope apart from one where the field is
        // absent.
        override fun getContributedVariable(name: Name) = null
    }
}
