// Stand-in for Minecraft's (Blaze3D) PoseStack; the stand-in draws nothing, so it holds no matrices.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
