/*
 * Realm model without fields, open so Realm can subclass it.
 */
package com.sylefen.mobile.model.video

import io.realm.RealmObject

open class Video : RealmObject()
