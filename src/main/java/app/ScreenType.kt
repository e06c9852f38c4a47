package app

/** The display a screen runs on: the terminal's own (primary) or the customer's (secondary). */
enum class ScreenType {
    PRIMARY_SCREEN,
    SECONDARY_SCREEN,
}
