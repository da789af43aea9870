/*
 * Gson adapter that writes doubles as JSON numbers and reads them leniently, so unreadable text
 * becomes 0.0.
 */
package com.renretix.servicecore.internal.converters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a double that may come as a number, as text ("12.5", "12,5") or as null/empty (0.0).
 */
class DoubleTypeAdapter : TypeAdapter<Double>() {

    override fun write(out: JsonWriter, value: Double?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Double = when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            0.0
        }
        // Example: " 12,5 " is trimmed and becomes 12.5; "abc" or "" becomes 0.0.
        JsonToken.STRING -> reader.nextString().trim().replace(',', '.').toDoubleOrNull() ?: 0.0
        else -> reader.nextDouble()
    }
}
