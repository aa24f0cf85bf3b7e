/*
 * Holds a mutable integer icon value and a text label.
 */
package naveen.LovelyRose.model

class AdjustmentModel(var icon: Int, var text: String)
