/*
 * Static glue between the game and Android. init stores the activity that pause, resume, alert and
 * openUrl act on, so it must run first. alert posts a long toast through a shared Handler.
 * LoadChannelID reads mmiap.xml from the class path, takes the text of its channel element and
 * caches it in ChannelID for later calls.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CandyPrincessHelper {
	
static private Activity m_activity = null;

/**
 * Created when the class loads, so it uses that thread's looper and alert's toasts run there.
 */
static Handler mHandler = new Handler();

static final String TAG = "CandyPrincessHelper";
	
	public static void init(Activity activity) {
		m_activity = activity;
	}

	public static boolean activityResult(int request, int response, Intent data) {
		return false;
	}

	public static void pause() {
		MobileAgent.onPause(m_activity);
	}

	public static void resume() {
		MobileAgent.onResume(m_activity);

	}

	public static void destroy() {

	}

	static void alert(final String message) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(m_activity, message, Toast.LENGTH_LONG).show();
			}

		});

	}

	public static void openUrl(String url) {
	    // Any failure to parse or start the view intent is swallowed, so a bad URL does nothing.
	    try{
			Intent it = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			m_activity.startActivity(it);
		  }catch(Exception e){
			 
		  }
	}

	static public void showFullAd() {

	}

	public static String getResFileContent(String filename, Context context) {
		// Looks the file up through the class loader, so it must be on the class path; a missing
		// file returns null.
		InputStream instream = context.getClass().getClassLoader()
				.getResourceAsStream(filename);
		if (instream != null) {
			StringBuilder builder = new StringBuilder();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(instream));
			// 分行读取
			try {
				// Lines are appended with no separator, so line breaks are lost; an IOException
				// returns null.
				while (reader.ready()) {
					String str = reader.readLine();
					builder.append(str);
				}
				reader.close();
				return builder.toString();

			} catch (IOException e) {
			}
		}
		return null;
	}

	static final String CHANNEL_FILE = "mmiap.xml";
	static String ChannelID = "";
	public static String LoadChannelID(Context context) {
		// An empty ChannelID means nothing is cached yet; a file with no channel element leaves it
		// empty, so the file is read again on the next call.
		if (ChannelID != "")
			return ChannelID;
		String value = getResFileContent(CHANNEL_FILE, context);
		if (value != null && value.length() != 0) {
			try {
				XmlPullParserFactory pullParserFactory = XmlPullParserFactory
						.newInstance();
				XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
				byte[] strData = value.getBytes();
				ByteArrayInputStream bs = new ByteArrayInputStream(strData);
				xmlPullParser.setInput(bs, "utf-8");
				int eventType = xmlPullParser.getEventType();
				/* 如果没有到最后文档,一直循环遍历转换XML文档 */
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						String name = xmlPullParser.getName();
						if ("channel".equals(name)) {
							// If several channel elements exist, the last one read wins.
							ChannelID = xmlPullParser.nextText();
						}
					default:
						break;
					}
					eventType = xmlPullParser.next();
				}

			} catch (XmlPullParserException e) {
				// Any parse failure clears the cache and returns "MM_No_Net", the same value given
				// for an empty or missing file.
				ChannelID = "";
				return "MM_No_Net";
			} catch (IOException e) {
				ChannelID = "";
				return "MM_No_Net";
			} catch (Exception e) {
				ChannelID = "";
				return "MM_No_Net";
			}
		} else {
			return "MM_No_Net";
		}
		return ChannelID;
	}
	
}
