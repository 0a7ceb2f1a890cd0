package sj

import sections.ProductSection

/**
 * Product info content that is not a carousel (the illustrated list).
 */
interface ProductInfoContent : ProductSection
