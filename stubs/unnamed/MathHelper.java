package unnamed;

// Plain stand-in for the game's class of this name.
public class MathHelper
{
    public static int floor(double value)
    {
        return (int)Math.floor(value);
    }

    public static float sin(float value)
    {
        return (float)Math.sin(value);
    }

    public static float sqrt(float value)
    {
        return (float)Math.sqrt(value);
    }
}
