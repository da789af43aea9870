package com.renretix.baseui.components.header

import com.renretix.baseui.components.header.action.HeaderAction

/**
 * The actions of a CollapsingHeaderLayout.
 */
interface CollapsingHeaderAction : HeaderAction
