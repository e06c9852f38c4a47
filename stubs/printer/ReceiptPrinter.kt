/*
 * Stand-in for the terminal's thermal receipt printer (58 mm, 384 dots a line): it lays each printed
 * line out in a monospaced font onto a bitmap strip, feeds the paper and adds the strip to its
 * paper roll. It has paper unless told otherwise, like a device whose cover is closed on a roll.
 */
package printer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface

class ReceiptPrinter {
    /** False when the roll is out: printing then fails, as on the device. */
    var hasPaper = true

    /** Each printed job, as the bitmap the print head burnt. */
    val roll = mutableListOf<Bitmap>()

    /** The text of each printed job, line by line, as the bitmap was laid out from it. */
    val printedText = mutableListOf<List<String>>()

    class PrinterException(message: String) : Exception(message)

    @Synchronized
    fun print(lines: List<String>): Bitmap {
        if (!hasPaper) throw PrinterException("out of paper")
        val paint = Paint().apply {
            typeface = Typeface.MONOSPACE
            textSize = TEXT_SIZE
            color = Color.BLACK
            isAntiAlias = false
        }
        val wrapped = lines.flatMap { line -> if (line.isEmpty()) listOf("") else line.chunked(COLUMNS) }
        val lineHeight = (TEXT_SIZE * 1.25f).toInt()
        val bitmap = Bitmap.createBitmap(WIDTH, lineHeight * wrapped.size + FEED, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        wrapped.forEachIndexed { index, line -> canvas.drawText(line, 0f, (index + 1) * lineHeight - 4f, paint) }
        roll += bitmap
        printedText += wrapped
        return bitmap
    }

    companion object {
        const val WIDTH = 384
        const val COLUMNS = 32
        private const val TEXT_SIZE = 20f
        private const val FEED = 48

        /** The printer built into the terminal. */
        @JvmStatic
        val device = ReceiptPrinter()
    }
}
