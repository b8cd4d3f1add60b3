// Stand-in for the EaseMob chat SDK's PathUtil: the chat's file folders in the app's storage.
package com.easemob.util;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {
	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	public File getImagePath() {
		File dir = new File(EMChat.getInstance().getAppContext().getFilesDir(), "chat/image");
		dir.mkdirs();
		return dir;
	}
}
