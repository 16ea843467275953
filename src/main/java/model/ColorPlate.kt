package model

/** A colour-blindness plate: its image, the two answers and the side (0 left, 1 right) that the right answer takes. */
class ColorPlate(val imageRes: Int, val leftText: String, val rightText: String, val correctSide: Int)
