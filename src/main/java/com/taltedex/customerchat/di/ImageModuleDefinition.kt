/*
 * Registers the image selection and upload graph in a Koin module: providers and a repository at
 * the bottom, individual use cases above them, and ImageSelectionUseCases bundling three of them.
 * Each get() resolves a dependency by the constructor parameter's type only when the object is
 * first requested, so the declaration order here does not matter.
 */
package com.taltedex.customerchat.di

import com.taltedex.customerchat.data.image.CameraImageRepository
import com.taltedex.customerchat.data.image.datasource.ImageFileProvider
import com.taltedex.customerchat.data.image.datasource.MediaStoreProvider
import com.taltedex.customerchat.domain.UploadImageUseCase
import com.taltedex.customerchat.domain.imageselection.ImageSelectionUseCases
import com.taltedex.customerchat.domain.imageselection.usecase.CacheGalleryImageUseCase
import com.taltedex.customerchat.domain.imageselection.usecase.GetCameraImageUriUseCase
import com.taltedex.customerchat.domain.imageselection.usecase.GetImageUriUseCase
import com.taltedex.customerchat.view.chatroom.navigator.ImageSelectionNavigator
import com.taltedex.customerchat.view.chatroom.navigator.ImageSelectionNavigatorImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

internal object ImageModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        // androidApplication() needs Koin started with an Android context, otherwise this
        // definition cannot be created.
        module.single { MediaStoreProvider(androidApplication()) }
        module.single<CameraImageRepository> { CameraImageRepository(get(), get()) }
        module.single<ImageFileProvider> { ImageFileProvider(get()) }
        module.single<GetCameraImageUriUseCase> { GetCameraImageUriUseCase(get()) }
        module.single<CacheGalleryImageUseCase> { CacheGalleryImageUseCase(get()) }
        module.single<GetImageUriUseCase> { GetImageUriUseCase(get()) }
        module.single<ImageSelectionUseCases> { ImageSelectionUseCases(get(), get(), get()) }
        // Unlike the single definitions above, factory gives every request a new instance; the
        // navigator below works the same way.
        module.factory<UploadImageUseCase> { UploadImageUseCase(get(), get(), get()) }
        module.factory<ImageSelectionNavigator> { ImageSelectionNavigatorImpl() }
    }
}
