package event

/** Eye protection switched on or off; the home and eye tabs follow it. */
class EyeProtectionEvent(val enabled: Boolean)
