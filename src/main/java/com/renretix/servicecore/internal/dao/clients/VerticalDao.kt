package com.renretix.servicecore.internal.dao.clients

import androidx.room.Dao

@Dao
interface VerticalDao
