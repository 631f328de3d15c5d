package zenvolor;

public class MathUtils {

    /**
     * Example: clamp(5, 0, 3) is 3 and clamp(-2, 0, 3) is 0.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }


    /**
     * NaN is returned unchanged because both comparisons are false.
     */
    static float clampFloat(float value, float min, float max)
    {

        return value < min ? min : value > max ? max : value;

    }
}
