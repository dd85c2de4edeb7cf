package com.telmetia.accesshub.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/***
 * Payloads request
 * @param accessToken Access token
 * @param payloadRequests Array of payload request objects
 */
open class AccessPayloadsRequest(
    @SerializedName("accessToken")
    @JsonProperty("accessToken")
    val accessToken: String,
    @SerializedName("payloadRequests")
    @JsonProperty("payloadRequests")
    val payloadRequests: Array<AccessPayloadsRequestData>): Serializable
