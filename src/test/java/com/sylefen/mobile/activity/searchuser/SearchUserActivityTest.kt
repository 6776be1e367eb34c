/*
 * Robolectric tests of SearchUserActivity that drive the shared InMemoryUserApi object. open
 * resets that server's users and offline flag, then starts the activity with query and header
 * extras. Checks poll through until, and shows waits for a given flipper child and list of names.
 */
package com.sylefen.mobile.activity.searchuser

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.TextView
import com.google.android.material.R.id.snackbar_text
import com.jet8.sdk.core.J8Client
import com.jet8.sdk.core.event.J8Event
import com.sylefen.mobile.R
import com.sylefen.mobile.api.InMemoryUserApi as server
import com.sylefen.mobile.model.user.User
import com.sylefen.mobile.view.AppSearchView
import kotlinx.android.synthetic.main.activity_search_user.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchUserActivityTest {
    /**
     * Replaced by each open call; activity and looper always read the current controller.
     */
    private var controller = Robolectric.buildActivity(SearchUserActivity::class.java)
    private val activity get() = controller.get()
    private val looper get() = shadowOf(getMainLooper())

    private fun open(vararg users: String?, query: String? = null, offline: Boolean = false) {
        server.offline = offline
        server.users.clear()
        // Each name's lowercase form becomes its id, so "Ann" gets id "ann", and a null name gets
        // a null id.
        users.forEach { server.users += User(it?.lowercase(), it) }
        val intent = Intent().putExtra(SearchUserActivity.EXTRA_KEY_QUERY_KEY, query)
        // The header extra is true whenever a query is passed, even an empty one. setup takes the
        // activity through create to resume.
        controller = Robolectric.buildActivity(SearchUserActivity::class.java, intent.putExtra(SearchUserActivity.EXTRA_KEY_SHOW_HEADER, query != null)).setup()
    }

    /** Runs the main looper until [check] holds; the server answers on another thread. */
    private fun until(check: () -> Boolean) {
        // Polls at most 500 rounds of about 10 ms each, roughly five seconds, before failing.
        repeat(500) { looper.idle(); if (check()) return; Thread.sleep(10) }
        fail("timed out")
    }

    /**
     * Flipper children as these tests use them: 1 lists users, 2 follows an empty result, and 3
     * follows a failed first load.
     */
    private fun shows(child: Int, vararg users: String?) =
        until { activity.viewFlipper.displayedChild == child && activity.adapter.currentList?.map { it.name } == users.toList() }

    private fun row(position: Int) = activity.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun opensWithQueryAndHeaderThenShowsUsers() {
        open("Ann", query = "Friends")
        assertEquals("Friends", activity.titleTextView.text)
        assertTrue(activity.headerTextView.isShown)
        shows(1, "Ann")
    }

    @Test
    fun opensWithInviteTitleAndErrorViewWhoseRetryShowsEmptyView() {
        open(offline = true)
        assertEquals("Invite and follow", activity.titleTextView.text)
        assertFalse(activity.headerTextView.isShown)
        shows(3)
        server.offline = false
        // Child 2 of errorView is its action button. With the server back online, this retry loads
        // an empty list.
        activity.errorView.getChildAt(2).performClick()
        shows(2)
        assertEquals("No one here yet", (activity.emptyView.getChildAt(0) as TextView).text)
    }

    @Test
    fun refreshReloadsAndStopsIndicator() {
        open("Ann")
        shows(1, "Ann")
        server.users += User("bob", "Bob")
        activity.swipeRefreshLayout.isRefreshing = true
        activity.viewModel.refresh()
        shows(1, "Ann", "Bob")
        assertFalse(activity.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun searchWaitsThenReloadsForThreeLettersAndCloseShowsAll() {
        open("Ann", "Joanna", "Bob", query = "")
        val search = activity.toolbar.menu.findItem(R.id.action_search).actionView as AppSearchView
        // After "an" and 500 ms, all three users remain. After "ann", the list is still full at
        // 400 ms and by 500 ms is filtered to Ann and Joanna, which contain it ignoring case.
        search.setQuery("an", false)
        looper.idleFor(Duration.ofMillis(500))
        search.setQuery("ann", false)
        looper.idleFor(Duration.ofMillis(400))
        shows(1, "Ann", "Joanna", "Bob")
        looper.idleFor(Duration.ofMillis(100))
        shows(1, "Ann", "Joanna")
        search.setQuery("", false)
        search.isIconified = true
        shows(1, "Ann", "Joanna", "Bob")
    }

    @Test
    fun tappingUserOpensProfileUnlessUserHasNoId() {
        // The null entry has neither name nor id, so tapping its row starts no activity.
        open("Ann", null)
        shows(1, "Ann", null)
        row(0).performClick()
        assertEquals("ann", shadowOf(activity).nextStartedActivity.getStringExtra("user-id"))
        row(1).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun followShowsErrorOfflineThenFollowsOnServerAndOwnRowHasNoButton() {
        // "Me" gets id "me", the same as the session user, so that row shows no follow button.
        open("Ann", "Me")
        shows(1, "Ann", "Me")
        val followButton = { position: Int -> row(position).findViewById<TextView>(R.id.followButton) }
        assertFalse(followButton(1).isShown)
        server.offline = true
        followButton(0).performClick()
        until { activity.findViewById<TextView>(snackbar_text)?.text == "Something went wrong" }
        server.offline = false
        followButton(0).performClick()
        until { followButton(0).text == "Following" && server.users[0].isFollowed }
    }

    @Test
    fun eachResumeTracksScreenAndUpFinishesWithSlideDown() {
        // sentEvents is global, so it is cleared first. The resume in setup plus the later resume
        // give two view_screen events.
        J8Client.sentEvents.clear()
        open(query = "")
        controller.pause().resume()
        assertEquals(listOf(J8Event("view_screen"), J8Event("view_screen")), J8Client.sentEvents)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
        assertEquals(R.anim.slide_out_down, shadowOf(activity).pendingTransitionExitAnimationResourceId)
        controller.destroy()
        assertEquals(0, activity.disposableContainer.size())
    }
}
