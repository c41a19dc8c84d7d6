// Stand-in: a draw joins the frame's draws with its texture, at its vertices' centre.
package com.mojang.blaze3d.vertex;

import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class BufferUploader {
    private BufferUploader() {
    }

    /** drawWithShader */
    public static void m_231202_(List<Vector3f> points) {
        Vector3f centre = new Vector3f();
        points.forEach(centre::add);
        Minecraft.m_91087_().m_91269_().m_110104_().note("quad of texture " + RenderSystem.getShaderTexture(0),
                new Matrix4f().translation(centre.div(points.size())));
    }
}
