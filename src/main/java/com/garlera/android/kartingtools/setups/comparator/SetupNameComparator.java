package com.garlera.android.kartingtools.setups.comparator;

import com.garlera.android.kartingtools.setups.Setup;

import java.util.Comparator;

public class SetupNameComparator implements Comparator<Setup>
{

    @Override
    public int compare(Setup setup1, Setup setup2)
    {
        int nameDiff = 0;
        // Setups without a name come after the named ones and count as equal among themselves.
        if (setup1.getName() != null && setup2.getName() != null)
        {
            nameDiff = setup1.getName().compareTo(setup2.getName());
        }
        else if (setup1.getName() != null || setup2.getName() != null)
        {
            nameDiff = setup1.getName() == null ? 1 : -1;
        }
        return nameDiff;
    }

}
