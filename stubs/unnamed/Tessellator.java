package unnamed;

import org.lwjgl.opengl.GL11;

// Plain stand-in for the game's class of this name: draws quads in GL immediate mode.
public class Tessellator
{
    public static final Tessellator instance = new Tessellator();

    public void startDrawingQuads()
    {
        GL11.glBegin(GL11.GL_QUADS);
    }

    public void setNormal(float x, float y, float z)
    {
        GL11.glNormal3f(x, y, z);
    }

    public void addVertexWithUV(double x, double y, double z, double u, double v)
    {
        GL11.glTexCoord2d(u, v);
        GL11.glVertex3d(x, y, z);
    }

    public void draw()
    {
        GL11.glEnd();
    }
}
