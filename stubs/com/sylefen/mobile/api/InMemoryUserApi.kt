// Stand-in for the app's server: searches, pages and follows the users it holds; offline, it fails as a lost connection.
package com.sylefen.mobile.api

import com.sylefen.mobile.model.user.User
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList

object InMemoryUserApi : UserApi {
    val users = CopyOnWriteArrayList<User>()
    var offline = false

    private fun <T> answer(response: () -> T) = if (offline) throw UnknownHostException("no connection") else response()

    private fun copy(user: User) = User(user.id, user.name, user.isFollowed)

    override fun searchUsers(query: String, page: Int, perPage: Int) = answer {
        users.filter { it.name.orEmpty().contains(query, true) }.drop(page * perPage).take(perPage).map(::copy)
    }

    override fun follow(userId: String) = answer {
        copy((users.find { it.id == userId } ?: throw IOException("no user $userId")).apply { isFollowed = true })
    }

    override fun session() = answer { User("me", "Me") }
}
