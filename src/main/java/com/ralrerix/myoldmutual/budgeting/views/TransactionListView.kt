/*
 * A RecyclerView that sets up its own vertical linear layout manager for showing transactions.
 */
package com.ralrerix.myoldmutual.budgeting.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *  RecyclerView for a list of transactions
 */
class TransactionListView(context: Context, attrs: AttributeSet?)
    : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }
}
