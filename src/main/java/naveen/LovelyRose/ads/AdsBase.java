package naveen.LovelyRose.ads;

/**
 * Empty abstract class that declares no fields, methods or constructors.
 */
public abstract class AdsBase {}
