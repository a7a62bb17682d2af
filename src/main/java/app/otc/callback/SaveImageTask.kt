/*
 * Downloads the activity's image URL, saves it as a JPEG, registers it with the media store and
 * reports progress through the activity's handler. The handler receives successWhat first, then
 * errorWhat if the download or media-store insert fails, or what 0 after the scan broadcast.
 */
package app.otc.callback

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.garvarex.exchange.otc.activity.ShowImageActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class SaveImageTask(val owner: ShowImageActivity.SaveImageListener.SaveAction) : Runnable {
    override fun run() {
        val detail = owner.detail
        val activity = detail.activity
        // Sent before any download work starts, so the handler receives successWhat even on runs
        // that later fail.
        activity.handler.obtainMessage(activity.successWhat).sendToTarget()
        var bitmap: Bitmap? = null
        try {
            val connection = URL(activity.imageUrl).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            // decodeStream returns null for data it cannot decode, which joins the exception cases
            // in the null check below.
            bitmap = BitmapFactory.decodeStream(connection.inputStream)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (bitmap == null) {
            // Download failed: report the error instead of crashing
            activity.handler.obtainMessage(activity.errorWhat).sendToTarget()
            return
        } else {
            val context = activity.context
            val path = m2.a.a.a.g.f.l(context, Environment.DIRECTORY_PICTURES)
            val appDir = File(path)
            if (!appDir.exists()) {
                // mkdir creates only the last directory level.
                appDir.mkdir()
            }
            // A millisecond timestamp name, so repeated saves do not overwrite each other unless
            // they fall in the same millisecond.
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            val file = File(appDir, fileName)
            try {
                val fos = FileOutputStream(file)
                // 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.absolutePath, fileName, null as String?)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                activity.handler.obtainMessage(activity.errorWhat).sendToTarget()
                return
            }
            // This broadcast asks the media scanner to index the new file so galleries can list
            // it.
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            intent.data = Uri.fromFile(file)
            context.sendBroadcast(intent)
            activity.handler.obtainMessage(0).sendToTarget()
        }
    }
}
