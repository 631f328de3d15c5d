/*
 * Click listener holding an address string and a Context. Each click parses the address as a Uri
 * and asks the system to view it.
 */
package zenvolor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "Update now" in the update dialog: opens the address the host gave for the update.
 */
public class PartyUpdateClickListener implements View.OnClickListener {
    final String partyUpdate;
    final Context context;

    public PartyUpdateClickListener(String partyUpdate, Context context) {
        this.partyUpdate = partyUpdate;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // If no installed app can handle the intent, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(partyUpdate)));
    }
}
