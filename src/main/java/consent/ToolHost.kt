package consent

/** The consent-form listener of the hub screen under the name its consent callback uses. */
typealias ToolHost = app.wallpaper.AdsConsentListener
