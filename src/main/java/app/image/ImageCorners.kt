package app.image

/**
 * Which corners of an image loadImage rounds.
 */
class ImageCorners {
    enum class Corner { ALL, TOP, BOTTOM }
}
