/*
 * Checks the text ValidationErrorFormatter gives for validation errors: the empty message, the max
 * length message with its number, and null for null or a type it has no case for. The default
 * locale is pinned to US around each test, because the number is formatted with grouping.
 */
package com.garlera.android.kartingtools.mvp.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.mvp.validation.exception.EmptyValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.MaxLengthValidationException;
import com.garlera.android.kartingtools.mvp.validation.exception.ValidationException;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValidationErrorFormatterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Locale saved;

    @Before
    public void setUp() {
        // Keeps the default locale so tearDown can put it back; otherwise US would carry over into
        // later tests in the same JVM.
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void emptyUsesTheEmptyMessage() {
        assertEquals(context.getString(R.string.validation_empty),
                ValidationErrorFormatter.format(new EmptyValidationException(), context));
    }

    @Test
    public void maxLengthShowsTheMax() {
        // Under US the maximum 1000 appears as "1,000" in the message.
        assertEquals(context.getString(R.string.validation_max_length, "1,000"),
                ValidationErrorFormatter.format(new MaxLengthValidationException(1000), context));
    }

    @Test
    public void nullOrUnknownGivesNull() {
        assertNull(ValidationErrorFormatter.format(null, context));
        // An anonymous subclass is a type the formatter has no case for, so it gives null, the
        // same as a null error.
        assertNull(ValidationErrorFormatter.format(new ValidationException() { }, context));
    }
}
