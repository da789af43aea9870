package com.renretix.baseui.imageloader.deprecated

/** The same image callback as the app's other image loader. */
typealias Callback = com.renretix.utils.imageloader.Callback

/** Where a request's image goes when it is not an ImageView. */
typealias Target = com.renretix.utils.imageloader.Target

/** A change applied to a loaded image. */
typealias Transformation = com.renretix.utils.imageloader.Transformation
