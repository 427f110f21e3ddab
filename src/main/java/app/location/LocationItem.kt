/*
 * Location entry with an id and an area that may be null.
 */
package app.location

public interface LocationItem {


    public val id: String
        get


    public val area: AreaInfo?
        get


}
