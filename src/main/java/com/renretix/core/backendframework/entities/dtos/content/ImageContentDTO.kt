/*
 * Parcelable Gson DTO for image content, read from the "image_url" and "title" JSON keys and
 * turned into a domain ImageContent by its asDomainModel override.
 */
package com.renretix.core.backendframework.entities.dtos.content

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renretix.core.backendframework.entities.domain.content.ImageContent
import com.renretix.core.backendframework.entities.dtos.Content
import kotlinx.android.parcel.Parcelize
import com.renretix.core.backendframework.entities.domain.Content as DomainContent

@Parcelize
internal data class ImageContentDTO(
    @SerializedName("image_url")
    val image: String?,
    @field:SerializedName("title")
    private val dtoTitle: String? = null
) : Content(), Parcelable {

    override fun Content.asDomainModel(): DomainContent {
        return ImageContent(image = image).apply {
            // The title is assigned after construction because ImageContent takes it as a mutable
            // property, not a constructor argument.
            title = dtoTitle
        }
    }

}
