/*
 * Shows the crash toast from its own Looper thread, using the context that CrashHandler.init
 * stored on the handler passed in.
 */
package com.sankuai.meituan.canting.support.crash;

import android.os.Looper;
import android.widget.Toast;

final class CrashToastThread extends Thread {

    private CrashHandler crashHandler;

    CrashToastThread(CrashHandler crashHandler){
        this.crashHandler = crashHandler;
    }

	@Override
	public void run() {
		Looper.prepare(); // 为当前线程准备消息循环，以便显示 Toast
		Toast.makeText(crashHandler.context, "对不起，应用程序异常，现在退出", Toast.LENGTH_LONG).show();
		Looper.loop(); // 进入消息循环，此调用不会返回
	}
}
