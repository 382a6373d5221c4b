/*
 * Shows each navigation drawer entry as a row with its name and icon, and turns a tap into the
 * action that goes with the entry's type: starting an activity, opening a URL, writing an email,
 * or logging out and going back to HomeActivity. Every tap, whatever the type, also sends a
 * button_pressed analytics event labelled by the entry. The context must be an Activity, because
 * it is cast to one for inflation and analytics.
 */
package com.garlera.android.kartingtools.navigationdrawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.HomeActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;
import com.garlera.android.kartingtools.util.KinveyUtil;

import java.util.List;

public class NavigationDrawerAdapter extends ArrayAdapter<NavigationDrawerItem> {

    /**
     * Used to inflate rows, start intents and reach the Application; several places cast it to
     * Activity.
     */
    private Context context;
    private int layoutResourceId;
    /**
     * The same list handed to the ArrayAdapter superclass; getView reads entries from it by
     * position.
     */
    private List<NavigationDrawerItem> navigationDrawerItemList;

    public NavigationDrawerAdapter(Context context, int layoutResourceId, List<NavigationDrawerItem> navigationDrawerItemList) {
        super(context, layoutResourceId, navigationDrawerItemList);
        this.context = context;
        this.navigationDrawerItemList = navigationDrawerItemList;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView passes back recycled rows through convertView, so only a null one is inflated;
        // attachToRoot is false because the ListView adds the row itself.
        View row = convertView;
        if(row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }
        final NavigationDrawerItem navigationDrawerItem = navigationDrawerItemList.get(position);
        // The row layout must contain drawerItemName and drawerItemIcon; both are set again on
        // every call, so a recycled row shows the new entry instead of the old one.
        TextView drawerItemName = (TextView) row.findViewById(R.id.drawerItemName);
        ImageView drawerItemIcon = (ImageView) row.findViewById(R.id.drawerItemIcon);

        drawerItemName.setText(navigationDrawerItem.getName());
        drawerItemIcon.setImageDrawable(navigationDrawerItem.getDrawable());

        // A new listener is set on each bind and replaces any listener left on a recycled row, so
        // a tap always acts on the entry at this position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Send Intent if navigationDrawerItem is an activity
                if(navigationDrawerItem instanceof NavigationDrawerItemActivity) {
                    // The target class comes straight from the entry; for example, the unowned
                    // setups entry carries SetupsIntroActivity.
                    Class<? extends Activity> activityClass = ((NavigationDrawerItemActivity) navigationDrawerItem).getActivityClass();
                    Intent intent = new Intent(context, activityClass);
                    context.startActivity(intent);

                // Send Intent if navigationDrawerItem is a link
                } else if(navigationDrawerItem instanceof NavigationDrawerItemLink) {
                    // An implicit ACTION_VIEW intent, so the system picks an app that can open the
                    // URL.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(((NavigationDrawerItemLink) navigationDrawerItem).getUrl()));
                    context.startActivity(intent);

                // Send Intent if navigationDrawerItem contains a contact
                } else if(navigationDrawerItem instanceof NavigationDrawerItemContact) {
                    // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { ((NavigationDrawerItemContact) navigationDrawerItem).getEmail() });
                    context.startActivity(intent);

                // Logout and launch HomeActivity
                } else if(navigationDrawerItem instanceof NavigationDrawerItemLogout) {
                    // The logout runs in the background while HomeActivity starts at once, without
                    // waiting for the logout to finish.
                    KinveyUtil.get(context).logoutAndLogAsGuestInBackground();
                    Intent intent = new Intent(context, HomeActivity.class);
                    context.startActivity(intent);
                }

                // Send Google Analytics information
                GoogleAnalyticsTrackerUtil.send(((Activity) context).getApplication(), "button_pressed", navigationDrawerItem.getGoogleAnalyticsLabel());
            }
        });

        return row;
    }
}
