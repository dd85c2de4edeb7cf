package com.telmetia.accesshub.models

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/***
 * Payload request data
 * @param payloadType Payload type
 * @param mobileDevicePropertyBag Mobile device property bag
 * @param payloadArgs Map of payload arguments
 */
open class AccessPayloadsRequestData(
    @SerializedName("payloadType")
    @JsonProperty("payloadType")
    val payloadType: String,
    @SerializedName("mobileDevicePropertyBag")
    @JsonProperty("mobileDevicePropertyBag")
    val mobileDevicePropertyBag: String?,
    @SerializedName("payloadArgs")
    @JsonProperty("payloadArgs")
    val payloadArgs: Map<String, Serializable>): Serializable
