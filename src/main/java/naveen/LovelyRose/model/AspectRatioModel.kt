/*
 * Passes width and height to AspectRatio and adds mutable unselected and selected item integers
 * and a name.
 */
package naveen.LovelyRose.model

import adjust.AspectRatio

class AspectRatioModel(width: Int, height: Int,
                       var unselectItem: Int,
                       var selectedItem: Int,
                       var name: String) : AspectRatio(width, height)
