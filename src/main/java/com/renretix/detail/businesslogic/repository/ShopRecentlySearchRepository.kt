package com.renretix.detail.businesslogic.repository

/**
 * The searches recently made in a shop's detail.
 */
class ShopRecentlySearchRepository
