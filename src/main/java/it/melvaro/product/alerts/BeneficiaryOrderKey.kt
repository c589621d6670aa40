package it.melvaro.product.alerts

class BeneficiaryOrderKey(val order: Int, val subtype: String?) : Comparable<BeneficiaryOrderKey> {

    /**
     * A null subtype adds nothing: order 2 with "BE" gives "2BE", and with null gives "2".
     */
    fun toKey(): String = "$order${subtype ?: ""}"

    // equal only when order and subtype both match, otherwise sorted by order, then by subtype
    override fun compareTo(other: BeneficiaryOrderKey): Int {
        return when {
            this.toKey() == other.toKey() -> 0
            order > other.order -> 1
            order < other.order -> -1
            else -> (subtype ?: "").compareTo(other.subtype ?: "")
        }
    }

}
