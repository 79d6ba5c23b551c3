/*
 * Handles the Achievements element for XmlLoader. It creates one Achievement from the attributes
 * of each child element and adds it to AchievementManager in document order.
 */
package com.brarotra.achievements;

import android.content.res.XmlResourceParser;

import com.brarotra.framework.xml.ElementHandler;
import com.brarotra.framework.xml.Listener;
import com.brarotra.framework.xml.XmlLoader;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class AchievementParser implements Listener, ElementHandler
{
	@Override
	public final String getTagName()
	{
		return "Achievements";
	}
	
	@Override
	public final Listener parseElement(XmlResourceParser xpp) throws IOException, XmlPullParserException
	{
		// The nextTag after each child must land on that child's end tag, so each child has to be
		// empty. The loop stops at the parent's end tag.
		while (xpp.nextTag() == XmlPullParser.START_TAG)
		{
			Achievement achievement = new Achievement();
			achievement.name = XmlLoader.getAttributeValue(xpp, "Name");
			achievement.description = XmlLoader.getAttributeValue(xpp, "Description");
			achievement.points = XmlLoader.getAttributeInt(xpp, "Points", 1);
			// valueOf needs an exact constant name such as Locked; any other text throws
			// IllegalArgumentException.
			achievement.status = AchievementStatus.valueOf(XmlLoader.getAttributeValue(xpp, "Status"));
			AchievementManager.getInstance().addAchievement(achievement);
			xpp.nextTag();
		}
		
		return null;
	}
	
	@Override
	public final void dispatch()
	{
	}
}
