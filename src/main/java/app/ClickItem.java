package app;

/**
 * An item of a list that ClickForwarder hands to its ClickTarget when its row is clicked.
 */
public interface ClickItem {
}
