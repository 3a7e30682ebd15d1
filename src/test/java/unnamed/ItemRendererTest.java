/*
 * Drives ItemRenderer in a real OpenGL context from a hidden 64 by 64 GLFW window, with the
 * client, world and player stubs arranged per case. Before each test, setUp resets the matrices,
 * clears the screen to grey and snapshots it. Each test then checks ItemRenderer's output through
 * framebuffer readback, the bound texture, GL enable flags or feedback-mode vertices. The window
 * and context are made once per class and stay current for every test, since each GL call needs a
 * current context.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import net.minecraft.client.Minecraft;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ItemRendererTest
{
    /**
     * Serves as both the window size and the readback size, so pixels() covers the whole
     * framebuffer.
     */
    private static final int SIZE = 64;
    /**
     * Building this loads Block, which registers fire as id 50, and puts stone at id 1 with
     * terrain tile 1 and render type 0. ItemStack(1, 0) looks its icon up in blocksList, so it
     * needs this entry.
     */
    private static final Block STONE = new Block(1, 1, 0);
    private static long window;
    private final Minecraft client = new Minecraft();
    private final ItemRenderer renderer = new ItemRenderer(this.client);
    /**
     * The grey screen right after the clear, which drawn() compares against.
     */
    private ByteBuffer cleared;

    @BeforeClass
    public static void openWindow()
    {
        assertTrue(GLFW.glfwInit());
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        window = GLFW.glfwCreateWindow(SIZE, SIZE, "test", 0L, 0L);
        GLFW.glfwMakeContextCurrent(window);
        GL.createCapabilities();
    }

    @AfterClass
    public static void closeWindow()
    {
        GLFW.glfwDestroyWindow(window);
        GLFW.glfwTerminate();
    }

    @Before
    public void setUp()
    {
        // The state the game sets before calling: 2D textures on, identity matrices.
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Alpha testing starts off, so inWaterTheWaterTextureIsBound can show that the overlay
        // turns it on.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glClearColor(0.5F, 0.5F, 0.5F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        this.cleared = pixels();
        // A fresh world and player for each test keep positions, brightness and blocks from
        // leaking between cases.
        this.client.theWorld = new World();
        this.client.thePlayer = new EntityPlayerSP();
    }

    private static ByteBuffer pixels()
    {
        ByteBuffer pixels = BufferUtils.createByteBuffer(SIZE * SIZE * 4);
        GL11.glReadPixels(0, 0, SIZE, SIZE, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        return pixels;
    }

    private boolean drawn()
    {
        // Neither buffer's position moves after the read, so equals compares all 16384 bytes.
        return !pixels().equals(this.cleared);
    }

    private int texture(String name)
    {
        return this.client.renderEngine.getTexture(name);
    }

    // Draws the first-person view and tells which texture it ended on.
    private int shownTexture()
    {
        this.renderer.renderItemInHand(1.0F);
        // The last texture bound by the draw is the one still in GL_TEXTURE_BINDING_2D.
        return GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
    }

    @Test
    public void renderItemDrawsEachKindFromItsAtlas()
    {
        // Id 256 is an item drawn from the item atlas at icon 37. Id 1 is stone, a render-type-0
        // cube. Id 50 is fire, render type 1, which is not a cube but still comes from terrain.
        ItemStack[] stacks = {new ItemStack(256, 37), new ItemStack(1, 0), new ItemStack(50, 0)};
        String[] atlases = {"/gui/items.png", "/terrain.png", "/terrain.png"};
        // Each draw must pop every matrix it pushes, so the depth is compared after each one.
        int depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);

        for (int index = 0; index < stacks.length; ++index)
        {
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
            this.renderer.renderItem(stacks[index]);
            assertEquals(this.texture(atlases[index]), GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D));
            assertTrue(this.drawn());
            assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
            assertFalse(GL11.glIsEnabled(GL12.GL_RESCALE_NORMAL));
        }
    }

    @Test
    public void aFlatItemsEdgeSlicesStayWithinItsFrontAndBackFaces()
    {
        // Feedback returns each drawn polygon's window-space corners, the two faces' first.
        GL11.glOrtho(-4.0D, 4.0D, -4.0D, 4.0D, -4.0D, 4.0D);
        FloatBuffer feedback = BufferUtils.createFloatBuffer(1 << 16);
        GL11.glFeedbackBuffer(GL11.GL_2D, feedback);
        GL11.glRenderMode(GL11.GL_FEEDBACK);
        this.renderer.renderItem(new ItemStack(256, 37));
        int count = GL11.glRenderMode(GL11.GL_RENDER);
        // The two faces give four triangles of eight floats, 32 in all, so a larger count means
        // edge slices were also fed back.
        assertTrue(count > 32);
        float[] faces = {Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};

        // Each quad comes as two triangles: the polygon token, 3, then three x, y pairs.
        for (int triangle = 0; triangle < count / 8; ++triangle)
        {
            for (int corner = triangle * 8 + 2; corner < triangle * 8 + 8; corner += 2)
            {
                float x = feedback.get(corner);
                float y = feedback.get(corner + 1);

                // The first four triangles are the front and back faces, and they grow the
                // bounding box of x and y. Every later corner must fall inside that box, give or
                // take 0.01 for rounding.
                if (triangle < 4)
                {
                    faces = new float[] {Math.min(faces[0], x), Math.min(faces[1], y), Math.max(faces[2], x), Math.max(faces[3], y)};
                }
                else
                {
                    assertTrue(x > faces[0] - 0.01F && y > faces[1] - 0.01F && x < faces[2] + 0.01F && y < faces[3] + 0.01F);
                }
            }
        }
    }

    @Test
    public void emptyHandIsLitByTheWorldAtThePlayersBlock()
    {
        // The player floors to block (1, 2, -1), where brightness 0.25 is set. Every other
        // position reads 1.0, so the expected grey proves that this block was sampled.
        this.client.thePlayer.posX = 1.5D;
        this.client.thePlayer.posY = 2.5D;
        this.client.thePlayer.posZ = -0.5D;
        this.client.theWorld.setLightBrightness(1, 2, -1, 0.25F);
        assertEquals(this.texture(this.client.thePlayer.getEntityTexture()), this.shownTexture());
        float[] colour = new float[4];
        GL11.glGetFloatv(GL11.GL_CURRENT_COLOR, colour);
        assertArrayEquals(new float[] {0.25F, 0.25F, 0.25F, 1.0F}, colour, 0.001F);
        assertFalse(GL11.glIsEnabled(GL11.GL_LIGHTING));
    }

    @Test
    public void equipSwapsStacksOnceTheOldOneIsLowered()
    {
        this.client.thePlayer.inventory.selectedStack = new ItemStack(256, 0);
        this.renderer.updateEquippedItem();
        // With item 256 selected, the first update already shows the item atlas; the next three
        // updates let the equip settle.
        assertEquals(this.texture("/gui/items.png"), this.shownTexture());

        for (int tick = 0; tick < 3; ++tick)
        {
            this.renderer.updateEquippedItem();
        }

        this.client.thePlayer.inventory.selectedStack = new ItemStack(1, 0);
        // After the switch to stone, the old item still shows for two updates, and the terrain
        // atlas appears on the third.
        String[] shown = {"/gui/items.png", "/gui/items.png", "/terrain.png"};

        for (String name : shown)
        {
            this.renderer.updateEquippedItem();
            assertEquals(this.texture(name), this.shownTexture());
        }
    }

    @Test
    public void burningDrawsTheFireOverlay()
    {
        // Any fire above zero marks the player as burning.
        this.client.thePlayer.fire = 1;
        this.renderer.renderOverlays(1.0F);
        assertTrue(this.drawn());
    }

    @Test
    public void insideAStoneBlockTheScreenShowsItsSideTileDarkened()
    {
        // The stone's side tile is red, written as the game writes animated tiles; the rest is white.
        ByteBuffer red = BufferUtils.createByteBuffer(256 * 256 * 4);

        while (red.hasRemaining())
        {
            // ByteBuffer is big-endian by default, so 0xFF0000FF writes the bytes 255, 0, 0, 255:
            // opaque red.
            red.putInt(0xFF0000FF);
        }

        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.texture("/terrain.png"));
        int tile = STONE.blockIndexInTexture;
        // Tile 1 lies at x 256, y 0 in the 4096-pixel atlas, since 1 % 16 * 256 is 256 and 1 / 16
        // is 0. flip() rewinds the buffer so the upload reads it from the start.
        GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, tile % 16 * 256, tile / 16 * 256, 256, 256, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, red.flip());
        // A fresh player stands at 0, 0, 0, so stone is the block it is inside.
        this.client.theWorld.setBlockId(0, 0, 0, 1);
        this.client.thePlayer.insideOpaqueBlock = true;
        this.renderer.renderOverlays(1.0F);
        ByteBuffer pixels = pixels();
        // The centre pixel (32, 32) starts at byte (32 * 64 + 32) * 4 = 8320.
        int centre = (SIZE / 2 * SIZE + SIZE / 2) * 4;
        // Red between 17 and 31 out of 255 means the red tile was drawn strongly darkened. Zero
        // green and blue show that the tile, not white, was sampled.
        assertTrue((pixels.get(centre) & 255) > 16 && (pixels.get(centre) & 255) < 32);
        assertEquals(0, pixels.get(centre + 1));
        assertEquals(0, pixels.get(centre + 2));
    }

    @Test
    public void insideAPositionWithNoBlockNothingIsDrawn()
    {
        // No block was set, so getBlockId gives 0 at the player's position, and the overlay must
        // draw nothing.
        this.client.thePlayer.insideOpaqueBlock = true;
        this.renderer.renderOverlays(1.0F);
        assertFalse(this.drawn());
    }

    @Test
    public void inWaterTheWaterTextureIsBound()
    {
        this.client.thePlayer.insideMaterial = Material.water;
        this.renderer.renderOverlays(1.0F);
        assertEquals(this.texture("/water.png"), GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D));
        assertTrue(GL11.glIsEnabled(GL11.GL_ALPHA_TEST));
    }
}
