/*
 * Three states a card can show: loading, error or none.
 */
package com.ralrerix.myoldmutual.budgeting.model

enum class CardStatus {
    LOADING, ERROR, NONE
}
