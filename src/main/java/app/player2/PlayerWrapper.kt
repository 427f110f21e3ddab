/*
 * Creates the player at construction and loads the fixed source when load() is called. Before
 * loading, it installs one CookieManager held in the companion object as the process-wide default
 * CookieHandler, replacing any other default. Every wrapper therefore shares that cookie store.
 */
package app.player2

import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import java.net.CookieHandler
import java.net.CookieManager

class PlayerWrapper(
    private val context: Context,
    config: PlayerConfig,
    private val sourceConfiguration: SourceConfig
) {
    val player: Player = Player.create(context, config)

    fun load() {
        if (CookieHandler.getDefault() !== cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        player.load(sourceConfiguration)
    }

    companion object {
        private val cookieManager = CookieManager()
    }
}
