/*
 * Defers attaching squareEditor to secondImage by posting it to that view's queue.
 */
package naveen.LovelyRose.activities.tools

suspend fun BlurSquareToolActivity.blurSquareToolPostCoroutine() {
    binding!!.secondImage.post {
        squareEditor!!.attachTo(binding!!.secondImage)
    }
}
