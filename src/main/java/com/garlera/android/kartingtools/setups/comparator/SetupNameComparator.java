package com.garlera.android.kartingtools.setups.comparator;

import com.garlera.android.kartingtools.setups.Setup;

import java.util.Comparator;

public class SetupNameComparator implements Comparator<Setup>
{

    @Override
    public int compare(Setup setup1, Setup setup2)
    {
        int nameDiff = 0;
        // If either name is null, the two setups count as equal, so setups without a name keep no
        // defined order.
        if (setup1.getName() != null && setup2.getName() != null)
        {
            nameDiff = setup1.getName().compareTo(setup2.getName());
        }
        return nameDiff;
    }

}
