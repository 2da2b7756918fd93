package ads

// The names StickerPackDetailActivity uses for the ad manager and the placement paid-event listener.
typealias AdManager = app.ads2.AdManager
typealias AdPaidListener = app.ads2.PaidEventListener
