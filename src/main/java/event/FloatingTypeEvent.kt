package event

/** Asks the overlay for the preset type of Constant (colour and alpha by index). */
class FloatingTypeEvent(val type: Int)
