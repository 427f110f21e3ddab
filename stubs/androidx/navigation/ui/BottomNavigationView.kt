// Stands in for the Kotlin extension of navigation-ui-ktx (androidx.navigation:navigation-ui-ktx),
// which Maven Central does not serve: it hands the bar to navigation-ui's NavigationUI.
package androidx.navigation.ui

import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setupWithNavController(navController: NavController) {
    NavigationUI.setupWithNavController(this, navController)
}
