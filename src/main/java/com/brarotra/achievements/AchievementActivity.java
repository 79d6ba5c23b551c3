/*
 * Shows every achievement from AchievementManager as a full-screen list, built after the loadData
 * hook runs. Each achievement becomes a map keyed Points, Name, Description and Icon, and a
 * SimpleAdapter binds those keys to the four views of each row. Secret entries hide their name and
 * description behind fixed text.
 */
package com.brarotra.achievements;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AchievementActivity extends Activity
{
	private ListView listView;
	protected RelativeLayout rootLayout;
	protected TextView titleView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AchievementLayouts.ACTIVITY_LAYOUT);

		listView = (ListView)findViewById(AchievementIds.LIST_VIEW);
		rootLayout = (RelativeLayout)findViewById(AchievementIds.ROOT_LAYOUT);
		titleView = (TextView)findViewById(AchievementIds.TITLE_VIEW);
		// loadData runs before the list is read, so a subclass can fill or update the
		// AchievementManager statuses that the switch below depends on.
		loadData();
		
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        ArrayList<Achievement> achievements = AchievementManager.getInstance().getAchievements();
        for (Achievement achievement : achievements)
        {
       	 	Map<String, Object> item = new HashMap<String, Object>();
       	 	item.put("Points", achievement.points);
       	 	
       	 	switch (achievement.status)
       	 	{
       	 		// Secret rows show only the real points; the name and description stay hidden
       	 		// until the status becomes Locked or Unlocked.
       	 		case Secret:
       	 			item.put("Name", "Secret");
       	 			item.put("Description", "You must unlock this achievement to \nview its description");
       	 			item.put("Icon", AchievementIcons.SECRET_ICON);
       	 			break;
       	 			
       	 		case Locked:
       	 			item.put("Name", achievement.name);
       	 			item.put("Description", achievement.description);
       	 			item.put("Icon", AchievementIcons.LOCKED_ICON);
       	 			break;
       	 			
       	 		case Unlocked:
       	 			item.put("Name", achievement.name);
       	 			item.put("Description", achievement.description);
       	 			item.put("Icon", AchievementIcons.UNLOCKED_ICON);
       	 			break;
       	 	}
       	 	             
       	 	list.add(item);
        }
        
        // The key array and the id array pair by position: Points goes to POINTS_VIEW and Icon
        // goes to ICON_VIEW. Reordering one array without the other puts values into the wrong
        // views.
        SimpleAdapter adapter = new SimpleAdapter(this, list, AchievementLayouts.ITEM_LAYOUT, new String[] {"Points", "Name", "Description", "Icon"}, new int[] {AchievementIds.POINTS_VIEW, AchievementIds.NAME_VIEW, AchievementIds.DESCRIPTION_VIEW, AchievementIds.ICON_VIEW});
        listView.setAdapter(adapter);
	}
	
	// Hook for subclasses, called before the achievement list is built.
	protected void loadData()
	{
		
	}
}
