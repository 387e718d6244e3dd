/*
 * Renders a wallet's transactions as RecyclerView rows, showing a month banner above the first row
 * of each month. The fragment supplies the list through setTransactions. getItemViewType compares
 * each item with the previous one to pick a view type. onCreateViewHolder uses that type to show
 * or hide the banner. bind then fills the date, type, amount and balance text, formatting money in
 * walletCurrency. Months group correctly only if the list arrives already ordered by date.
 */
package io.parking.core.ui.bindings.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.passportparking.mobile.goparkcity.R

import io.parking.core.ViewIds
import io.parking.core.data.wallet.Wallet
import io.parking.core.ui.animation.formatCurrencyForContext

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class TransactionAdapter(context: Context, val walletCurrency: String) :
    RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until the first setTransactions call.
     */
    private var transactions: List<Wallet.Transaction> = arrayListOf()

    /**
     * The list is stored as given, and every row is rebound, so view types and banners are
     * recomputed for the new list.
     */
    fun setTransactions(value: List<Wallet.Transaction>) {
        transactions = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.view_wallet_transaction_item, parent, false)
        ).apply {
            // A holder keeps the view type it was created with, and RecyclerView only reuses
            // holders of the same type, so setting banner visibility once here stays correct on
            // every later bind.
            itemView.findViewById<TextView>(ViewIds.dateBanner).visibility =
                if (viewType == ItemViewType.DATE_LEAD.ordinal) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int = transactions.size

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) =
        holder.bind(transactions[position])

    // The first item and every item that starts a new month show the date banner.
    override fun getItemViewType(position: Int): Int {
        // The position<1 test can never be true once position != 0, so the result rests on the
        // same-month check. For dates Mar 3, Mar 1, Feb 28, positions 0 and 2 are DATE_LEAD and
        // position 1 is DATE_MEMBER.
        return if (position != 0 &&
            (position < 1 || SameMonthComparator.isSameMonth(
                transactions[position],
                transactions[position - 1]
            ))
        ) ItemViewType.DATE_MEMBER.ordinal else ItemViewType.DATE_LEAD.ordinal
    }

    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(transaction: Wallet.Transaction) {
            // ZonedDateTime.parse throws DateTimeParseException on a date string that is not ISO
            // zoned, which would fail binding for that row.
            val transactionDate = ZonedDateTime.parse(transaction.date)
            with(itemView.findViewById<TextView>(ViewIds.dateBanner)) {
                // Only rows whose banner onCreateViewHolder made visible get banner text; hidden
                // banners keep whatever text they had.
                if (visibility == View.VISIBLE)
                    // Shows the abbreviated month name and year, formatted in the device's default
                    // locale.
                    text = transactionDate.format(DateTimeFormatter.ofPattern("MMM y"))
            }

            with(itemView.findViewById<TextView>(ViewIds.transactionDayName)) {
                // "E" gives the short weekday name, and "d" below gives the unpadded day of the
                // month.
                text = transactionDate.format(DateTimeFormatter.ofPattern("E"))
            }
            with(itemView.findViewById<TextView>(ViewIds.transactionDayNumber)) {
                text = transactionDate.format(DateTimeFormatter.ofPattern("d"))
            }

            with(itemView.findViewById<TextView>(ViewIds.typeLabel)) {
                // The amount is formatted once and then inserted into whichever type-specific
                // string is chosen below.
                val amount = formatCurrencyForContext(
                    transaction.amount,
                    walletCurrency,
                    itemView.context
                )
                // Because this when is an expression over the enum, it must cover every Type
                // constant, so adding a new type will not compile until it gets a string here.
                text = when (transaction.type) {
                    Wallet.Transaction.Type.DEBIT ->
                        itemView.context.getString(R.string.wallet_transaction_charge, amount)
                    Wallet.Transaction.Type.CREDIT ->
                        itemView.context.getString(R.string.wallet_transaction_reload, amount)
                    Wallet.Transaction.Type.ADJUSTMENT ->
                        itemView.context.getString(R.string.wallet_transaction_adjust, amount)
                }
            }

            with(itemView.findViewById<TextView>(ViewIds.typeLabelSecondary)) {
                text = when (transaction.type) {
                    Wallet.Transaction.Type.DEBIT ->
                        itemView.context.getString(R.string.wallet_transaction_debit)
                    Wallet.Transaction.Type.CREDIT ->
                        itemView.context.getString(R.string.wallet_transaction_credit)
                    Wallet.Transaction.Type.ADJUSTMENT ->
                        itemView.context.getString(R.string.wallet_transaction_adjustment)
                }
            }

            // The balance after this transaction, in the same currency as the amount.
            with(itemView.findViewById<TextView>(ViewIds.balanceLabel)) {
                text = itemView.context.getString(
                    R.string.wallet_balance,
                    formatCurrencyForContext(
                        transaction.newBalance,
                        walletCurrency,
                        itemView.context
                    )
                )
            }
        }
    }

    /**
     * The ordinals serve as the integer view types that getItemViewType returns and
     * onCreateViewHolder compares.
     */
    private enum class ItemViewType {
        DATE_LEAD,
        DATE_MEMBER
    }
}
