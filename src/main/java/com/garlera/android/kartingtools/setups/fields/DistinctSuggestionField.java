/*
 * Text field whose dropdown suggests values already entered in one setup column, fetched once at
 * construction from the Kinvey custom endpoint "distinctByUser" with the collection name and the
 * column from getColumnName.
 */
package com.garlera.android.kartingtools.setups.fields;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.garlera.android.kartingtools.components.SuggestionEditText;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.SetupErrorManager;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.google.api.client.json.GenericJson;
import com.kinvey.android.AsyncCustomEndpoints;
import com.kinvey.android.callback.KinveyListCallback;

import java.util.Arrays;

public abstract class DistinctSuggestionField extends StringField
{

    public DistinctSuggestionField(Setup setup, Activity activity)
    {
        super(setup, activity);
        // Runs after the super constructor, so editText is already found and filled; it must be a
        // SuggestionEditText for the cast in the callback.
        manageSuggestions();
    }

    /**
     * Display a suggestion list under EditText
     */
    private void manageSuggestions()
    {
        AsyncCustomEndpoints<Object, String> customEndPoints = KinveyUtil.get(activity).buildCustomEndPoints();

        GenericJson myInputData = new GenericJson();
        myInputData.put("collectionName", "Setup");
        myInputData.put("columnName", getColumnName());

        customEndPoints.callEndpoint("distinctByUser", myInputData, new KinveyListCallback<String>()
        {
            @Override
            public void onSuccess(String[] result)
            {
                // The adapter is built only when the endpoint answers; until then the field offers
                // no suggestions.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, Arrays.asList(result));
                ((SuggestionEditText) editText).setAdapter(adapter);
            }

            @Override
            public void onFailure(Throwable error)
            {
                // A failure is reported through SetupErrorManager and leaves the field without
                // suggestions.
                SetupErrorManager.onSuggestionsLoadingError(activity, error);
            }
        });
    }

    public abstract String getColumnName();
}
