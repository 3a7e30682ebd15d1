/*
 * Draws the first-person view: the held item or bare hand, plus full-screen fire, suffocation and
 * water overlays. updateEquippedItem runs once per tick and moves equipProgress towards 0 or 1.
 * renderItemInHand blends the previous and current progress with partialTicks to lower and raise
 * the item between ticks. heldItem is only replaced while progress is below 0.1, so a new item is
 * swapped in while lowered and then raised again. renderItem draws either a 3D block through
 * RenderBlocks or a flat icon given thickness by edge slices.
 */
package unnamed;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class ItemRenderer
{
    private Minecraft minecraft;
    /**
     * Stack being drawn; it lags the inventory selection until the lowering animation reaches
     * below 0.1.
     */
    private ItemStack heldItem = null;
    /**
     * 0 means fully lowered, 1 fully raised; prevEquipProgress holds the value from the previous
     * tick for interpolation.
     */
    private float equipProgress = 0.0F;
    private float prevEquipProgress = 0.0F;
    private RenderBlocks blockRenderer = new RenderBlocks();

    public ItemRenderer(Minecraft minecraft)
    {
        this.minecraft = minecraft;
    }

    /**
     * Block IDs below 256 whose render type counts as 3D are drawn as a block; all other items
     * become an extruded icon from terrain.png (IDs below 256) or /gui/items.png. The matrix push
     * and pop keep all transforms local to this call.
     */
    public void renderItem(ItemStack itemStack)
    {
        GL11.glPushMatrix();

        if (itemStack.itemID < 256 && RenderBlocks.renderItemIn3d(Block.blocksList[itemStack.itemID].getRenderType()))
        {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.renderEngine.getTexture("/terrain.png"));
            this.blockRenderer.renderBlockOnInventory(Block.blocksList[itemStack.itemID]);
        }
        else
        {
            if (itemStack.itemID < 256)
            {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.renderEngine.getTexture("/terrain.png"));
            }
            else
            {
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.renderEngine.getTexture("/gui/items.png"));
            }

            Tessellator tessellator = Tessellator.instance;
            // The icon index picks a 16-pixel cell in a 16×16 grid on a 256-pixel atlas; e.g.
            // index 33 is column 1, row 2, giving U 0.0625–0.125 and V 0.125–0.1875.
            float minU = (itemStack.getIconIndex() % 16 * 16) / 256.0F;
            float maxU = (itemStack.getIconIndex() % 16 * 16 + 16) / 256.0F;
            float minV = (itemStack.getIconIndex() / 16 * 16) / 256.0F;
            float maxV = (itemStack.getIconIndex() / 16 * 16 + 16) / 256.0F;
            float width = 1.0F;
            float offsetX = 0.0F;
            float offsetY = 0.3F;
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glTranslatef(-offsetX, -offsetY, 0.0F);
            float scale = 1.5F;
            GL11.glScalef(scale, scale, scale);
            GL11.glRotatef(50.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(335.0F, 0.0F, 0.0F, 1.0F);
            GL11.glTranslatef(-0.9375F, -0.0625F, 0.0F);
            float thickness = 0.0625F;
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 0.0F, 1.0F);
            // Front face at z = 0; U runs from maxU at x = 0 to minU at x = width, so the icon is
            // mirrored horizontally on the quad.
            tessellator.addVertexWithUV(0.0D, 0.0D, 0.0D, (double)maxU, (double)maxV);
            tessellator.addVertexWithUV((double)width, 0.0D, 0.0D, (double)minU, (double)maxV);
            tessellator.addVertexWithUV((double)width, 1.0D, 0.0D, (double)minU, (double)minV);
            tessellator.addVertexWithUV(0.0D, 1.0D, 0.0D, (double)maxU, (double)minV);
            tessellator.draw();
            // Back face one thickness behind, with vertex order reversed so it faces −Z.
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, 0.0F, -1.0F);
            tessellator.addVertexWithUV(0.0D, 1.0D, (double)(0.0F - thickness), (double)maxU, (double)minV);
            tessellator.addVertexWithUV((double)width, 1.0D, (double)(0.0F - thickness), (double)minU, (double)minV);
            tessellator.addVertexWithUV((double)width, 0.0D, (double)(0.0F - thickness), (double)minU, (double)maxV);
            tessellator.addVertexWithUV(0.0D, 0.0D, (double)(0.0F - thickness), (double)maxU, (double)maxV);
            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(-1.0F, 0.0F, 0.0F);
            int slice;
            float fraction;
            float texCoord;

            // The item's edges are drawn as one thin quad per texel column and row
            for (slice = 0; slice < 256; ++slice)
            {
                fraction = slice / 256.0F;
                // The coordinate steps from maxU towards minU by 1/256 of the cell per slice and
                // is pulled down by a tiny constant (2^-17).
                texCoord = maxU + (minU - maxU) * fraction - 7.629395E-6F;
                float posX = width * fraction;
                tessellator.addVertexWithUV((double)posX, 0.0D, (double)(0.0F - thickness), (double)texCoord, (double)maxV);
                tessellator.addVertexWithUV((double)posX, 0.0D, 0.0D, (double)texCoord, (double)maxV);
                tessellator.addVertexWithUV((double)posX, 1.0D, 0.0D, (double)texCoord, (double)minV);
                tessellator.addVertexWithUV((double)posX, 1.0D, (double)(0.0F - thickness), (double)texCoord, (double)minV);
            }

            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(1.0F, 0.0F, 0.0F);

            for (slice = 0; slice < 256; ++slice)
            {
                fraction = slice / 256.0F;
                texCoord = maxU + (minU - maxU) * fraction - 7.629395E-6F;
                // The +0.00390625 offset places the right-facing slices one 256th further along X
                // than the left-facing ones; the width of one texel column.
                float posX = width * fraction + 0.00390625F;
                tessellator.addVertexWithUV((double)posX, 1.0D, (double)(0.0F - thickness), (double)texCoord, (double)minV);
                tessellator.addVertexWithUV((double)posX, 1.0D, 0.0D, (double)texCoord, (double)minV);
                tessellator.addVertexWithUV((double)posX, 0.0D, 0.0D, (double)texCoord, (double)maxV);
                tessellator.addVertexWithUV((double)posX, 0.0D, (double)(0.0F - thickness), (double)texCoord, (double)maxV);
            }

            tessellator.draw();
            tessellator.startDrawingQuads();
            // Top- and bottom-facing slices step along Y instead, with V varying per slice and U
            // covering the full cell.
            tessellator.setNormal(0.0F, 1.0F, 0.0F);

            for (slice = 0; slice < 256; ++slice)
            {
                fraction = slice / 256.0F;
                texCoord = maxV + (minV - maxV) * fraction - 7.629395E-6F;
                float posY = width * fraction;
                tessellator.addVertexWithUV(0.0D, (double)posY, 0.0D, (double)maxU, (double)texCoord);
                tessellator.addVertexWithUV((double)width, (double)posY, 0.0D, (double)minU, (double)texCoord);
                tessellator.addVertexWithUV((double)width, (double)posY, (double)(0.0F - thickness), (double)minU, (double)texCoord);
                tessellator.addVertexWithUV(0.0D, (double)posY, (double)(0.0F - thickness), (double)maxU, (double)texCoord);
            }

            tessellator.draw();
            tessellator.startDrawingQuads();
            tessellator.setNormal(0.0F, -1.0F, 0.0F);

            for (slice = 0; slice < 256; ++slice)
            {
                fraction = slice / 256.0F;
                texCoord = maxV + (minV - maxV) * fraction - 7.629395E-6F;
                float posY = width * fraction;
                tessellator.addVertexWithUV((double)width, (double)posY, 0.0D, (double)minU, (double)texCoord);
                tessellator.addVertexWithUV(0.0D, (double)posY, 0.0D, (double)maxU, (double)texCoord);
                tessellator.addVertexWithUV(0.0D, (double)posY, (double)(0.0F - thickness), (double)maxU, (double)texCoord);
                tessellator.addVertexWithUV((double)width, (double)posY, (double)(0.0F - thickness), (double)minU, (double)texCoord);
            }

            tessellator.draw();
            // Undoes the enable made before glScalef; rescaling keeps lighting normals unit length
            // under the 1.5 scale.
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        }

        GL11.glPopMatrix();
    }

    public void renderItemInHand(float partialTicks)
    {
        // Interpolated equip height; e.g. prev 0.6, current 1.0 and partialTicks 0.5 give 0.8, so
        // the item sits (1 − 0.8) × 0.6 = 0.12 lower.
        float equip = this.prevEquipProgress + (this.equipProgress - this.prevEquipProgress) * partialTicks;
        EntityPlayerSP player = this.minecraft.thePlayer;
        GL11.glPushMatrix();
        // The interpolated pitch and yaw rotation is active only while lighting is enabled, and
        // the pop then removes it from the matrix again.
        GL11.glRotatef(player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks, 0.0F, 1.0F, 0.0F);
        RenderHelper.enableStandardItemLighting();
        GL11.glPopMatrix();
        // Light level at the block containing the player, used as a grey tint for the item or
        // hand.
        float brightness = this.minecraft.theWorld.getLightBrightness(MathHelper.floor(player.posX), MathHelper.floor(player.posY), MathHelper.floor(player.posZ));
        GL11.glColor4f(brightness, brightness, brightness, 1.0F);

        if (this.heldItem != null)
        {
            GL11.glPushMatrix();
            float offsetScale = 0.8F;
            float swing = player.getSwingProgress(partialTicks);
            float swingSin = MathHelper.sin(swing * 3.1415927F);
            // Swing sway: for swing 0.25, sqrt is 0.5, so x = −sin(π/2) × 0.4 = −0.4, y = sin(π) ×
            // 0.2 ≈ 0 and z = −sin(π/4) × 0.2 ≈ −0.141.
            GL11.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F) * 0.4F, MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F * 2.0F) * 0.2F, -swingSin * 0.2F);
            GL11.glTranslatef(0.7F * offsetScale, -0.65F * offsetScale - (1.0F - equip) * 0.6F, -0.9F * offsetScale);
            GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            // Re-reads the same swing value; swingSin is now based on swing², so the yaw tilt
            // builds up later in the swing than the roll and pitch.
            swing = player.getSwingProgress(partialTicks);
            swingSin = MathHelper.sin(swing * swing * 3.1415927F);
            float swingRootSin = MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F);
            GL11.glRotatef(-swingSin * 20.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-swingRootSin * 20.0F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(-swingRootSin * 80.0F, 1.0F, 0.0F, 0.0F);
            float itemScale = 0.4F;
            // Shrinks whatever renderItem draws to 40% of its size.
            GL11.glScalef(itemScale, itemScale, itemScale);
            this.renderItem(this.heldItem);
            GL11.glPopMatrix();
        }
        else
        {
            GL11.glPushMatrix();
            float offsetScale = 0.8F;
            float swing = player.getSwingProgress(partialTicks);
            float swingSin = MathHelper.sin(swing * 3.1415927F);
            GL11.glTranslatef(-MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F) * 0.3F, MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F * 2.0F) * 0.4F, -swingSin * 0.4F);
            GL11.glTranslatef(0.8F * offsetScale, -0.75F * offsetScale - (1.0F - equip) * 0.6F, -0.9F * offsetScale);
            GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            swing = player.getSwingProgress(partialTicks);
            swingSin = MathHelper.sin(swing * swing * 3.1415927F);
            float swingRootSin = MathHelper.sin(MathHelper.sqrt(swing) * 3.1415927F);
            // The empty hand sweeps in yaw and roll rather than pitching down like an item.
            GL11.glRotatef(swingRootSin * 70.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-swingSin * 20.0F, 0.0F, 0.0F, 1.0F);
            // Binds the texture the render engine returns for the player's skin URL, with the
            // entity texture passed as the other argument, before the arm model is drawn.
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.renderEngine.getTextureForDownloadableImage(this.minecraft.thePlayer.skinUrl, this.minecraft.thePlayer.getEntityTexture()));
            GL11.glTranslatef(-1.0F, 3.6F, 3.5F);
            GL11.glRotatef(120.0F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(200.0F, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
            GL11.glScalef(1.0F, 1.0F, 1.0F);
            GL11.glTranslatef(5.6F, 0.0F, 0.0F);
            // Relies on the player's registered render object being a RenderPlayer; any other type
            // fails the cast.
            RenderPlayer renderPlayer = (RenderPlayer)RenderManager.instance.getEntityRenderObject(this.minecraft.thePlayer);
            float handScale = 1.0F;
            GL11.glScalef(handScale, handScale, handScale);
            renderPlayer.drawFirstPersonHand();
            GL11.glPopMatrix();
        }

        // Both branches enabled rescaling, and the lighting switched on above is switched off here
        // as well.
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.disableStandardItemLighting();
    }

    /**
     * Each overlay is checked on its own, so fire, suffocation and water can stack, drawn in that
     * order. Alpha testing is off so nearly transparent texels still draw, and it is turned back
     * on at the end.
     */
    public void renderOverlays(float partialTicks)
    {
        GL11.glDisable(GL11.GL_ALPHA_TEST);

        if (this.minecraft.thePlayer.fire > 0)
        {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.renderEngine.getTexture("/terrain.png"));
            this.renderFireOverlay(partialTicks);
        }

        if (this.minecraft.thePlayer.isEntityInsideOpaqueBlock())
        {
            int x = MathHelper.floor(this.minecraft.thePlayer.posX);
            int y = MathHelper.floor(this.minecraft.thePlayer.posY);
            int z = MathHelper.floor(this.minecraft.thePlayer.posZ);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.renderEngine.getTexture("/terrain.png"));
            int blockId = this.minecraft.theWorld.getBlockId(x, y, z);

            // Skipped when blocksList has no entry for the block ID at the player's position.
            if (Block.blocksList[blockId] != null)
            {
                // Uses the block's side-2 texture for the suffocation view.
                this.renderSuffocationOverlay(partialTicks, Block.blocksList[blockId].getBlockTextureFromSide(2));
            }
        }

        if (this.minecraft.thePlayer.isInsideOfMaterial(Material.water))
        {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.renderEngine.getTexture("/water.png"));
            this.renderWaterOverlay(partialTicks);
        }

        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    private void renderSuffocationOverlay(float partialTicks, int textureIndex)
    {
        Tessellator tessellator = Tessellator.instance;
        this.minecraft.thePlayer.getEntityBrightness(partialTicks);
        float shade = 0.1F;
        GL11.glColor4f(shade, shade, shade, 0.5F);
        GL11.glPushMatrix();
        float left = -1.0F;
        float right = 1.0F;
        float bottom = -1.0F;
        float top = 1.0F;
        float depth = -0.5F;
        // Widens the UV range by 2 texels (2/256) on each side; e.g. index 1 gives minU = 16/256 −
        // 0.0078125 = 0.0546875.
        float margin = 0.0078125F;
        float minU = (textureIndex % 16 * 16) / 256.0F - margin;
        float maxU = (textureIndex % 16 * 16 + 15.99F) / 256.0F + margin;
        float minV = (textureIndex / 16 * 16) / 256.0F - margin;
        float maxV = (textureIndex / 16 * 16 + 15.99F) / 256.0F + margin;
        tessellator.startDrawingQuads();
        // A quad from −1 to 1 at depth −0.5, drawn in the current matrix, with the same mirrored U
        // as the item faces.
        tessellator.addVertexWithUV((double)left, (double)bottom, (double)depth, (double)maxU, (double)maxV);
        tessellator.addVertexWithUV((double)right, (double)bottom, (double)depth, (double)minU, (double)maxV);
        tessellator.addVertexWithUV((double)right, (double)top, (double)depth, (double)minU, (double)minV);
        tessellator.addVertexWithUV((double)left, (double)top, (double)depth, (double)maxU, (double)minV);
        tessellator.draw();
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private void renderWaterOverlay(float partialTicks)
    {
        Tessellator tessellator = Tessellator.instance;
        float brightness = this.minecraft.thePlayer.getEntityBrightness(partialTicks);
        GL11.glColor4f(brightness, brightness, brightness, 0.5F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glPushMatrix();
        // The UV span of 4 repeats the water texture four times across the quad.
        float textureScale = 4.0F;
        float left = -1.0F;
        float right = 1.0F;
        float bottom = -1.0F;
        float top = 1.0F;
        float depth = -0.5F;
        // The texture slides as the player turns; e.g. yaw 90 gives uOffset = −1.40625.
        float uOffset = -this.minecraft.thePlayer.rotationYaw / 64.0F;
        float vOffset = this.minecraft.thePlayer.rotationPitch / 64.0F;
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV((double)left, (double)bottom, (double)depth, (double)(textureScale + uOffset), (double)(textureScale + vOffset));
        tessellator.addVertexWithUV((double)right, (double)bottom, (double)depth, (double)(0.0F + uOffset), (double)(textureScale + vOffset));
        tessellator.addVertexWithUV((double)right, (double)top, (double)depth, (double)(0.0F + uOffset), (double)(0.0F + vOffset));
        tessellator.addVertexWithUV((double)left, (double)top, (double)depth, (double)(textureScale + uOffset), (double)(0.0F + vOffset));
        tessellator.draw();
        GL11.glPopMatrix();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
    }

    private void renderFireOverlay(float partialTicks)
    {
        Tessellator tessellator = Tessellator.instance;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.9F);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        float size = 1.0F;

        // Layer 0 uses the fire texture cell and layer 1 the cell 16 indices later, the atlas row
        // below, the same indices FireTextureFX is built with.
        for (int layer = 0; layer < 2; ++layer)
        {
            GL11.glPushMatrix();
            int textureIndex = Block.fire.blockIndexInTexture + layer * 16;
            // Low 4 bits select the column and bits 4–7 the row, each scaled to pixels; e.g. index
            // 31 gives texX 240 and texY 16.
            int texX = (textureIndex & 15) << 4;
            int texY = textureIndex & 240;
            float minU = texX / 256.0F;
            float maxU = (texX + 15.99F) / 256.0F;
            float minV = texY / 256.0F;
            float maxV = (texY + 15.99F) / 256.0F;
            float left = (0.0F - size) / 2.0F;
            float right = left + size;
            float bottom = 0.0F - size / 2.0F;
            float top = bottom + size;
            float depth = -0.5F;
            // Layer 0 moves +0.24 along X and turns −10°, and layer 1 moves −0.24 and turns +10°,
            // so the two flames sit on opposite sides and angle inward.
            GL11.glTranslatef(-(layer * 2 - 1) * 0.24F, -0.3F, 0.0F);
            GL11.glRotatef(layer * 2 * 10.0F - 10.0F, 0.0F, 1.0F, 0.0F);
            tessellator.startDrawingQuads();
            tessellator.addVertexWithUV((double)left, (double)bottom, (double)depth, (double)maxU, (double)maxV);
            tessellator.addVertexWithUV((double)right, (double)bottom, (double)depth, (double)minU, (double)maxV);
            tessellator.addVertexWithUV((double)right, (double)top, (double)depth, (double)minU, (double)minV);
            tessellator.addVertexWithUV((double)left, (double)top, (double)depth, (double)maxU, (double)minV);
            tessellator.draw();
            GL11.glPopMatrix();
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(GL11.GL_BLEND);
    }

    /**
     * Once per tick, equipProgress moves at most 0.4 towards 1 while the current stack is the same
     * object as heldItem, and towards 0 otherwise. The comparison is by reference, so a different
     * stack object lowers the item even if it holds the same item, and two nulls count as equal.
     * After a change, 1.0 → 0.6 → 0.2 → 0.0; at 0.0 the new stack is taken, and later ticks raise
     * it 0.4, 0.8, 1.0.
     */
    public void updateEquippedItem()
    {
        this.prevEquipProgress = this.equipProgress;
        ItemStack currentItem = this.minecraft.thePlayer.inventory.getCurrentItem();
        float maxStep = 0.4F;
        float target = currentItem == this.heldItem ? 1.0F : 0.0F;
        float step = target - this.equipProgress;

        if (step < -maxStep)
        {
            step = -maxStep;
        }

        if (step > maxStep)
        {
            step = maxStep;
        }

        this.equipProgress += step;

        if (this.equipProgress < 0.1F)
        {
            this.heldItem = currentItem;
        }
    }

    /**
     * Drops progress straight to 0 without touching prevEquipProgress, so the next frames blend
     * down from the old height; the next updateEquippedItem then swaps a changed stack at once,
     * since progress is below 0.1.
     */
    public void resetEquipProgress()
    {
        this.equipProgress = 0.0F;
    }

    /**
     * Same effect as resetEquipProgress: progress becomes 0 and the next tick takes or re-raises
     * the current stack.
     */
    public void clearEquipProgress()
    {
        this.equipProgress = 0.0F;
    }
}
