// Stand-in: a hidden GLFW window whose OpenGL context is current on the game's thread.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

public final class Window {
    private final long handle;
    private final int width;
    private final int height;
    /**
     * Fixed at 2, so GUI sizes are always half the pixel sizes; the game's window works out its
     * scale from the options and the window size.
     */
    private final int guiScale = 2;

    public Window(int width, int height) {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start (is there a display?)");
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft* 1.20.1", 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("GLFW could not open a window");
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        this.width = width;
        this.height = height;
    }

    /** getScreenWidth */
    public int m_85443_() { return width; }
    /** getScreenHeight */
    public int m_85444_() { return height; }
    /** getGuiScaledWidth */
    public int m_85445_() { return width / guiScale; }
    /** getGuiScaledHeight */
    public int m_85446_() { return height / guiScale; }

    public void swap() {
        GLFW.glfwSwapBuffers(handle);
        GLFW.glfwPollEvents();
    }

    public void close() {
        GLFW.glfwDestroyWindow(handle);
        GLFW.glfwTerminate();
    }
}
