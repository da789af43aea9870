/*
 * Room type converter that stores ExceptionType as its value string and reads text back by
 * upper-casing it and calling valueOf, which throws for unknown names.
 */
package com.renretix.logger.businesslogic.storage.converter

import androidx.room.TypeConverter
import com.renretix.logger.businesslogic.storage.entity.ExceptionType
import java.util.Locale

internal class ExceptionTypeConverter {
   @TypeConverter
   fun fromExceptionType(value: String): ExceptionType {
      return ExceptionType.valueOf(value.uppercase(Locale.getDefault()))
   }

   @TypeConverter
   fun toExceptionType(exceptionType: ExceptionType): String {
      return exceptionType.value
   }
}
