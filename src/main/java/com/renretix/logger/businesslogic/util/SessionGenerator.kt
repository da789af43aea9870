/*
 * Hands out one lazily created Session per generator instance, built from a random UUID and the
 * current date. Both methods synchronize on the instance, so concurrent first calls share one
 * session.
 */
package com.renretix.logger.businesslogic.util

import com.renretix.logger.businesslogic.entities.Session
import java.util.Date
import java.util.UUID

class SessionGenerator {

   private var uniqueSession: Session? = null

   @Synchronized
   private fun createSession(): Session {
      val id = UUID.randomUUID().toString()
      val date = Date()
      val session = Session(id, date)
      uniqueSession = session
      return session
   }

   @Synchronized
   fun getSession(): Session {
      return uniqueSession ?: createSession()
   }
}
