package com.melneto.qianyun.action;

import android.content.Context;

/**
 * One kind of report. params[0] is the report server's address; the rest depend on the action.
 */
public interface IAction {

	void handler(Context context, String gameQn, String gameId, String... params);

}
