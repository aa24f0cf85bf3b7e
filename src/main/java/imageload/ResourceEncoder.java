/*
 * A file encoder that also picks an encode strategy from the options.
 */
package imageload;

public interface ResourceEncoder extends FileEncoder {
    int getEncodeStrategy(Options options);
}
