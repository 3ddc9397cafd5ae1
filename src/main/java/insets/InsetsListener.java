/*
 * Callback on a view's window insets that may consume part of them before they pass on.
 */
package insets;

/**
 * Receives a view's window insets and returns the insets it leaves for others.
 */
public interface InsetsListener {
    WindowInsetsWrapper applyWindowInsets(WindowInsetsWrapper insets);
}
