package sections

/**
 * A section that a carousel view can be filled from once it is laid out.
 */
interface Section
