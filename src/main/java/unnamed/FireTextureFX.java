/*
 * Animates a fire texture by diffusing a heat field and turning it into RGBA pixels. Each tick()
 * blurs currentHeat into nextHeat, reseeds the last row with random heat, and then swaps the two
 * arrays so the new field becomes current. Only the first 256 of the 260 rows are turned into
 * pixels, so the four extra rows stay hidden while they feed heat upward. The colour ramp runs
 * from dark transparent red up to opaque yellow-white.
 */
package unnamed;

public class FireTextureFX extends TextureFX
{
    /**
     * Indexed as 256 wide by 260 high.
     */
    protected float[] currentHeat = new float[256 * 260];
    /**
     * Write target for each tick; it is swapped with currentHeat, so both arrays keep their size
     * and trade roles every tick.
     */
    protected float[] nextHeat = new float[256 * 260];

    public FireTextureFX(int layer)
    {
        super(Block.fire.blockIndexInTexture + layer * 16);
    }

    @Override
    public void tick()
    {
        // Heat rises from a randomly seeded bottom row and is averaged with its neighbours
        for (int x = 0; x < 256; ++x)
        {
            for (int y = 0; y < 260; ++y)
            {
                // The cell below gets weight 18, and the six-sample loop adds one to weight per
                // sample, so the divisor always ends as 24 × 1.005 = 24.12. Samples outside the
                // grid still add to weight but add no heat, so the side columns cool faster.
                int weight = 18;
                float heat = this.currentHeat[x + (y + 1) % 260 * 256] * weight;

                for (int sampleX = x - 1; sampleX <= x + 1; ++sampleX)
                {
                    for (int sampleY = y; sampleY <= y + 1; ++sampleY)
                    {
                        if (sampleX >= 0 && sampleY >= 0 && sampleX < 256 && sampleY < 260)
                        {
                            heat += this.currentHeat[sampleX + sampleY * 256];
                        }

                        ++weight;
                    }
                }

                this.nextHeat[x + y * 256] = heat / (weight * 1.005F);

                if (y >= 259)
                {
                    this.nextHeat[x + y * 256] = (float)(Math.random() * Math.random() * Math.random() * 4.0D + Math.random() * 0.1F + 0.2F);
                }
            }
        }

        float[] swap = this.nextHeat;
        this.nextHeat = this.currentHeat;
        this.currentHeat = swap;

        // 65536 = 256 × 256, the visible rows only.
        for (int pixel = 0; pixel < 65536; ++pixel)
        {
            float heat = this.currentHeat[pixel] * 1.8F;

            if (heat > 1.0F)
            {
                heat = 1.0F;
            }

            if (heat < 0.0F)
            {
                heat = 0.0F;
            }

            int red = (int)(heat * 155.0F + 100.0F);
            int green = (int)(heat * heat * 255.0F);
            int blue = (int)(heat * heat * heat * heat * heat * heat * heat * heat * heat * heat * 255.0F);
            int alpha = 255;

            // The cutoff applies after the ×1.8 scaling, so raw heat below about 0.278 is fully
            // transparent; e.g. raw 0.5 → 0.9 → RGB (239, 206, 88), opaque.
            if (heat < 0.5F)
            {
                alpha = 0;
            }

            if (this.anaglyphEnabled)
            {
                // Grey and red-cyan mixes of the colour, used when anaglyph mode is on.
                int anaglyphRed = (red * 30 + green * 59 + blue * 11) / 100;
                int anaglyphGreen = (red * 30 + green * 70) / 100;
                int anaglyphBlue = (red * 30 + blue * 70) / 100;
                red = anaglyphRed;
                green = anaglyphGreen;
                blue = anaglyphBlue;
            }

            this.imageData[pixel * 4 + 0] = (byte)red;
            this.imageData[pixel * 4 + 1] = (byte)green;
            this.imageData[pixel * 4 + 2] = (byte)blue;
            this.imageData[pixel * 4 + 3] = (byte)alpha;
        }
    }
}
