/*
 * Builds the profile screen from ProfileManager's data. loadProfiles turns each profile into a map
 * for a SimpleAdapter over the profile_item layout, appends a create-profile row, installs the
 * click and long-click listeners and refreshes the header view bound to the selected profile. Both
 * the mode label and the scores listed follow GameController's mode index. onCreateDialog builds
 * five dialogs by id: 1 asks for a new profile name, 2 offers edit or delete, 3 asks for a
 * replacement name, 4 confirms deletion and 5 is the lite-version upgrade prompt.
 */
package com.brarotra.megajump.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.game.GameController;
import com.brarotra.megajump.profile.Profile;
import com.brarotra.megajump.profile.ProfileManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the profiles with their scores for the current mode, plus one extra last row, with the
 * selected profile shown above the list.
 */
public class ProfilesActivity extends Activity {
    int selectedIndex;
    ListView profileList;
    private ProfileItemView currentProfileView;
    /**
     * Passed as the character to mark the create-profile row; in the icon switch it also falls
     * into the locked-icon case.
     */
    private static final int newItemType = 100;
    
    private static HashMap createItemMap(String profileName, int score, int points, int character) {
        HashMap item = new HashMap();
        // The create row gets null points image, points and description, and SimpleAdapter binds a
        // missing value as empty text.
        if (character != newItemType) {
            item.put("PointsImage", R.drawable.achievement_points);
	        item.put("Points", points);
	        item.put("Description", "High Score: " + score);
        }
        else {
            item.put("PointsImage", null);
            item.put("Points", null);
	        item.put("Description", null);
        }

        // Null or empty names are shown as Anonymous.
        if (profileName == null || "".equals(profileName))
        	item.put("Name", "Anonymous");
        else
            item.put("Name", profileName);
        
        // Characters 0 and 1 have their own icons, and any other value gets the locked icon; for
        // example, character 100 (newItemType) maps to monsterlocked_icon.
        switch (character) {
        case 0:
            item.put("Icon", R.drawable.monster1_icon);
            break;
        case 1:
            item.put("Icon", R.drawable.monster2_icon);
            break;
        default:
            item.put("Icon", R.drawable.monsterlocked_icon);
            break;
        }
        return item;
    }
    
    /**
     * Requires onCreate to have set currentProfileView; it binds the selected profile together
     * with the current mode's score.
     */
    final void updateCurrentProfile() {
        Profile profile = ProfileManager.getInstance().getSelectedProfile();
    	currentProfileView.bind(profile, GameController.getInstance().getModeIndex());
    }

    /**
     * Rebuilds the whole list and adapter on each call rather than updating single rows, then
     * refreshes the header.
     */
    public final void loadProfiles() {
        ArrayList items = new ArrayList();

        int modeIndex = GameController.getInstance().getModeIndex();
        for (Profile profile : ProfileManager.getInstance().getData().getProfiles()) {
            // The map keys must match the from array below. The points are the count
            // AchievementManager gives for the profile's unlocked achievements.
            HashMap item = createItemMap(
                    profile.getInfo().getShareUrl(), 
                    profile.getInfo().getLevelScore(modeIndex), 
                    AchievementManager.getInstance().getUnlockedPoints(profile.getAchievements()), 
                    profile.getCharacter());
            items.add(item);
        }
        
        // Added last, so the create row's position equals the number of profiles; with three
        // profiles it sits at position 3.
        items.add(createItemMap(getResources().getString(R.string.profileview_createprofile), 0, 0, newItemType));

        // Each key is bound to the view id at the same index: PointsImage to points_image, Points
        // to achievement_points, and so on through Icon to icon.
        SimpleAdapter listItemAdapter = new SimpleAdapter(this, items, R.layout.profile_item,
            new String[] {"PointsImage", "Points", "Name", "Description", "Icon"}, 
            new int[] {R.id.points_image, R.id.achievement_points, R.id.name, R.id.description, R.id.icon});

        profileList.setAdapter(listItemAdapter);
        profileList.setOnItemClickListener(new ProfileClickListener(this));
        profileList.setOnItemLongClickListener(new ProfileLongClickListener(this));
        
        updateCurrentProfile();
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.profiles_view);
        
        TextView modeView = (TextView) findViewById(R.id.sub_title);
        int modeIndex = GameController.getInstance().getModeIndex();
        // Only modes 0 and 1 have labels; any other index leaves the layout's subtitle as it is.
        switch (modeIndex) {
        case 0:
            modeView.setText("Normal Mode");
            break;
        case 1:
            modeView.setText("Classic Mode");
            break;
        }
        
        profileList = (ListView)findViewById(R.id.profiles_list);
        currentProfileView = (ProfileItemView)findViewById(R.id.current_profile);
        // A semi-transparent red marks the selected profile, the same colour ScoreActivity uses
        // for the highlighted row.
        currentProfileView.setBackgroundColor(0x33ff0000);
        
        // Runs only after profileList and currentProfileView are assigned, because loadProfiles
        // and updateCurrentProfile dereference them.
        loadProfiles();
    }
    
    /*
     * Dialog callbacks create, edit and delete dialogs.
     */
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog = null;
        // Ids 1 and 3 inflate a fresh inputusername view each time and hand it to their button
        // listeners, so those listeners work on that dialog's own text field.
        if (id == 1) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.inputusername, null);

        	dialog = new AlertDialog.Builder(this)
        	    .setIcon(android.R.drawable.btn_star_big_off)
                .setView(dialogView)
        	    .setPositiveButton(getResources().getString(android.R.string.ok), new CreateProfileListener(this, dialogView))
        	    .setNegativeButton(getResources().getString(android.R.string.cancel), new ClearProfileNameListener(this, dialogView))
        	    .create();
        }
        else if (id == 2) {
            dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star_big_off)
                .setMessage("Edit or delete the account")
                .setPositiveButton(getResources().getString(R.string.edit), new ShowRenameDialogListener(this))
                .setNeutralButton(getResources().getString(R.string.delete), new ShowDeleteDialogListener(this))
                .setNegativeButton(getResources().getString(android.R.string.cancel), new NoopProfileDialogListener(this))
                .create();
        }
        else if (id == 3) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.inputusername, null);

            dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star_big_off)
                .setView(dialogView)
                .setPositiveButton(getResources().getString(android.R.string.ok), new RenameProfileListener(this, dialogView))
                .setNegativeButton(getResources().getString(android.R.string.cancel), new ClearNameListener(this, dialogView))
                .create();
        }
        else if (id == 4) {
            dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star_big_off)
                .setMessage(R.string.confirm_delete)
                .setPositiveButton(getResources().getString(android.R.string.yes), new DeleteProfileListener(this))
                .setNegativeButton(getResources().getString(android.R.string.no), new CancelProfileDialogListener(this))
                .create();            
        }
        else if (id == 5) {
        	dialog = new AlertDialog.Builder(this)
        		.setIcon(android.R.drawable.btn_star_big_off)
        		.setMessage(R.string.notinlite)
        		.setPositiveButton(getResources().getString(R.string.upgrade), new ConfirmProfileDialogListener(this))
        		.setNegativeButton(getResources().getString(android.R.string.cancel), new IgnoreProfileDialogListener(this))
        		.create();
        }
        // Null for any id outside 1 to 5.
        return dialog;
    }
}
