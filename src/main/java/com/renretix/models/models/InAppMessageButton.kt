package com.renretix.models.models

import com.renretix.models.extensions.empty

/**
 * A button of an in-app message: its text and the deep link it opens.
 */
class InAppMessageButton {
    var text: String = String.empty()
    var uri: String = String.empty()
}
