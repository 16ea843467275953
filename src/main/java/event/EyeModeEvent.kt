package event

/** The preset mode (index into Constant.alphas) that the home tab chose. */
class EyeModeEvent(val id: Int)
