package unnamed;

// Plain stand-in for the game's class of this name: a block's stack takes the block's texture
// index, an item's the icon index it is given.
public class ItemStack
{
    public int itemID;
    private final int itemIconIndex;

    public ItemStack(int itemID, int itemIconIndex)
    {
        this.itemID = itemID;
        this.itemIconIndex = itemIconIndex;
    }

    public int getIconIndex()
    {
        return this.itemID < 256 ? Block.blocksList[this.itemID].blockIndexInTexture : this.itemIconIndex;
    }
}
