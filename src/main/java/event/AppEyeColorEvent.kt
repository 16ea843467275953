package event

/** A per-app overlay colour with its strength. */
class AppEyeColorEvent(val color: Int, val ratio: Float)
