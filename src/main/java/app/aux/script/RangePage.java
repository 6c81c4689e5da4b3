package app.aux.script;

/**
 * One skill-range oval: sizes and centre as fractions of the screen, color as an index.
 */
public class RangePage {
    public final int index;
    public final double width;
    public final double height;
    public final double topDown;
    public final double leftRight;
    public final int color;

    public RangePage(int index, double width, double height, double topDown, double leftRight, int color) {
        this.index = index;
        this.width = width;
        this.height = height;
        this.topDown = topDown;
        this.leftRight = leftRight;
        this.color = color;
    }
}
