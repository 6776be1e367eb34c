/*
 * Dagger wiring: the application builds AppComponent, whose generated subcomponent injects
 * SearchUserActivity and binds that same activity as UserListAdapter.Delegate and as Context.
 * UserApi always resolves to the InMemoryUserApi object, while the unscoped @Provides methods give
 * each injection a new IntentFactory.
 */
package com.sylefen.mobile

import android.content.Context
import android.content.Intent
import com.creativehothouse.lib.activity.IntentFactory
import com.sylefen.mobile.activity.searchuser.SearchUserActivity
import com.sylefen.mobile.adapter.UserListAdapter
import com.sylefen.mobile.api.*
import dagger.*
import dagger.android.*

class SylefenApplication : DaggerApplication() {
    override fun applicationInjector() = DaggerAppComponent.create()
}

@Component(modules = [AndroidInjectionModule::class, AppModule::class])
interface AppComponent : AndroidInjector<SylefenApplication>

@Module
abstract class AppModule {
    @ContributesAndroidInjector(modules = [SearchUserModule::class])
    abstract fun searchUserActivity(): SearchUserActivity

    companion object {
        @Provides
        fun userApi(): UserApi = InMemoryUserApi

        /**
         * setPackage restricts the PROFILE action to this app's own components, and the user id
         * goes in the user-id extra.
         */
        @Provides
        fun intentFactory() = IntentFactory { context, userId ->
            Intent("com.sylefen.mobile.PROFILE").setPackage(context.packageName).putExtra("user-id", userId)
        }
    }
}

@Module
abstract class SearchUserModule {
    @Binds
    abstract fun delegate(activity: SearchUserActivity): UserListAdapter.Delegate

    @Binds
    abstract fun context(activity: SearchUserActivity): Context
}
