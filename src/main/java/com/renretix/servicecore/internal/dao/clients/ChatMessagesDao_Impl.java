/*
 * Implements ChatMessagesDao by holding the database it is given; it runs no queries, because the
 * interface declares none.
 */
package com.renretix.servicecore.internal.dao.clients;

import androidx.room.RoomDatabase;

public final class ChatMessagesDao_Impl implements ChatMessagesDao {
  private final RoomDatabase __db;

  public ChatMessagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
