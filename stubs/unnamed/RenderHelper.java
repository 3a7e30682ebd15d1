package unnamed;

import org.lwjgl.opengl.GL11;

// Plain stand-in for the game's class of this name: one light, lighting the current colour.
public class RenderHelper
{
    public static void enableStandardItemLighting()
    {
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_LIGHT0);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
        // A light from above and in front; w of 0 makes it directional.
        GL11.glLightfv(GL11.GL_LIGHT0, GL11.GL_POSITION, new float[] {-0.2F, 1.0F, -0.7F, 0.0F});
    }

    public static void disableStandardItemLighting()
    {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHT0);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }
}
