/*
 * Holds Google circle options behind the commons CircleOptions; the wrapped options may be null.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class CircleOptions(override val original: com.google.android.gms.maps.model.CircleOptions?) :
    Wrapper<com.google.android.gms.maps.model.CircleOptions?>(original), com.renretix.commons.location.maps.model.CircleOptions
