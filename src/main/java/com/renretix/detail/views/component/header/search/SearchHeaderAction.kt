package com.renretix.detail.views.component.header.search

import com.renretix.detail.views.component.header.HeaderAction

/**
 * What the search header of a shelf reports: its toolbar items.
 */
interface SearchHeaderAction : HeaderAction
