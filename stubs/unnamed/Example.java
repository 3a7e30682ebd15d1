package unnamed;

import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;

import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;

// The example that plays the game's part: a window, 20 ticks a second and a frame as often as it
// can, calling ItemRenderer and FireTextureFX as the game does.
public class Example
{
    public static void main(String[] args)
    {
        GLFW.glfwInit();
        long window = GLFW.glfwCreateWindow(854, 480, "Item renderer", 0L, 0L);
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        // 70 degrees of vertical view, near plane at 0.05.
        float top = 0.05F * (float)Math.tan(Math.toRadians(35.0D));
        GL11.glFrustum(-top * 854.0F / 480.0F, top * 854.0F / 480.0F, -top, top, 0.05D, 100.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);

        Minecraft client = new Minecraft();
        client.theWorld = new World();
        client.thePlayer = new EntityPlayerSP();
        client.thePlayer.fire = 1;
        client.thePlayer.inventory.selectedStack = new ItemStack(256, 0);
        ItemRenderer itemRenderer = new ItemRenderer(client);
        FireTextureFX[] fires = {new FireTextureFX(0), new FireTextureFX(1)};
        ByteBuffer tile = BufferUtils.createByteBuffer(256 * 256 * 4);
        long nextTick = System.nanoTime();

        while (!GLFW.glfwWindowShouldClose(window))
        {
            while (System.nanoTime() >= nextTick)
            {
                nextTick += 50000000L;
                itemRenderer.updateEquippedItem();
                // Animated tiles are copied into the terrain atlas at their icon index.
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, client.renderEngine.getTexture("/terrain.png"));

                for (FireTextureFX fire : fires)
                {
                    fire.tick();
                    tile.put(fire.imageData).flip();
                    GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, fire.iconIndex % 16 * 256, fire.iconIndex / 16 * 256, 256, 256, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, tile);
                }
            }

            float partialTicks = 1.0F - (float)(nextTick - System.nanoTime()) / 50000000.0F;
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glLoadIdentity();
            itemRenderer.renderItemInHand(partialTicks);
            itemRenderer.renderOverlays(partialTicks);
            GLFW.glfwSwapBuffers(window);
            GLFW.glfwPollEvents();
        }

        GLFW.glfwTerminate();
    }
}
