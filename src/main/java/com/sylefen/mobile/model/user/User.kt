/*
 * Defaults on every parameter give the no-argument constructor that Realm requires.
 */
package com.sylefen.mobile.model.user

import io.realm.RealmObject

open class User(var id: String? = null, var name: String? = null, var isFollowed: Boolean = false) : RealmObject()
