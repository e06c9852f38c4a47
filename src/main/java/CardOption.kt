/**
 * Holds one dialog entry: a card's id and its displayed name.
 */
data class CardOption(val id: String, val name: String)
