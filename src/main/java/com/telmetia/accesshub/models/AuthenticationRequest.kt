package com.telmetia.accesshub.models

import com.google.gson.annotations.SerializedName

/**
 * Authentication request
 * @param inviteSecret Invite secret
 *
 */
data class AuthenticationRequest (
    @SerializedName("InviteSecret")
    val inviteSecret: String? = null
)
