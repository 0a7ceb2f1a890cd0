package sections

/**
 * One section of a solutions-for-you product info page (ProductInfo iterates them in display order).
 */
interface ProductSection
