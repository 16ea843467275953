package event

/** A custom overlay colour with its strength. */
class CustomProtectionEvent(val color: Int, val ratio: Float)
