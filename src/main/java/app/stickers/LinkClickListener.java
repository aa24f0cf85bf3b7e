/*
 * Turns a tap on a link into an outgoing intent. The constructor fixes the activity, the link text
 * and a mode. onClick builds either a mailto intent wrapped in a chooser (mode 0) or a view intent
 * (any other mode), starts it, and shows a short toast instead when no installed app can handle
 * it.
 */
package app.stickers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/** A link of the sticker pack info screen: mode 0 writes an e-mail to the address, mode 1 opens the web page. */
public final class LinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String link;
    public final int mode;

    public LinkClickListener(Activity activity, String link, int mode) {
        this.activity = activity;
        this.link = link;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (mode == 0) {
            // Uri.fromParts takes link as the mailto address and encodes it, so characters in the
            // address are not read as URI syntax.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", link, null));
            intent = Intent.createChooser(intent, activity.getString(naveen.LovelyRose.R.string.wall_send_email));
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, naveen.LovelyRose.R.string.wall_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
