/*
 * A mutable data class of five integers and a name, all with defaults, so it can be built with no
 * arguments and compared by value.
 */
package naveen.LovelyRose.model

data class BottomToolsModel (var image: Int = 0 ,
                             var icon: Int = 0 ,
                             var after: Int = 0,
                             var before: Int = 0,
                             var name: String = "",
                             var brief: Int = 0)
