/*
 * Concrete server component whose children are also NetworkComponent, as its self-referencing type
 * argument requires.
 */
package com.renretix.core.backendframework.entities.dtos

class NetworkComponent : ServerComponent<NetworkComponent>()
