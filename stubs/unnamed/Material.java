package unnamed;

// Plain stand-in for the game's class of this name.
public class Material
{
    public static final Material water = new Material();
}
