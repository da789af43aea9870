/*
 * Room type converter for RequestType that writes its value string and maps stored text back by
 * upper-casing it and matching an enum constant name.
 */
package com.renretix.logger.businesslogic.storage.converter

import androidx.room.TypeConverter
import com.renretix.logger.businesslogic.storage.entity.RequestType
import java.util.Locale

internal class RequestTypeConverter {
   @TypeConverter
   fun fromRequestType(value: String): RequestType {
      return RequestType.valueOf(value.uppercase(Locale.getDefault()))
   }

   @TypeConverter
   fun toRequestType(requestType: RequestType): String {
      return requestType.value
   }
}
