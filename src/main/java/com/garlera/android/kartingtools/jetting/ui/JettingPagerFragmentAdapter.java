/*
 * Supplies the two tabs of the jetting screen: a weather page and a jetting page whose fragment
 * class is chosen when the adapter is constructed. Both pages are built from the adapter's current
 * WeatherModel, which setWeatherModel can replace. Because getItemPosition reports every page as
 * gone, calling notifyDataSetChanged makes the pager rebuild the pages through getItem with the
 * newest model.
 */
package com.garlera.android.kartingtools.jetting.ui;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.jetting.weather.WeatherModel;

public class JettingPagerFragmentAdapter extends FragmentStatePagerAdapter
{
    private WeatherModel weatherModel;
    private Class<? extends Fragment> jettingFragmentClass;
    private Context context;
    private Location currentLocation;

    /**
     * currentLocation must be non-null by the time page 1 is built, because getItem reads its
     * latitude and longitude then. jettingFragmentClass must be one of the three classes tested in
     * getItem, or that call throws.
     */
    public JettingPagerFragmentAdapter(FragmentManager fm, Context context, WeatherModel weatherModel, Location currentLocation, Class<? extends Fragment> jettingFragmentClass)
    {
        super(fm);
        this.context = context;
        this.weatherModel = weatherModel;
        this.currentLocation = currentLocation;
        this.jettingFragmentClass = jettingFragmentClass;
    }

    @Override
    public int getCount()
    {
        return 2; // number of pages
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
            {
                return JettingWeatherFragment.newInstance(weatherModel);
            }
            case 1:
            {
                // The test compares exact Class objects, so a subclass of any of these fragments
                // matches none of the branches and reaches the exception.
                if (JettingRotaxMaxSeniorFragment.class.equals(jettingFragmentClass))
                {
                    return JettingRotaxMaxSeniorFragment.newInstance(weatherModel,
                            currentLocation.getLatitude(),
                            currentLocation.getLongitude());
                }
                else if (JettingRotaxMaxJuniorFragment.class.equals(jettingFragmentClass))
                {
                    return JettingRotaxMaxJuniorFragment.newInstance(weatherModel,
                            currentLocation.getLatitude(),
                            currentLocation.getLongitude());
                }
                else if (JettingRotaxMaxMiniFragment.class.equals(jettingFragmentClass))
                {
                    return JettingRotaxMaxMiniFragment.newInstance(weatherModel,
                            currentLocation.getLatitude(),
                            currentLocation.getLongitude());
                }
                throw new RuntimeException("Unknown jetting fragment");
            }
        }
        return null; // should not happen
    }

    @Override
    public int getItemPosition(Object object)
    {
        // send views to be refresh each time notifyDataSetChanged() is called
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        switch (position)
        {
            case 0:
            {
                // Titles use the same index order as getItem, with weather at 0 and jetting at 1.
                return context.getString(R.string.jetting_tab_weather);
            }
            case 1:
            {
                return context.getString(R.string.jetting_tab_jetting);
            }
        }
        return ""; // should not happen
    }

    /**
     * The new model reaches only pages built from now on; existing pages use it only after
     * notifyDataSetChanged triggers a rebuild.
     */
    public void setWeatherModel(WeatherModel weatherModel)
    {
        this.weatherModel = weatherModel;
    }
}
