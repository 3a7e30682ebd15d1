/*
 * Checks FireTextureFX's 256 by 256 RGBA tile after twenty ticks. Both layers must leave the top
 * row transparent, over half the bottom row opaque and some reddish pixels; anaglyph mode must
 * leave no opaque pixel redder than green. The helper scans every pixel and also asserts that each
 * alpha is fully on or off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FireTextureFXTest
{
    // Counts opaque pixels whose red is above their green, after checking every alpha is 0 or 255.
    private static int redderThanGreen(FireTextureFX fire)
    {
        int count = 0;

        // 65536 is 256 by 256 pixels, four bytes each in R, G, B, A order, so pixel 1's alpha is
        // byte 7.
        for (int pixel = 0; pixel < 65536; ++pixel)
        {
            int alpha = fire.imageData[pixel * 4 + 3] & 255;
            assertTrue(alpha == 0 || alpha == 255);

            if (alpha == 255 && (fire.imageData[pixel * 4] & 255) > (fire.imageData[pixel * 4 + 1] & 255))
            {
                ++count;
            }
        }

        return count;
    }

    @Test
    public void ticksFillFlamesRisingFromTheBottom()
    {
        for (int layer = 0; layer < 2; ++layer)
        {
            FireTextureFX fire = new FireTextureFX(layer);

            for (int tick = 0; tick < 20; ++tick)
            {
                fire.tick();
            }

            int bottomOpaque = 0;

            for (int x = 0; x < 256; ++x)
            {
                // Row 255 starts at pixel 65280; comparing against (byte)255 works because a full
                // alpha is stored as the signed byte -1.
                bottomOpaque += fire.imageData[(255 * 256 + x) * 4 + 3] == (byte)255 ? 1 : 0;
                assertEquals(0, fire.imageData[x * 4 + 3]);
            }

            assertTrue(bottomOpaque > 128);
            assertTrue(redderThanGreen(fire) > 0);
        }
    }

    @Test
    public void anaglyphKeepsRedAtOrBelowGreen()
    {
        FireTextureFX fire = new FireTextureFX(0);
        fire.anaglyphEnabled = true;

        for (int tick = 0; tick < 20; ++tick)
        {
            fire.tick();
        }

        assertEquals(0, redderThanGreen(fire));
    }
}
