/*
 * Callers set these fields; getSwingProgress ignores partialTicks, where the game blends the
 * previous and current swing.
 */
package unnamed;

// Plain stand-in for the game's class of this name: answers from values its caller sets.
public class EntityPlayerSP
{
    public double posX;
    public double posY;
    public double posZ;
    public float rotationPitch;
    public float rotationYaw;
    public float prevRotationPitch;
    public float prevRotationYaw;
    public String skinUrl;
    public int fire;
    public InventoryPlayer inventory = new InventoryPlayer();
    public float swingProgress;
    public float brightness = 1.0F;
    public boolean insideOpaqueBlock;
    public Material insideMaterial;

    public float getSwingProgress(float partialTicks)
    {
        return this.swingProgress;
    }

    public String getEntityTexture()
    {
        return "/char.png";
    }

    public boolean isEntityInsideOpaqueBlock()
    {
        return this.insideOpaqueBlock;
    }

    public boolean isInsideOfMaterial(Material material)
    {
        return material == this.insideMaterial;
    }

    public float getEntityBrightness(float partialTicks)
    {
        return this.brightness;
    }
}
