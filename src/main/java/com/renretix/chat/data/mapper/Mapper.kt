package com.renretix.chat.data.mapper

/**
 * Maps a chat service object ([T]) to the chat screens' model ([V]); [extras] carries what the
 * mapping needs besides the object (the connected user, the channel).
 */
abstract class Mapper<T, V> {
    abstract fun map(from: T, extras: List<Any?>?): V
}
