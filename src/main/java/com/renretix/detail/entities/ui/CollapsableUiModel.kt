package com.renretix.detail.entities.ui

/** A row of a list where one row at a time may be expanded (collapsable) to show its children. */
interface CollapsableUiModel {
    var isCollapsable: Boolean
}
