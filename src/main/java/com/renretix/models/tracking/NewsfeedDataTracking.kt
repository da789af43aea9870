package com.renretix.models.tracking

/**
 * What the news feed reports about the list a card is shown in (the view holders take it; none
 * reads from it yet).
 */
class NewsfeedDataTracking
