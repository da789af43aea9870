package com.renretix.shoplist.alchemist.core

/** Marks a part of the component framework whose form may still change (the tag builders, for instance). */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class AlchemistExperimental
