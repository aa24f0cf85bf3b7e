package shapes

/** Marker of the clip-shape role merged into app.imaging.ImageCodec (its line path is ImageCodec.linePath). */
interface ClipShape
