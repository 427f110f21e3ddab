/*
 * A closed set of navigation targets. Content items carry an id, web-backed screens carry a url,
 * and fixed screens are singleton objects.
 */
package navigation

sealed class NavDestination {

    data class Stage(val id: String): NavDestination()
    data class Video(val id: String): NavDestination()
    data class Image(val id: String): NavDestination()
    data class Article(val id: String): NavDestination()
    data class Home(val url: String): NavDestination()
    data class Push(val url: String): NavDestination()
    data class Login(val url: String): NavDestination()
    data class BTOLink(val url: String): NavDestination()
    data class Feedback(val url: String): NavDestination()
    data class OfferPage(val url: String): NavDestination()
    data class MeinKonto(val url: String): NavDestination()
    data class LinkIntern(val url: String): NavDestination()
    data class Slotmachine(val url: String): NavDestination()
    data class Registration(val url: String): NavDestination()
    data class Personalisation(val url: String): NavDestination()
    data class PersonalisationAdd(val url: String): NavDestination()
    /**
     * Unsupported carries a type string instead of an id or url. Because it is a subclass, any
     * exhaustive when over NavDestination must still cover it.
     */
    data class Unsupported(val type: String): NavDestination()
    /**
     * Destinations without parameters are objects, so one shared instance exists and equality is
     * identity.
     */
    object MenuDestination: NavDestination()
    object DismissDestination: NavDestination()
    object InfoDestination: NavDestination()
    object HomeDestination: NavDestination()
    object SettingsDestination: NavDestination()
    object CancelDestination: NavDestination()
}
