/*
 * An empty final class with no members or behavior.
 */
package app.ui.main.listeners;

public final class PlaceholderHolder {
}
