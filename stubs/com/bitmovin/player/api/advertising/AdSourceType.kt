// Stands in for the video player SDK's ad source types (not served by any registry).
package com.bitmovin.player.api.advertising

enum class AdSourceType {
    Ima
}
