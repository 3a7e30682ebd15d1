package unnamed;

// Plain stand-in for the game's class of this name: draws a block as a unit cube.
public class RenderBlocks
{
    // Corners of each side, bits 1, 2 and 4 being x, y and z, counter-clockwise seen from outside;
    // the sides are bottom, top, north, south, west and east.
    private static final int[][] SIDE_CORNERS = {{0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}, {0, 4, 6, 2}, {1, 3, 7, 5}};

    public static boolean renderItemIn3d(int renderType)
    {
        // Render type 0 is the full cube.
        return renderType == 0;
    }

    public void renderBlockOnInventory(Block block)
    {
        for (int side = 0; side < 6; ++side)
        {
            int tile = block.getBlockTextureFromSide(side);
            drawSide(side, (float)(tile % 16) / 16.0F, (float)(tile / 16) / 16.0F, 1.0F / 16.0F);
        }
    }

    // Draws one side of the cube from -0.5 to 0.5, with the texture square at minU, minV.
    static void drawSide(int side, float minU, float minV, float size)
    {
        Tessellator tessellator = Tessellator.instance;
        float sign = side % 2 == 0 ? -1.0F : 1.0F;
        tessellator.startDrawingQuads();
        tessellator.setNormal(side / 2 == 2 ? sign : 0.0F, side / 2 == 0 ? sign : 0.0F, side / 2 == 1 ? sign : 0.0F);

        for (int corner = 0; corner < 4; ++corner)
        {
            int bits = SIDE_CORNERS[side][corner];
            float u = minU + (corner == 1 || corner == 2 ? size : 0.0F);
            float v = minV + (corner < 2 ? size : 0.0F);
            tessellator.addVertexWithUV((double)((bits & 1) - 0.5F), (double)((bits >> 1 & 1) - 0.5F), (double)((bits >> 2 & 1) - 0.5F), (double)u, (double)v);
        }

        tessellator.draw();
    }
}
