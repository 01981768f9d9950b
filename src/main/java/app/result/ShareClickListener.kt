/*
 * Handles a tap on one of the result screen's share icons. Indices 0 to 3 call shareTo on the
 * owning holder with types 1 to 4, and any other index sends a plain-text ACTION_SEND to whatever
 * app the user picks, at most once per 2000 ms per holder.
 */
package app.result

import android.content.Intent
import android.os.SystemClock
import android.view.View
import app.util.AppContextProvider

class ShareClickListener(private val owner: ShareViewHolder, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {

     when(index){
         0 -> owner.shareTo(1)
         1 -> owner.shareTo(2)
         2 -> owner.shareTo(3)
         3 -> owner.shareTo(4)
         else -> {
             // The timestamp lives on the holder, so taps within two seconds of the last accepted
             // one are dropped without doing anything.
             if (SystemClock.elapsedRealtime() - owner.lastShareTime < 2000L) return
             owner.lastShareTime = SystemClock.elapsedRealtime()

             val sharetext =
                 "Hey check out my app at: https://play.google.com/store/apps/details?id=${AppContextProvider.get().packageName}"
             val intent = Intent(Intent.ACTION_SEND)
             intent.putExtra(
                 Intent.EXTRA_TEXT,
                 sharetext
             )
             intent.type = "text/plain"
             owner.fragment.requireActivity().startActivity(intent)
         }
     }


    }
}
