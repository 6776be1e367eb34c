/*
 * Shows a list of users with a search box and switches a ViewFlipper between loading, content,
 * empty and error children. The injected UserListViewModel drives the screen: initialState and
 * networkState pick the child and decide when a retry snackbar appears, and userListLiveData feeds
 * UserListAdapter. The adapter's onContentChanged callback picks the child again once it knows
 * whether the list is empty. Both state handlers share the snackbar field, and each dismisses or
 * checks the current snackbar before making a new one.
 */
package com.sylefen.mobile.activity.searchuser

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ViewFlipper
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.creativehothouse.lib.activity.IntentFactory
import com.creativehothouse.lib.manager.SnackbarManager
import com.creativehothouse.lib.presentation.NetworkState
import com.creativehothouse.lib.presentation.ResourceState
import com.creativehothouse.lib.util.ActivityUtil
import com.creativehothouse.lib.util.ViewUtil
import com.sylefen.mobile.R
import com.sylefen.mobile.adapter.UserListAdapter
import com.sylefen.mobile.base.NewSylefenActivity
import com.sylefen.mobile.libs.rx.observable.RxSearchViewSupport
import com.sylefen.mobile.model.user.User
import com.sylefen.mobile.presentation.UserListViewModel
import com.sylefen.mobile.util.SoundPoolManager
import com.sylefen.mobile.view.AppSearchView
import com.sylefen.mobile.view.GenericActionViewGroup
import com.google.android.material.snackbar.Snackbar
import com.jet8.sdk.core.J8Client
import com.jet8.sdk.core.event.J8Event
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_search_user.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SearchUserActivity : NewSylefenActivity(), SearchView.OnCloseListener, UserListAdapter.Delegate, GenericActionViewGroup.Action {

    companion object {
        const val EXTRA_KEY_QUERY_KEY = "extra-key-query-key"
        const val EXTRA_KEY_SHOW_HEADER = "extra-key-show-header"

        /**
         * These values are used as viewFlipper.displayedChild indexes, so they assume this order
         * of the flipper's children.
         */
        private const val LOADING_VIEW = 0
        private const val CONTENT_VIEW = 1
        private const val EMPTY_VIEW = 2
        private const val ERROR_VIEW = 3
    }

    @Inject
    lateinit var viewModel: UserListViewModel
    @Inject
    lateinit var adapter: UserListAdapter
    @Inject
    lateinit var intentFactory: IntentFactory
    @Inject
    lateinit var soundPoolManager: SoundPoolManager

    private val layoutManager = LinearLayoutManager(this)
    /**
     * Read from the intent on each access; when the extra is absent this is null and the toolbar
     * falls back to the invite title.
     */
    private val query: String? get() = intent.getStringExtra(EXTRA_KEY_QUERY_KEY)
    private val hasHeader: Boolean get() = intent.getBooleanExtra(EXTRA_KEY_SHOW_HEADER, false)
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the observers below touch the lateinit fields.
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_search_user)
        setupErrorView()

        val title = getString(R.string.ft_title_actionbar_invite)
        val emptyTitle = getString(R.string.empty_title_invite)
        val emptyDesc = getString(R.string.empty_desc_invite)

        // The header and the search menu both appear only when EXTRA_KEY_SHOW_HEADER was passed as
        // true.
        headerTextView.visibility = if(hasHeader) View.VISIBLE else View.GONE
        swipeRefreshLayout.setColorSchemeResources(R.color.all_accent)
        swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        emptyView.setDetails(emptyTitle, emptyDesc)
        setupToolbar(query ?: title)
        setupRecyclerView()

        viewModel.initialState.observe(this, this::consumeInitialState)
        viewModel.networkState.observe(this, this::consumeNetworkState)
        viewModel.sessionLiveData.observe(this) {
            if(it?.status == ResourceState.SUCCESS)
                adapter.setCurrentUser(it.data)
        }

        viewModel.userListLiveData.observe(this){
            adapter.submitList(it)
        }
    }

    /**
     * Handles the first page's load. Loading shows the spinner child unless a pull-to-refresh is
     * already showing its own indicator.
     */
    private fun consumeInitialState(state: NetworkState?) {
        when(state?.status) {
            ResourceState.LOADING -> {
                // When isRefreshing holds, shouldDisplay is null and displayedChild is left as it is.
                val shouldDisplay = LOADING_VIEW.takeUnless { swipeRefreshLayout.isRefreshing }
                shouldDisplay?.let { viewFlipper.displayedChild = it }
                // Given null while refreshing, so the distinct-child helper gets no new target.
                viewFlipper.setDistinctDisplayedChild(shouldDisplay)
            }
            ResourceState.SUCCESS -> {
                viewFlipper.displayedChild = CONTENT_VIEW
                viewFlipper.setDistinctDisplayedChild(CONTENT_VIEW)
            }
            else -> {
                snackbar?.dismiss()
                // If content is already visible, the error keeps it and shows a snackbar whose
                // Retry restarts the refresh spinner. Otherwise the whole screen flips to
                // ERROR_VIEW, for example on a failed first load.
                val shouldDisplay = if(viewFlipper.displayedChild == CONTENT_VIEW) {
                    snackbar = Snackbar.make(parentLayout, R.string.all_errornointernet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.error_label_retry) {
                            swipeRefreshLayout.isRefreshing = true
                            viewModel.refresh()
                        }.apply { show() }
                    CONTENT_VIEW
                } else {
                    viewFlipper.displayedChild = ERROR_VIEW
                    ERROR_VIEW
                }

                viewFlipper.setDistinctDisplayedChild(shouldDisplay)
            }
        }
    }

    /**
     * Handles loads after the first page. Every non-null state also goes to the adapter, so its
     * rows can reflect loading or failure.
     */
    private fun consumeNetworkState(networkState: NetworkState?) {
        networkState?.let { adapter.setNetworkState(it) }
        when(networkState?.status) {
            ResourceState.LOADING -> {
                // Setting the field back to null lets a later failure show a fresh snackbar at the
                // null check below.
                snackbar?.dismiss()
                snackbar = null
            }
            ResourceState.SUCCESS -> {

            }
            else -> {
                // A second failure doesn't stack another snackbar, and no snackbar appears while
                // the error, empty or loading child is showing.
                if(viewFlipper.displayedChild == CONTENT_VIEW && snackbar == null) {
                    snackbar = Snackbar.make(parentLayout, R.string.all_errornointernet, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.error_label_retry) {
                            viewModel.retryFailedRequest()
                        }.apply { show() }
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        ActivityUtil.transitionUpToDown(this)
    }

    override fun onResume() {
        super.onResume()
        // Sends the screen-view event on every resume, not just on the first creation.
        trackScreen()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without the header no search menu is inflated, but returning true still lets the menu be
        // shown.
        if(!hasHeader) return true

        menuInflater.inflate(R.menu.menu_contact_lib, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = item.actionView as AppSearchView
        searchView.setOnCloseListener(this)

        // Search only for a cleared query or one of at least three characters
        disposableContainer.add(RxSearchViewSupport.changes(searchView)
            .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .filter { it.isNullOrBlank() || it.length >= 3 }
            .distinctUntilChanged()
            .subscribe { viewModel.showUserList(it) })

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the sound pool that hideRefreshIfRefreshing plays from.
        soundPoolManager.release()
    }

    /**
     * Closing the search reloads the list with an empty query. Returning false leaves SearchView's
     * default close handling in place.
     */
    override fun onClose(): Boolean {
        viewModel.showUserList("")
        return false
    }

    private fun trackScreen() = J8Client.sendEvent(J8Event("view_screen"))

    private fun setupToolbar(title: String) {
        setSupportActionBar(toolbar)
        titleTextView.text = title
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    private fun setupErrorView() {
        // The error child's action retries the failed request rather than starting a full refresh.
        errorView.setAction(object : GenericActionViewGroup.Action {
            override fun onActionClick(context: Context) {
                viewModel.retryFailedRequest()
            }
        })
    }

    private fun setupRecyclerView() {
        layoutManager.apply {
            setRecycleChildrenOnDetach(true)
        }
        recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = layoutManager
        }
        recyclerView.setHasFixedSize(true)
    }

    /**
     * An extension property that returns a lambda, so a call such as
     * viewFlipper.setDistinctDisplayedChild(x) reads like a method call and passes the flipper and
     * the index to ViewUtil.
     */
    private val ViewFlipper.setDistinctDisplayedChild: (Int?) -> Unit get() = {
        ViewUtil.setDistinctDisplayedChild(this, it)
    }

    private fun hideRefreshIfRefreshing() {
        with(swipeRefreshLayout) {
            // The release sound plays only when a pull-to-refresh was actually active.
            if(isRefreshing){
                soundPoolManager.playSoundEffect(R.raw.sound_release)
                isRefreshing = false
            }
        }
    }

    override fun onRetryClicked() {
        viewModel.retryFailedRequest()
    }

    /**
     * Picks the child from emptiness and the current paging state. For example, isEmpty true with
     * LOADED shows EMPTY_VIEW, and isEmpty false with LOADED shows CONTENT_VIEW.
     */
    override fun onContentChanged(isEmpty: Boolean) {
        hideRefreshIfRefreshing()

        val shouldDisplay =
            if(isEmpty && viewModel.networkState.value == NetworkState.LOADING) LOADING_VIEW.apply { viewFlipper.displayedChild = this }
            else if(isEmpty && viewModel.networkState.value == NetworkState.LOADED) EMPTY_VIEW.apply { viewFlipper.displayedChild = this }
            else if(!isEmpty && viewModel.networkState.value == NetworkState.LOADED) CONTENT_VIEW.apply { viewFlipper.displayedChild = this }
            else null

        // Any other combination, such as a non-empty list while still LOADING, yields null, so the
        // current child stays.
        viewFlipper.setDistinctDisplayedChild(shouldDisplay)
    }

    override fun viewProfileClicked(user: User) {
        // A user without an id opens nothing.
        user.id?.let {
            startActivity(intentFactory.createProfileScreen(this@SearchUserActivity, it))
        }
    }

    override fun followUserClicked(user: User) {
        // Each click observes a new LiveData, and a null status is ignored. On success every row
        // is redrawn so the follow state shows.
        viewModel.follow(user).observe(this, {
            when (it?.status ?: return@observe) {
                ResourceState.ERROR -> SnackbarManager.showDefaultErrorMessage(this@SearchUserActivity)
                ResourceState.SUCCESS -> adapter.notifyDataSetChanged()
                else -> {
                }
            }
        })
    }

    /**
     * The activity also acts as a GenericActionViewGroup.Action, and its click runs the same retry
     * as the adapter's retry row.
     */
    override fun onActionClick(context: Context) = onRetryClicked()
}
