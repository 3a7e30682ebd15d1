package unnamed;

// Plain stand-in for the game's class of this name: a block registers itself by id.
public class Block
{
    public static final Block[] blocksList = new Block[256];
    // The fire tiles, this one and the one below it, lie in the atlas.
    public static final Block fire = new Block(50, 200, 1);

    public int blockIndexInTexture;
    private final int renderType;

    public Block(int id, int blockIndexInTexture, int renderType)
    {
        blocksList[id] = this;
        this.blockIndexInTexture = blockIndexInTexture;
        this.renderType = renderType;
    }

    public int getRenderType()
    {
        return this.renderType;
    }

    public int getBlockTextureFromSide(int side)
    {
        return this.blockIndexInTexture;
    }
}
