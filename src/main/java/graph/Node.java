package graph;

/**
 * A node a frame keeps across a suspension.
 */
public interface Node {
}
