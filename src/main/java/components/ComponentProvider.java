/*
 * Builds a component's instance, taking whatever it depends on from the container passed in.
 */
package components;

import container.ComponentContainer;

public interface ComponentProvider {
    Object createInstance(ComponentContainer container);
}
