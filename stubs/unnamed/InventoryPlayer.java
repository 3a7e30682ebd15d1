package unnamed;

// Plain stand-in for the game's class of this name: holds the selected stack.
public class InventoryPlayer
{
    public ItemStack selectedStack;

    public ItemStack getCurrentItem()
    {
        return this.selectedStack;
    }
}
