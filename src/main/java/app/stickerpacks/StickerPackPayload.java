package app.stickerpacks;

/** The pack of an add button: first is its identifier, second its name. */
public final class StickerPackPayload {
    /**
     * Identifier first, then name, in that order.
     */
    public final String first;
    public final String second;

    public StickerPackPayload(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
