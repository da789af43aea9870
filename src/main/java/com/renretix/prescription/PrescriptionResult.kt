package com.renretix.prescription

import com.renretix.models.results.WSResult

/**
 * The answer to a prescription photo sent for a cart.
 */
class PrescriptionResult : WSResult()
