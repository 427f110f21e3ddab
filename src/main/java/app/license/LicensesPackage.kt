package app.license

import ib.a_2
import ib.c_2

/**
 * The empty list is used when built without licenses.
 */
data class LicensesPackage(

    @a_2
    @c_2("licenses")
    val licenses: List<Any> = emptyList()
)
