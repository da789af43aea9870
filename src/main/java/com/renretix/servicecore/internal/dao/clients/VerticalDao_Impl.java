package com.renretix.servicecore.internal.dao.clients;

import androidx.room.RoomDatabase;

public final class VerticalDao_Impl implements VerticalDao {
  private final RoomDatabase __db;

  public VerticalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
