package com.renretix.orderstatus.view.uimodels

/**
 * A row of the order screen's information (delivery, address, detail): what SectionInfo shows,
 * and the action its button starts.
 */
abstract class Section {
    abstract val type: Type?
    abstract val title: String?
    abstract val description: String?
    abstract val imageUrl: String?
    abstract val verticalPadding: Float?
    abstract val action: Action?
    abstract val actionEnable: Boolean?

    enum class Type { RECEIPT, PHONE, ADDRESS }

    enum class Action { RECEIPT, PHONE }
}

/**
 * The delivery row: who delivers (the shop, for a pick-up) and the call button when a phone is
 * known.
 */
data class SectionDelivery(
    override val type: Type?,
    override val title: String?,
    override val description: String?,
    override val imageUrl: String?,
    val enabledAction: Action?,
    val enabled: Boolean,
    override val verticalPadding: Float? = null
) : Section() {
    override val action: Action? get() = enabledAction
    override val actionEnable: Boolean get() = enabled
}

/**
 * The delivery address row (or the shop's address, for a pick-up).
 */
data class SectionAddressUI(
    override val title: String?,
    override val description: String?,
    override val verticalPadding: Float? = null
) : Section() {
    override val type: Type get() = Type.ADDRESS
    override val imageUrl: String? get() = null
    override val action: Action? get() = null
    override val actionEnable: Boolean get() = false
}

/**
 * The order detail row: the payment, and the receipt button when the order allows it.
 */
data class SectionDetail(
    override val title: String?,
    override val description: String?,
    val enabled: Boolean,
    override val verticalPadding: Float? = null
) : Section() {
    override val type: Type get() = Type.RECEIPT
    override val imageUrl: String? get() = null
    override val action: Action get() = Action.RECEIPT
    override val actionEnable: Boolean get() = enabled
}
