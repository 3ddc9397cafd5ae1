/*
 * A sink that takes one result object per delivery.
 */
package calendar;

public interface ResultChannel {
    void deliver(Object result);
}
