package com.renretix.presenters.checkout

import androidx.lifecycle.ViewModel

/**
 * The wallet's state in the checkout screen, kept by the screen's view model store.
 */
class WalletCheckOutViewModel : ViewModel()
