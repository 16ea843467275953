package event

/** Ends a per-app colour: the overlay goes back to the colour it had before. */
class ColorRestoreEvent
