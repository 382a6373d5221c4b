/*
 * Shares a stopwatch session through the platform share chooser. It sends a subject, a plain-text
 * body and, when the workbook can be written, an .xls attachment with one sheet per
 * StopwatchManager. The constructor prepares a KartingTools folder on external storage and removes
 * earlier .xls files, so old attachments do not pile up there. send builds the subject once and
 * hands the same string to the body and to each sheet, so the message and the spreadsheet carry
 * the same title. The workbook is written on the calling thread before the chooser is started.
 */
package com.garlera.android.kartingtools.stopwatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.garlera.android.kartingtools.activity.R;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import timber.log.Timber;

public class StopwatchSharer {

    private static final String TAG = StopwatchSharer.class.getSimpleName();
    private static final String KARTING_TOOLS_DIRECTORY = "KartingTools";
    /**
     * The fields run from year down to second, zero-padded, so names sort in time order; two files
     * created within the same second get the same name.
     */
    private static final String FILE_DATE_FORMAT = "yyyy-MM-dd-HH-mm-ss";
    private final File excelTemporaryFilesDirectory;

    public StopwatchSharer() {
        // The folder sits directly under the root returned by
        // Environment.getExternalStorageDirectory.
        this.excelTemporaryFilesDirectory = new File(Environment.getExternalStorageDirectory() + "/" + KARTING_TOOLS_DIRECTORY);
        // The result of mkdirs is ignored; if the folder cannot be made, listFiles below yields
        // null and the cleanup is skipped.
        this.excelTemporaryFilesDirectory.mkdirs();
        // Delete old files
        final File[] files = this.excelTemporaryFilesDirectory.listFiles();
        // listFiles returns null when the folder cannot be created or read: nothing to delete.
        for (final File file : files == null ? new File[0] : files) {
            // The match is on ".xls" anywhere in the name, so a name such as "a.xls.bak" is
            // removed too.
            if (file.getName().contains(".xls"))
                file.delete();
        }
    }

    /**
     * Layout is the subject, a blank line, then each non-empty manager text followed by a blank
     * line, and finally the website URL. For example, with two managers where only the second has
     * text, the result is subject, empty line, that text, empty line, URL.
     */
    private String generateEmailBody(final List<StopwatchManager> stopwatchManagers, final String subject, final Context context) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(subject);
        stringBuilder.append("\n");
        stringBuilder.append("\n");
        String shareBody;
        for (final StopwatchManager stopwatchManager : stopwatchManagers) {
            shareBody = stopwatchManager.generateShareBody();
            if (shareBody.length() > 0) {
                stringBuilder.append(shareBody);
                stringBuilder.append("\n");
                stringBuilder.append("\n");
            }
        }
        stringBuilder.append(context.getString(R.string.website_url));
        return stringBuilder.toString();
    }

    private String generateEmailSubject(final Context context) {
        // The date and time use the device locale in short style, so the exact text differs
        // between locales.
        return context.getString(R.string.stopwatch_share_session) + " " + SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
    }

    /**
     * Returns the written file, or null when writing failed.
     */
    public File createExcelFile(final List<StopwatchManager> stopwatchManagers, final Context context, final String subject) {
        final WorkbookSettings workbookSettings = new WorkbookSettings();
        // Turns off JXL's garbage-collection option for this workbook.
        workbookSettings.setGCDisabled(true);
        // The name is the timestamp, a hyphen, the localized session label with each whitespace
        // character turned into a hyphen, and ".xls"; a label "A B" gives "<timestamp>-A-B.xls".
        final File file = new File(this.excelTemporaryFilesDirectory, new SimpleDateFormat(FILE_DATE_FORMAT).format(new Date()) + "-" + context.getString(R.string.stopwatch_share_session).replaceAll("\\s", "-") + ".xls");
        WritableWorkbook workbook = null;
        try {
            workbook = Workbook.createWorkbook(file, workbookSettings);
            // Sheet index follows list order, so the first manager lands on sheet 0; every sheet
            // gets the same label, which writeExcelSheet replaces with the driver's in advanced mode.
            int i = 0;
            WritableSheet writableSheet;
            for (final StopwatchManager stopwatchManager : stopwatchManagers) {
                writableSheet = workbook.createSheet(context.getString(R.string.stopwatch_share_session), i);
                // Column widths are in characters; only the first three columns are widened.
                writableSheet.setColumnView(0, 25);
                writableSheet.setColumnView(1, 25);
                writableSheet.setColumnView(2, 25);
                stopwatchManager.writeExcelSheet(writableSheet, subject);
                i++;
            }
            // Nothing is flushed to the file until write runs, and it must come before close.
            workbook.write();
        } catch (final IOException | RowsExceededException e) {
            Timber.e(e, "Error while writing excel file");
            // A null return makes send share the text without an attachment.
            return null;
        } catch (final WriteException e) {
            Timber.e(e, "Error while writing excel file");
            return null;
        } finally {
            // Closing in finally releases the file whether writing succeeded or not; close errors
            // are dropped so they cannot replace the result already decided.
            if (workbook != null) {
                try {
                    workbook.close();
                }
                catch (final Exception e) {
                }
            }
        }
        return file;
    }

    public void send(final Context context, final List<StopwatchManager> stopwatchManagers) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is text/plain even when a binary attachment is added below.
        emailIntent.setType("text/plain");
        final String subject = generateEmailSubject(context);
        // Set correct subject (to get the same for the email and the Excel file)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, this.generateEmailBody(stopwatchManagers, subject, context));
        // The attachment is written synchronously on the calling thread before the chooser opens;
        // without it the text is shared alone.
        final File excelFile = createExcelFile(stopwatchManagers, context, subject);
        if (excelFile != null) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(excelFile));
        }
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.stopwatch_share_stopwatch)));
    }

}
