/*
 * Realm models with no fields, open because Realm generates proxy subclasses.
 */
package com.sylefen.mobile.model

import io.realm.RealmObject

open class Asset : RealmObject()
open class CoordinatesPost : RealmObject()
open class HashtagString : RealmObject()
open class Venue : RealmObject()
open class SocialNetwork : RealmObject()
