package event

/** The overlay window's brightness, 0.0..1.0. */
class BrightnessChangedEvent(val brightness: Float)
