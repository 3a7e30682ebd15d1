package unnamed;

import org.lwjgl.opengl.GL11;

// Plain stand-in for the game's class of this name: the arm is one plain box in the player's skin.
public class RenderPlayer
{
    public void drawFirstPersonHand()
    {
        GL11.glPushMatrix();
        // An arm of 4 by 12 by 4 sixteenths hanging from the shoulder.
        GL11.glScalef(0.25F, 0.75F, 0.25F);
        GL11.glTranslatef(0.0F, 0.5F, 0.0F);

        for (int side = 0; side < 6; ++side)
        {
            RenderBlocks.drawSide(side, 0.0F, 0.0F, 1.0F);
        }

        GL11.glPopMatrix();
    }
}
