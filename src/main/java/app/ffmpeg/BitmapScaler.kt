package app.ffmpeg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import bd.AnalyticsLogger
import java.io.FileNotFoundException
import java.io.FileOutputStream

class BitmapScaler(
    private val inputPath : String,
    private val width : Int,
    private val height : Int,
    private val outputPath : String,
    ) {

    fun scale(){
        try {
            val bitmap : Bitmap = BitmapFactory.decodeFile(inputPath) ?: throw FileNotFoundException(inputPath)
            // The true flag smooths while scaling; the JPEG is written at quality 100, the
            // highest.
            FileOutputStream(outputPath).use { out ->
                Bitmap.createScaledBitmap(bitmap, width, height, true )
                    .compress(Bitmap.CompressFormat.JPEG,
                        100,
                        out)
            }
        } catch (ex : FileNotFoundException){
            // Reached when the output file cannot be opened; the error is logged, not rethrown.
            // A missing or undecodable input image ends here too.
            AnalyticsLogger.log("ERR_FileNotFound_in_CAC")
        }
    }
}
