/*
 * Registers a Koin definition that builds the sections list repository without any injected
 * dependencies.
 */
package com.renretix.detail.di

import com.renretix.detail.views.sectiongrid.repository.SectionsListRepository
import org.koin.core.definition.Definition

internal val SectionsListRepositoryDefinition: Definition<SectionsListRepository> = {
    SectionsListRepository()
}
