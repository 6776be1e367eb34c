/*
 * Switch-maps a query LiveData to a new LivePagedList for each value, paged by page number through
 * UserDataSource. Every page load posts its state to networkState, and page 0 also posts to
 * initialState. The one-shot requests session and follow go through call, which reports LOADING
 * and then SUCCESS or ERROR. refresh and retryFailedRequest act on the newest data source.
 */
package com.sylefen.mobile.presentation

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.*
import androidx.paging.*
import com.creativehothouse.lib.presentation.*
import com.sylefen.mobile.api.UserApi
import com.sylefen.mobile.model.user.User
import java.io.IOException
import javax.inject.Inject

private const val PAGE_SIZE = 20

class UserListViewModel @Inject constructor(private val api: UserApi) : ViewModel() {
    val initialState = MutableLiveData<NetworkState>()
    val networkState = MutableLiveData<NetworkState>()
    private val query = MutableLiveData("")
    private var dataSource: UserDataSource? = null
    private val io = ArchTaskExecutor.getIOThreadExecutor()

    val userListLiveData = Transformations.switchMap(query) {
        LivePagedListBuilder(object : DataSource.Factory<Int, User>() {
            // Here `it` in UserDataSource(it) is the query. Each new source, including one made
            // after invalidate, is stored so that refresh and retry reach the current one.
            override fun create() = UserDataSource(it).also { dataSource = it }
        }, PAGE_SIZE).build()
    }
    val sessionLiveData = call { api.session() }

    fun refresh() = dataSource?.invalidate()

    /**
     * Clears the stored retry before running it on the IO thread, so a second call does nothing
     * until another load fails.
     */
    fun retryFailedRequest() = dataSource?.retry?.let { dataSource?.retry = null; io.execute(it) }

    fun showUserList(query: String?) {
        // Spaces are trimmed and null becomes empty. Any value set, even an unchanged query,
        // builds a fresh paged list.
        this.query.value = query.orEmpty().trim()
    }

    /**
     * A null id throws inside the request and so reports ERROR. On success, the passed User is
     * marked followed in place.
     */
    fun follow(user: User) = call { api.follow(user.id!!).also { user.isFollowed = true } }

    private fun <T> call(request: () -> T): LiveData<Resource<T>> = MutableLiveData(Resource<T>(ResourceState.LOADING)).also {
        io.execute { it.postValue(try { Resource(ResourceState.SUCCESS, request()) } catch (e: Exception) { Resource(ResourceState.ERROR) }) }
    }

    private inner class UserDataSource(private val query: String) : PageKeyedDataSource<Int, User>() {
        var retry: (() -> Unit)? = null

        // A failed first page is retried as a new list, which the screen sees arrive.
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, User>) {
            load(0, ::invalidate) { users, next -> callback.onResult(users, null, next) }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, User>) {
            load(params.key, { loadAfter(params, callback) }, callback::onResult)
        }

        /**
         * loadInitial passes null as the previous key, so this is never asked to load.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, User>) {}

        private fun load(page: Int, again: () -> Unit, done: (List<User>, Int?) -> Unit) {
            val post = { state: NetworkState -> networkState.postValue(state); if (page == 0) initialState.postValue(state) }
            post(NetworkState.LOADING)
            try {
                val users = api.searchUsers(query, page, PAGE_SIZE)
                // A next key is given only after a full page. With 45 matches, pages 0 and 1
                // return 20 each and page 2 returns 5, which ends the list.
                done(users, (page + 1).takeIf { users.size == PAGE_SIZE })
                post(NetworkState.LOADED)
            } catch (e: IOException) {
                retry = again
                post(NetworkState(ResourceState.ERROR))
            }
        }
    }
}
