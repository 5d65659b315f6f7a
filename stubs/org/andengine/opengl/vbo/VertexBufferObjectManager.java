// Stand-in for the 2D engine's vertex buffer manager (the engine can't be had here): plain, as
// nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
