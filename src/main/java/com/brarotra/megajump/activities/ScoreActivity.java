/*
 * Shows a score table for the current game mode, built from text in one fixed format: either the
 * local scores string or a server reply handled by ScoreResponseHandler. showScores splits the
 * text into entries on '!' and parses each one with parseEntry into a ScoreRecord. It reads the
 * highlighted row and row count from the tail, then adds the table rows and a final YOU! row with
 * the profile's best score. Added rows are kept in addedRows so clearRows can remove just those
 * before the next fill. scoreQuery holds the running server fetch, which is cancelled on pause.
 */
package com.brarotra.megajump.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarotra.framework.scene.Screen;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.ProfileManager;
import com.brarotra.megajump.profile.ScoreClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

public class ScoreActivity extends Activity {
    /**
     * clearRows removes only the rows in this list; views that come from the layout itself stay.
     */
    LinkedList addedRows = new LinkedList();
    ArrayList entries = new ArrayList();
    /**
     * Both keep their previous values when a reply's tail lacks them, since showScores assigns
     * them only when it finds the markers.
     */
    int highlightedRow, rowCount;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
    ScoreClient scoreQuery;
    
    /**
     * Expects four key=value fields joined by '&', in the order name, message, score, date, with
     * no '&' after the date; the keys are skipped, not checked. For example, "n=&m=hi&s=120&d=..."
     * gives name Anonymous, message hi and score 120.
     */
    final ScoreRecord parseEntry(String raw) {
        ScoreRecord record = new ScoreRecord();
        String item;
        int begin = raw.indexOf('=');
        int end = raw.indexOf('&');
        // Each step takes the text between the first '=' and the first '&', then drops everything
        // up to and including that '&'.
        item = raw.substring(begin + 1, end);
        raw = raw.substring(end + 1);
        record.name = item;
        if ("".equals(item))
            record.name = "Anonymous";
        
        begin = raw.indexOf('=');
        end = raw.indexOf('&');
        item = raw.substring(begin + 1, end);
        raw = raw.substring(end + 1);
        record.message = item;        

        begin = raw.indexOf('=');
        end = raw.indexOf('&');
        item = raw.substring(begin + 1, end);
        raw = raw.substring(end + 1);
        // A non-numeric score throws NumberFormatException out of parseEntry.
        record.score = Integer.parseInt(item);

        begin = raw.indexOf('=');
        item = raw.substring(begin + 1);
        // Tries Date.parse first, then the device's locale date format; if both fail, fillRow
        // later leaves out the date cell.
        try {
            record.date = new Date(Date.parse(item));
        }
        catch (IllegalArgumentException e) {
            try {
                record.date = DateFormat.getDateFormat(this).parse(item);
            }
            catch (ParseException e1) {
                // the date stays unset
            }
        }
        return record;
    }

    private void addRow(TableLayout table, TableRow row) {
        table.addView(row);
        // Recorded so that clearRows can later remove exactly this row.
        addedRows.add(row);
    }
    
    private void addCell(TableRow row, String text) {
        TextView cell = new TextView(this);
        cell.setTextAppearance(this, android.R.style.TextAppearance_Medium);
        cell.setText(text);
        // Five pixels of right padding separate the cells.
        cell.setPadding(0, 0, 5, 0);
        row.addView(cell);
    }

    // Removes the rows added to the score table
    void clearRows() {
        TableLayout table = (TableLayout) findViewById(R.id.scoreContainer);
        for (View row : (LinkedList<View>) addedRows) {
            table.removeView(row);
        }
        addedRows.clear();
    }

    // Parses the '!'-separated entries; the tail after them holds "=highlightedRow|rowCount|"
    void showScores(String responseText) {
        // Entries from an earlier reply are dropped first.
        entries.clear();
        int begin = responseText.indexOf('!');
        int end;
        // Each pass takes the text before the next '!' as one entry and keeps the rest, so the
        // text after the last '!' becomes the tail parsed below. For example, "e1!e2!=0|2|" gives
        // two entries and the tail "=0|2|".
        while (begin != -1) {
            String raw = responseText.substring(0, begin);
            ScoreRecord record = parseEntry(raw);
            entries.add(record);
            end = begin + 1;
            responseText = responseText.substring(end);
            begin = responseText.indexOf('!');
        }

        // With no entries it hides the progress view and shows the heading without adding any
        // rows, not even the YOU! row.
        if (entries.size() == 0) {
            findViewById(android.R.id.progress).setVisibility(View.GONE);
            findViewById(R.id.scoreTableTitle).setVisibility(View.VISIBLE);
            return;
        }

        // For the tail "=3|10|", highlightedRow becomes 3 and rowCount becomes 10; a missing '|'
        // leaves the later values unparsed.
        begin = responseText.indexOf('=');
        if (begin != -1) {
            end = responseText.indexOf('|');
            if (end != -1) {
                String item = responseText.substring(begin + 1, end);
                highlightedRow = Integer.parseInt(item);
                responseText = responseText.substring(end + 1);
                end = responseText.indexOf('|');
                if (end != -1) {
                    item = responseText.substring(0, end);
                    rowCount = Integer.parseInt(item);
                }
            }
        }
        
        TableLayout table = (TableLayout) findViewById(R.id.scoreContainer);
        // A negative highlightedRow shows every entry; otherwise the last entry is left out. For
        // example, 5 entries with highlightedRow 2 list rows 1 to 4, with the third row tinted
        // red.
        int totalRowCount = highlightedRow < 0? entries.size() : (entries.size() - 1);
        for (int i = 0; i < totalRowCount; ++i) {
            ScoreRecord record = (ScoreRecord) entries.get(i);
            TableRow row = new TableRow(this);

            // The highlighted tint takes precedence over the grey stripe on even rows.
            if (i == highlightedRow) {
                row.setBackgroundColor(0x33ff0000);
            }
            else if (i % 2 == 0) {
                row.setBackgroundColor(0x33999999);
            }
            
            addCell(row, (i + 1) + ".");
            fillRow(record, row);
            addRow(table, row);
        }
        
        // Added after the entries, in the same red as a highlighted row, with the best score
        // ProfileManager holds for the current mode.
        TableRow row = new TableRow(this);
        row.setBackgroundColor(0x33ff0000);
        // row number is left blank
        addCell(row, "");

        ScoreRecord record = new ScoreRecord();
        record.name = "YOU!";
        record.score = ProfileManager.getInstance().getBestScore(GameController.getInstance().getModeIndex());
        fillRow(record, row);
        addRow(table, row);
        
        findViewById(android.R.id.progress).setVisibility(View.GONE);
        findViewById(R.id.scoreTableTitle).setVisibility(View.VISIBLE);
    }
    
    /**
     * Dates are shown as day/month/two-digit year.
     */
    private void fillRow(ScoreRecord record, TableRow row) {
        // a row contains the cells name, score and, if known, date
        addCell(row, record.name);
        addCell(row, record.score + "");
        if (record.date != null) {
            addCell(row, dateFormat.format(record.date));
        }
    }
    
    /**
     * ScoreResponseHandler gets the reply; onPause and a switch to local scores cancel the fetch
     * through scoreQuery.
     */
    public final void loadScores() {
        // Each call makes a new ScoreClient, so scoreQuery points at the newest fetch, the one
        // that onPause cancels.
        scoreQuery = new ScoreClient(new ScoreResponseHandler(this));
        scoreQuery.fetchScores(ProfileManager.getInstance().getOrCreateUserId());
    }
    
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initialize button listeners
        setContentView(R.layout.scorelist);
        
        View mochiView = findViewById(R.id.button_moregames);
        // The more-games button is sized by Screen.fitViewHeight using a quarter of the scaled
        // width.
        Screen.fitViewHeight(mochiView, Screen.getScaledWidth(0.25f));
        mochiView.setOnClickListener(new OpenUrlListener(this));
        
        RadioButton localButton = (RadioButton) findViewById(R.id.local);
        RadioButton globalButton = (RadioButton) findViewById(R.id.global);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.highscore_type);
        radioGroup.setOnCheckedChangeListener(new ScoreTypeListener(this, localButton, globalButton));
        // The listener is set first so that a selection change made by check() goes through
        // ScoreTypeListener.
        radioGroup.check(localButton.getId());

        TextView modeView = (TextView) findViewById(R.id.sub_title);
        int modeIndex = GameController.getInstance().getModeIndex();
        // Only modes 0 and 1 set a subtitle.
        switch (modeIndex) {
        case 0:
            modeView.setText("Normal Mode");
            break;
        case 1:
            modeView.setText("Classic Mode");
            break;
        }
    }
    
    /**
     * Id 3 is the name prompt ScoreTypeListener shows when no user name exists; 1 and 2 come from
     * Screen.createDialog; other ids return null.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        if (id == 3) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.inputusername, null);

            dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star_big_off)
                .setView(dialogView)
                .setPositiveButton(getResources().getString(R.string.ranking_submit), new ScoreSubmitListener(this, dialogView))
                .setNegativeButton(getResources().getString(android.R.string.cancel), new ScoreCancelListener(this, dialogView))
                .create();
        }
        else if (id == 1) {
            dialog = Screen.createDialog(this, R.string.no_network, new ScoreExitListener(this));
        }
		else if (id == 2) {
    		dialog = Screen.createDialog(this, R.string.out_of_service, new ScoreCloseListener(this));
		}
        return dialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field after cancelling also tells ScoreTypeListener there is no fetch left
        // to cancel.
        if (scoreQuery != null) {
            scoreQuery.cancel();
            scoreQuery = null;
        }
    }
}
