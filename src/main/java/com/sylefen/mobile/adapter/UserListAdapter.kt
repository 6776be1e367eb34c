/*
 * Paged RecyclerView adapter that lists users and appends one status row while a page loads or
 * after a page failed. Every row, whether user or status, reuses the item_user layout.
 * setCurrentUser and setNetworkState each redraw the whole list, and clicks and list emptiness
 * reach the caller only through the injected Delegate.
 */
package com.sylefen.mobile.adapter

import android.view.*
import android.widget.*
import androidx.paging.*
import androidx.recyclerview.widget.*
import com.creativehothouse.lib.presentation.*
import com.sylefen.mobile.R
import com.sylefen.mobile.model.user.User
import javax.inject.Inject

class UserListAdapter @Inject constructor(private val delegate: Delegate) :
    PagedListAdapter<User, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(old: User, new: User) = old.id == new.id
        /**
         * Always false, so DiffUtil treats every item kept between two lists as changed and
         * rebinds it.
         */
        override fun areContentsTheSame(old: User, new: User) = false
    }) {

    interface Delegate {
        fun viewProfileClicked(user: User)
        fun followUserClicked(user: User)
        fun onRetryClicked()
        fun onContentChanged(isEmpty: Boolean)
    }

    private var networkState: NetworkState? = null
    private var currentUser: User? = null
    // Size of the paged list alone, because getItemCount below also counts the status row.
    private val userCount get() = super.getItemCount()

    fun setCurrentUser(user: User?) {
        currentUser = user
        notifyDataSetChanged()
    }

    fun setNetworkState(state: NetworkState) {
        networkState = state
        notifyDataSetChanged()
    }

    // NetworkState is a data class, so any SUCCESS state equals LOADED. For example, 20 users
    // while LOADING gives 21 rows, with the spinner at position 20.
    override fun getItemCount() = userCount + if (networkState in listOf(null, NetworkState.LOADED)) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false)) {}

    /** The row after the users shows a spinner while a page loads, a retry button after it failed. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView) {
        val user = if (position < userCount) getItem(position) else null
        val failed = networkState?.status == ResourceState.ERROR
        findViewById<TextView>(R.id.nameTextView).text = user?.name
        findViewById<View>(R.id.progressBar).show(user == null && !failed)
        setOnClickListener { user?.let(delegate::viewProfileClicked) }
        with(findViewById<Button>(R.id.followButton)) {
            // The status row shows this button only as retry after a failure. A user row hides it
            // when its id equals the current user's, including when both ids are null.
            show(if (user == null) failed else user.id != currentUser?.id)
            isEnabled = user?.isFollowed != true
            setText(if (user == null) R.string.error_label_retry else if (user.isFollowed) R.string.label_following else R.string.action_follow)
            setOnClickListener { if (user == null) delegate.onRetryClicked() else delegate.followUserClicked(user) }
        }
    }

    private fun View.show(shown: Boolean) {
        visibility = if (shown) View.VISIBLE else View.GONE
    }

    // A null new list counts as empty.
    override fun onCurrentListChanged(previousList: PagedList<User>?, currentList: PagedList<User>?) =
        delegate.onContentChanged(currentList.isNullOrEmpty())
}
