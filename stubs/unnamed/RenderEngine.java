package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.system.MemoryUtil;

// Plain stand-in for the game's class of this name: each texture is a blank placeholder of one
// opaque colour, made on first use and kept.
public class RenderEngine
{
    private final Map<String, Integer> textures = new HashMap<>();

    public int getTexture(String name)
    {
        return this.textures.computeIfAbsent(name, key ->
        {
            // The terrain atlas holds 16 by 16 tiles of the 256 px that FireTextureFX fills.
            int size = key.equals("/terrain.png") ? 4096 : 256;
            ByteBuffer pixels = BufferUtils.createByteBuffer(size * size * 4);
            MemoryUtil.memSet(pixels, 255);
            int texture = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
            // Without mipmaps the default filter would leave the texture incomplete.
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, size, size, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
            return texture;
        });
    }

    // Nothing is downloaded here, so the fallback's texture is given.
    public int getTextureForDownloadableImage(String url, String fallback)
    {
        return this.getTexture(fallback);
    }
}
