package com.telmetia.accesshub.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

/**
 * Authentication request
 * @param inviteSecret Invite secret
 *
 */
data class AuthenticationRequest (
    @SerializedName("InviteSecret")
    @field:JsonProperty("InviteSecret")
    val inviteSecret: String? = null
)
