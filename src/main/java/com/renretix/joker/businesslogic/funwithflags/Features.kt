/*
 * Defines one top-level compile-time string constant for the joker package.
 */
package com.renretix.joker.businesslogic.funwithflags

const val FWF_JOKER_LAUNCHER = "and-launcher-joker"
