package com.zenlavex.mediaplayer.hdplayer.Ads

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming the fields of this ad-load event.
 */
@Keep
data class NativeAdEvent(
    val isLoaded: Boolean = false,
    val uniqueKey: String // Unique identifier for the ad
)
