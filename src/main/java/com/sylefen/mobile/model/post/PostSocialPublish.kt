/*
 * Fieldless Realm model, open so Realm can generate its proxy subclass.
 */
package com.sylefen.mobile.model.post

import io.realm.RealmObject

open class PostSocialPublish : RealmObject()
