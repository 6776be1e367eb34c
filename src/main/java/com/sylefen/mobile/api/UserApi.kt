/*
 * searchUsers returns one page of matches, while follow and session each return one User.
 */
package com.sylefen.mobile.api

import com.sylefen.mobile.model.user.User

/** The app's server; each call blocks and throws an IOException when offline. */
interface UserApi {
    fun searchUsers(query: String, page: Int, perPage: Int): List<User>
    fun follow(userId: String): User
    fun session(): User
}
