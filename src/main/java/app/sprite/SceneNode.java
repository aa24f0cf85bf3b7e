package app.sprite;

/**
 * A rectangle in scene pixels (origin top-left, y down): x/y is the top-left corner. Used for the screen bounds
 * (FloatUtils.getScreenSize) and as the base of everything drawn.
 */
public class SceneNode {
    /**
     * Scene pixels; width and height are not checked, so the right and bottom edges may lie left
     * of or above x and y.
     */
    public double x;
    public double y;
    public double width;
    public double height;

    public SceneNode() {
    }

    public SceneNode(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getLeft() {
        return x;
    }

    public double getTop() {
        return y;
    }

    public double getRight() {
        return x + width;
    }

    public double getBottom() {
        return y + height;
    }

    /**
     * For x 10 and width 30 this is 25.
     */
    public double getCenterX() {
        return x + width / 2;
    }

    public double getCenterY() {
        return y + height / 2;
    }
}
