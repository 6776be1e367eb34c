/*
 * Load status types: NetworkState holds only a status, while Resource pairs a status with data
 * that stays null unless given.
 */
package com.creativehothouse.lib.presentation

enum class ResourceState { LOADING, SUCCESS, ERROR }

data class NetworkState(val status: ResourceState) {
    companion object {
        val LOADED = NetworkState(ResourceState.SUCCESS)
        val LOADING = NetworkState(ResourceState.LOADING)
    }
}

data class Resource<T>(val status: ResourceState, val data: T? = null)
