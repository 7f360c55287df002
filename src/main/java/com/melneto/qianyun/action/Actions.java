package com.melneto.qianyun.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.melneto.qianyun.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Keeps the reports that could not be sent.
 */
public class Actions {

	public static final String PREFERENCES = "qianyun_failed";
	public static final String FAILED = "failed";

	/**
	 * Appends the report (its path and pairs) to the ones already kept, so none is lost.
	 */
	public static synchronized void uploadDataFailed(Context context, List<Pair> pairs, String path) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		try {
			JSONArray failed = new JSONArray(sp.getString(FAILED, "[]"));
			JSONObject data = new JSONObject();
			for (Pair pair : pairs) {
				data.put(pair.getName(), pair.getValue());
			}
			JSONObject report = new JSONObject();
			report.put("path", path);
			report.put("pairs", data);
			failed.put(report);
			sp.edit().putString(FAILED, failed.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
