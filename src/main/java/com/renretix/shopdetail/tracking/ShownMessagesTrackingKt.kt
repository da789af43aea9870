/*
 * Joins map entries as key,value pairs separated by pipes, in the map's iteration order: {a=1,
 * b=2} gives "a,1|b,2".
 */
@file:JvmName("ShownMessagesTrackingKt")

package com.renretix.shopdetail.tracking

fun MutableMap<String, String>.asTrackingString() =
        toList().joinToString("|") { "${it.first},${it.second}" }
