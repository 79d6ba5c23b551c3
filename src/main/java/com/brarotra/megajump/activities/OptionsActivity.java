/*
 * Builds the full-screen options screen. It has buttons that lead to the achievements and profile
 * screens, and a mute/unmute pair of which only one is shown at a time. Three galleries offer
 * characters, backgrounds and game modes; each gets a SelectionResetTimer and a
 * GallerySelectionListener that shares it, and each starts at item 0. onCreateDialog builds the
 * same lite-version upgrade prompt whatever id it is given.
 */
package com.brarotra.megajump.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.brarotra.framework.scene.Screen;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.settings.SoundManager;

public class OptionsActivity extends Activity {
    
	private View soundOffButton;
	private View soundOnButton;
	
    Handler handler = new Handler();
    
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // initialize button listeners
        setContentView(R.layout.options_view);
        
        findViewById(R.id.achievements_button).setOnClickListener(new OpenAchievementsListener(this));
        findViewById(R.id.accounts_button).setOnClickListener(new OpenProfilesListener(this));
        
        soundOffButton = findViewById(R.id.soundoff_button);
        soundOnButton = findViewById(R.id.soundon_button);
    	// The off button mutes the sound and the on button unmutes it; refreshSoundToggle keeps
    	// exactly one of them visible.
    	soundOffButton.setOnClickListener(new MuteSoundListener(this));
    	soundOnButton.setOnClickListener(new UnmuteSoundListener(this));
        
        // Called only after both button fields are assigned, since refreshSoundToggle dereferences
        // them.
        refreshSoundToggle();
        
        setupGallery(R.id.gallery_monsters, new CharacterAdapter(Screen.getActivity())).setSelection(0);
        setupGallery(R.id.gallery_backgrounds, new LevelAdapter(Screen.getActivity())).setSelection(0);
        setupGallery(R.id.gallery_gamemodes, new GameModeAdapter(Screen.getActivity())).setSelection(0);
    }
    
    /**
     * Shows the button that would change the state: when sound is on, the off button is shown;
     * when muted, the on button is shown.
     */
    final void refreshSoundToggle() {
    	if (!SoundManager.getInstance().isMuted()) {
    		soundOnButton.setVisibility(View.GONE);
    		soundOffButton.setVisibility(View.VISIBLE);
    	} else {
    		soundOnButton.setVisibility(View.VISIBLE);
    		soundOffButton.setVisibility(View.GONE);
    	}
    }
    
    private Gallery setupGallery(int id, BaseAdapter adapter) {
        Gallery gallery = (Gallery) findViewById(id);
        // One timer is made per gallery, and the same instance goes to that gallery's selection
        // listener.
        SelectionResetTimer disabler = new SelectionResetTimer(this, gallery);
        gallery.setAdapter(adapter);
        // Items other than the selected one are drawn at half opacity.
        gallery.setUnselectedAlpha(0.5f);
        gallery.setOnItemSelectedListener(new GallerySelectionListener(this, disabler));
        return gallery;
    }
    
    /*
     * Confirmation dialogs
     */
    protected Dialog onCreateDialog(int id) {
    	return new AlertDialog.Builder(this)
    		.setIcon(android.R.drawable.btn_star_big_off)
    		.setMessage(R.string.notinlite)
    		.setPositiveButton(getResources().getString(R.string.upgrade), new ConfirmOptionsDialogListener(this))
    		.setNegativeButton(getResources().getString(android.R.string.cancel), new DismissOptionsDialogListener(this))
    		.create();
    }
}
