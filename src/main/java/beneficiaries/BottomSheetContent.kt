package beneficiaries

/**
 * Marks a fragment shown as the content of a bottom sheet.
 */
interface BottomSheetContent
