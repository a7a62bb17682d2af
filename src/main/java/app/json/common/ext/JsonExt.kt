package app.json.common.ext

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** Parses UTF-8 JSON text (an object) held in bytes, such as an asset file. */
fun ByteArray.parseJson(): JsonObject = JsonParser.parseString(String(this, Charsets.UTF_8)).asJsonObject
