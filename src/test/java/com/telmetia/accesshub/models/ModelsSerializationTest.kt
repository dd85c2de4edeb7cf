/*
 * Checks that Gson and Jackson turn the access request models into exactly the same JSON text, key
 * names and key order included.
 */
package com.telmetia.accesshub.models

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelsSerializationTest {
    @Test
    fun gsonAndJacksonWriteTheAnnotatedNames() {
        val payloads = AccessPayloadsRequest("t", arrayOf(AccessPayloadsRequestData("p", "b", mapOf("k" to "v"))))
        // Both writers are function references, so one loop checks each of them against the same
        // expected strings.
        for (write in listOf(Gson()::toJson, ObjectMapper()::writeValueAsString)) {
            assertEquals(
                """{"accessToken":"t","payloadRequests":[{"payloadType":"p","mobileDevicePropertyBag":"b","payloadArgs":{"k":"v"}}]}""",
                write(payloads)
            )
            assertEquals("""{"InviteSecret":"s"}""", write(AuthenticationRequest("s")))
        }
    }
}
