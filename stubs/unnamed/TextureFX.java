package unnamed;

// Plain stand-in for the game's class of this name: an animated 256 by 256 RGBA tile.
public class TextureFX
{
    public byte[] imageData = new byte[256 * 256 * 4];
    public int iconIndex;
    public boolean anaglyphEnabled;

    public TextureFX(int iconIndex)
    {
        this.iconIndex = iconIndex;
    }

    public void tick()
    {
    }
}
