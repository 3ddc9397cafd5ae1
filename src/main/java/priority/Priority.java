/*
 * Declared order fixes the ordinals stored in upload job ids and extras.
 */
package priority;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
