/*
 * Read-only id and name pair describing an area.
 */
package app.location

public interface AreaInfo {


    public val id: String
        get


    public val name: String
        get


}
