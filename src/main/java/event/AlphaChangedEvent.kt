package event

/** The overlay's strength, 0.0..1.0. */
class AlphaChangedEvent(val alpha: Float)
