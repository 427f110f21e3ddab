/*
 * Exposes a Java class's methods and fields as lookups by name, keeping only members that pass the
 * caller's memberFilter. Methods must also not be flagged by JavaMethodFilters.isHidden. The two
 * maps are built once, at construction. The name sets are recomputed from jClass on every call,
 * using the same filters, so listed names and lookups agree.
 */
package app.bratevo

import filters.JavaMethodFilters
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.name.Name

open class JavaClassMemberScope(
    private val jClass: JavaClass,
    private val memberFilter: (JavaMember) -> Boolean
) : JavaMemberScope {
    private val methodFilter: (JavaMethod) -> Boolean = {
        memberFilter(it) && !JavaMethodFilters.isHidden(it)
    }

    /**
     * Overloads share a name, so each name maps to every passing method with it, in class order.
     */
    private val methodsByName: Map<Name, List<JavaMethod>> = jClass
        .methods.asSequence()
        .filter(methodFilter)
        .groupBy { it.name }

    /**
     * associateBy keeps the last field when two share a name.
     */
    private val fieldsByName: Map<Name, JavaField> = jClass
        .fields.asSequence()
        .filter(memberFilter)
        .associateBy { it.name }

    override fun getFunctionNames(): Set<Name> = jClass
            .methods.asSequence()
            .filter(methodFilter)
            .mapTo(LinkedHashSet()) { it.name }

    override fun getVariableNames(): Set<Name> = jClass
            .fields.asSequence()
            .filter(memberFilter)
            .mapTo(LinkedHashSet()) { it.name }

    override fun getContributedFunctions(name: Name): Collection<JavaMethod> = methodsByName[name] ?: emptyList()

    override fun getContributedVariable(name: Name): JavaField? = fieldsByName[name]
}
