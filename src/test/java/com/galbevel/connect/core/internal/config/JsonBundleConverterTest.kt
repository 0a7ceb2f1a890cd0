package com.galbevel.connect.core.internal.config

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The engagement SDK's event extras: a JSON object made a Bundle (toBundle) and back (toJson). */
@RunWith(RobolectricTestRunner::class)
class JsonBundleConverterTest {

    @Test
    fun arraysSurviveTheRoundTrip() {
        val json = JSONObject("""{"ids":[3,4],"flags":[true,false],"amounts":[1.5,2.5],"names":["a","b"]}""")

        val back = JsonBundleConverter.toJson(JsonBundleConverter.toBundle(json))

        for (key in listOf("ids", "flags", "amounts", "names")) {
            assertEquals(json.getJSONArray(key).toString(), back.getJSONArray(key).toString())
        }
    }
}
